// Host stand-in.
package com.intellij.openapi.util.registry

object Registry {
  val values = HashMap<String, Boolean>()
  fun `is`(key: String, defaultValue: Boolean) = values[key] ?: defaultValue
}

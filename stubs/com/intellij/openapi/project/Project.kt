// Host stand-in.
package com.intellij.openapi.project

import com.intellij.openapi.client.ClientProjectSession

open class ComponentManager {
  val services = HashMap<Class<*>, Any>()
  /**
   * Creates any type on demand; the platform needs registration.
   */
  inline fun <reified T : Any> service(create: () -> T) = services.getOrPut(T::class.java, create) as T
}
class Project : ComponentManager() { val sessions = mutableListOf<ClientProjectSession>() }

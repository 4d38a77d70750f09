// Host stand-in.
package com.jetbrains.rdserver.ui.converters

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.ide.model.uiautomation.*
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.*

class TrackOptions(val session: ClientAppSession)
class BeJPanel(private val trackOptions: TrackOptions, private val lifetime: Lifetime) {
  fun buildControl(component: Container): BeControl = BePanel(component.components.map { convert(it) })
  fun convert(component: Component) = converters[component.javaClass]?.invoke(component, trackOptions, lifetime) ?: buildControl(component as Container)
  companion object {
    private val converters = HashMap<Class<*>, (Any, TrackOptions, Lifetime) -> BeControl?>()
    fun <T : Any> register(type: Class<T>, converter: (T, TrackOptions, Lifetime) -> BeControl?) { converters[type] = converter as (Any, TrackOptions, Lifetime) -> BeControl? }
  }
}

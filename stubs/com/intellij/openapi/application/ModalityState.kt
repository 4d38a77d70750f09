// Host stand-in.
package com.intellij.openapi.application

class ModalityState {
  companion object {
    private val NON_MODAL = ModalityState()
    private var current = NON_MODAL
    fun nonModal() = NON_MODAL
    fun current() = current
    fun modal(action: () -> Unit) { current = ModalityState(); action(); current = NON_MODAL }
  }
}
/**
 * Runs directly, without the platform's read lock.
 */
suspend fun <T> readAction(action: () -> T) = action()

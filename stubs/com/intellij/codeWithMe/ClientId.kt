// Host stand-in.
package com.intellij.codeWithMe

class ClientId {
  companion object {
    val localId = ClientId()
    /**
     * Settable global here, unlike the platform's context-derived current id.
     */
    var current = localId
    val isCurrentlyUnderLocalId get() = current == localId
  }
}

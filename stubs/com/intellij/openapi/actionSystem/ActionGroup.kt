// Host stand-in.
package com.intellij.openapi.actionSystem

class ActionGroup(val id: String)

// Host stand-in.
package com.intellij.openapi.diff

import java.util.ResourceBundle

/**
 * Takes no parameters and does no placeholder formatting, unlike the platform bundle's message.
 */
object DiffBundle { fun message(key: String): String = ResourceBundle.getBundle("DiffBundle").getString(key) }

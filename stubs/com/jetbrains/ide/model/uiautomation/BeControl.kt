// Host stand-in.
package com.jetbrains.ide.model.uiautomation

abstract class BeControl
data class BePanel(val children: List<BeControl>) : BeControl()
data class BeSplitter(val first: BeControl, val second: BeControl) : BeControl()

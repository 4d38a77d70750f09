/*
 * Adapts a DiffContentPanelConverter into a Function3 object, so its content-panel conversion can
 * be passed wherever a function from panel, TrackOptions and Lifetime to BeControl is expected.
 */
package com.intellij.platform.vcs.backend.split.diff

import com.intellij.diff.tools.util.side.DiffContentLayoutPanel
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.TrackOptions

/** Function reference to [DiffContentPanelConverter.convertContentPanel] bound to [receiver]. */
internal class ConvertContentPanel(private val receiver: DiffContentPanelConverter) : Function3<DiffContentLayoutPanel, TrackOptions, Lifetime, BeControl> {
	/**
	 * Delegates each call straight to the bound receiver, keeping the argument order.
	 */
	override fun invoke(diffContentPanel: DiffContentLayoutPanel, trackOptions: TrackOptions, lifetime: Lifetime): BeControl = receiver.convertContentPanel(diffContentPanel, trackOptions, lifetime)
}

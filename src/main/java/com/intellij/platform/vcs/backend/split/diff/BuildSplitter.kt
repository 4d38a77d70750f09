/*
 * Adapts a DiffSplitterConverter into a Function3 object, so its splitter conversion can be passed
 * on as a plain function value.
 */
package com.intellij.platform.vcs.backend.split.diff

import com.intellij.diff.tools.util.DiffSplitter
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.TrackOptions

/** Function reference to [DiffSplitterConverter.buildSplitter] bound to [receiver]. */
internal class BuildSplitter(private val receiver: DiffSplitterConverter) : Function3<DiffSplitter, TrackOptions, Lifetime, BeControl> {
	/**
	 * Passes all three arguments on unchanged and returns the converter's BeControl; only the
	 * receiver is stored.
	 */
	override fun invoke(diffSplitter: DiffSplitter, trackOptions: TrackOptions, lifetime: Lifetime): BeControl = receiver.buildSplitter(diffSplitter, trackOptions, lifetime)
}

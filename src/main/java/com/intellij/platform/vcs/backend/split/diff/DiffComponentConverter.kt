/*
 * Turns diff viewer Swing panels into backend UI controls. DiffComponentConverter.register
 * installs converters keyed by component class. A DiffPanelBase becomes a one-side, side-by-side
 * or unified viewer model depending on its viewer, and DiffSplitter and DiffContentLayoutPanel
 * become a splitter and a panel whose children are converted in turn. Each viewer model carries
 * the panel's converted control, the session's text control id for each editor, and the editor's
 * context-menu actions. The side-by-side and unified paths also attach listeners and sync objects
 * created with the same lifetime.
 */
package com.intellij.platform.vcs.backend.split.diff

import com.intellij.diff.tools.fragmented.UnifiedDiffViewer
import com.intellij.diff.tools.simple.SimpleDiffViewer
import com.intellij.diff.tools.simple.SimpleOnesideDiffViewer
import com.intellij.diff.tools.util.DiffSplitter
import com.intellij.diff.tools.util.base.DiffPanelBase
import com.intellij.diff.tools.util.base.DiffViewerListener
import com.intellij.diff.tools.util.base.TextDiffSettings
import com.intellij.diff.tools.util.side.DiffContentLayoutPanel
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.editor.event.EditorMouseEvent
import com.intellij.openapi.editor.event.EditorMouseEventArea
import com.intellij.openapi.editor.ex.EditorEx
import com.intellij.openapi.editor.impl.ContextMenuPopupHandler
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BePanel
import com.jetbrains.ide.model.uiautomation.BeSplitter
import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.BeDiffFoldingSettings
import com.jetbrains.rd.ide.model.BeOneSideDiffViewer
import com.jetbrains.rd.ide.model.BeSideBySideDiffViewer
import com.jetbrains.rd.ide.model.BeUnifiedDiffViewer
import com.jetbrains.rd.protocol.Property
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.actions.BackendActionsRegistrationHost
import com.jetbrains.rdserver.editors.BackendEditorHost
import com.jetbrains.rdserver.ui.converters.BeJPanel
import com.jetbrains.rdserver.ui.converters.TrackOptions
import java.awt.event.MouseEvent

internal fun isSupportEnabled(): Boolean {
  // The second argument is the fallback used when the key has no set value, so support is on
  // unless the registry turns it off.
  return Registry.`is`("remotedev.beControl.bindDiffViewers", true)
}

internal fun convertOneSideViewer(component: DiffPanelBase, trackOptions: TrackOptions, lifetime: Lifetime, viewer: SimpleOnesideDiffViewer): BeControl? {
  val beControl = BeJPanel(trackOptions, lifetime).buildControl(component)
  val editor = viewer.editor
  // If the editor has no text control id in this session, null is returned and no model is built.
  val editorId = BackendEditorHost.textControlIdForSession(editor, trackOptions.session) ?: return null
  val beGroup = getBeActionGroup(editor, trackOptions.session)
  return BeOneSideDiffViewer(beControl, editorId, beGroup)
}

internal fun convertSideBySideViewer(component: DiffPanelBase, trackOptions: TrackOptions, lifetime: Lifetime, viewer: SimpleDiffViewer): BeControl? {
  val beControl = BeJPanel(trackOptions, lifetime).buildControl(component)
  val leftEditor = viewer.editor1
  val rightEditor = viewer.editor2
  // Both sides need an id. If either is missing, null is returned before any listener or sync
  // object is attached, so nothing is created with the lifetime.
  val leftId = BackendEditorHost.textControlIdForSession(leftEditor, trackOptions.session) ?: return null
  val rightId = BackendEditorHost.textControlIdForSession(rightEditor, trackOptions.session) ?: return null

  viewer.addListener(DiffViewerBulkMarkupUpdateGuard(leftEditor, lifetime, trackOptions.session))
  viewer.addListener(DiffViewerBulkMarkupUpdateGuard(rightEditor, lifetime, trackOptions.session))

  SideBySideBlockHighlighterGenerator(lifetime, viewer, trackOptions.session)

  val leftBeGroup = getBeActionGroup(leftEditor, trackOptions.session)
  val rightBeGroup = getBeActionGroup(rightEditor, trackOptions.session)

  val diffModel = BeSideBySideDiffViewer(beControl, leftId, leftBeGroup, rightId, rightBeGroup)
  // Folding settings are synced for both the side-by-side and unified models, while scrolling and
  // the active side are synced only for side-by-side.
  FoldingsSettingsSync(lifetime, viewer.textSettings, diffModel.foldingSettings)
  ScrollingSettingsSync(lifetime, viewer.textSettings, diffModel)
  ActiveSideSync(lifetime, viewer, diffModel)
  return diffModel
}

internal fun convertUnifiedViewer(component: DiffPanelBase, trackOptions: TrackOptions, lifetime: Lifetime, viewer: UnifiedDiffViewer): BeControl {
  val beControl = BeJPanel(trackOptions, lifetime).buildControl(component)
  val editor = viewer.editor
  // Unlike the other two converters, the unified path never returns null: when the id is missing,
  // one is made by binding the editor to the session's editor host.
  val editorId = BackendEditorHost.textControlIdForSession(editor, trackOptions.session) ?: BackendEditorHost.getInstance(trackOptions.session).bindEditor(editor)

  viewer.addListener(DiffViewerBulkMarkupUpdateGuard(editor, lifetime, trackOptions.session))

  UnifiedBlockHighlighterGenerator(lifetime, viewer, trackOptions.session)

  val beGroup = getBeActionGroup(editor, trackOptions.session)
  val diffModel = BeUnifiedDiffViewer(beControl, editorId, beGroup)
  FoldingsSettingsSync(lifetime, viewer.textSettings, diffModel.foldingSettings)
  return diffModel
}

private fun getBeActionGroup(editor: EditorEx, session: ClientAppSession): ActionRegistrationModel? {
  // The editor's last popup handler is taken as its context menu. An editor that is not an
  // EditorImpl, or a last handler of another type, gives no action group.
  val handler = (editor as? EditorImpl)?.popupHandlers?.lastOrNull() as? ContextMenuPopupHandler
  // A synthetic right-click (BUTTON3, click count 1, popupTrigger true) at 0,0 in the editing area
  // is passed, so the handler returns the group it would show for a context menu there.
  val actionGroup: ActionGroup? = handler?.getActionGroup(EditorMouseEvent(editor, MouseEvent(editor.component, 0, 0, 0, 0, 0, 1, true, MouseEvent.BUTTON3), EditorMouseEventArea.EDITING_AREA))
  actionGroup ?: return null
  // The actions host may be absent for the session, and then null is returned just as for a
  // missing group.
  return BackendActionsRegistrationHost.getInstance(session)?.createModel(actionGroup, fromMainMenu = true)
}

/** Registers the diff converters with the host's UI conversion. */
internal class DiffComponentConverter {
  fun register() {
    // Registrations are keyed by the component class given. DiffPanelBase uses the method
    // reference below, while the other two wrap converter instances.
    BeJPanel.register(DiffPanelBase::class.java, ::convertViewer)
    BeJPanel.register(DiffSplitter::class.java, BuildSplitter(DiffSplitterConverter()))
    BeJPanel.register(DiffContentLayoutPanel::class.java, ConvertContentPanel(DiffContentPanelConverter()))
  }

  private fun convertViewer(component: DiffPanelBase, trackOptions: TrackOptions, lifetime: Lifetime): BeControl? {
    // The flag is read on every conversion, so while it is off every DiffPanelBase yields null.
    if (!isSupportEnabled()) return null
    // Viewers of any other type yield null.
    return when (val viewer = component.viewer) {
      is SimpleOnesideDiffViewer -> convertOneSideViewer(component, trackOptions, lifetime, viewer)
      is SimpleDiffViewer -> convertSideBySideViewer(component, trackOptions, lifetime, viewer)
      is UnifiedDiffViewer -> convertUnifiedViewer(component, trackOptions, lifetime, viewer)
      else -> null
    }
  }
}

/** A splitter control of the two sides. */
internal class DiffSplitterConverter {
  fun buildSplitter(diffSplitter: DiffSplitter, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
    // A new BeJPanel with the same options and lifetime converts each half, so both halves go
    // through the same conversion as any other component.
    val host = BeJPanel(trackOptions, lifetime)
    return BeSplitter(host.convert(diffSplitter.first), host.convert(diffSplitter.second))
  }
}

/** A control of the side's title, if any, and content. */
internal class DiffContentPanelConverter {
  fun convertContentPanel(diffContentPanel: DiffContentLayoutPanel, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
    val host = BeJPanel(trackOptions, lifetime)
    // listOfNotNull drops a null title, so a side without a title yields a panel holding only its
    // content control.
    return BePanel(listOfNotNull(diffContentPanel.title?.let(host::convert), host.convert(diffContentPanel.content)))
  }
}

// The viewer rules below are left empty: their work and its host stand-ins do not fit in the
// module's size limit (README.md).
internal class DiffViewerBulkMarkupUpdateGuard(editor: EditorEx, lifetime: Lifetime, session: ClientAppSession) : DiffViewerListener
internal class SideBySideBlockHighlighterGenerator(lifetime: Lifetime, viewer: SimpleDiffViewer, session: ClientAppSession)
internal class UnifiedBlockHighlighterGenerator(lifetime: Lifetime, viewer: UnifiedDiffViewer, session: ClientAppSession)
internal class FoldingsSettingsSync(lifetime: Lifetime, textSettings: TextDiffSettings, foldingSettings: Property<BeDiffFoldingSettings>)
internal class ScrollingSettingsSync(lifetime: Lifetime, textSettings: TextDiffSettings, model: BeSideBySideDiffViewer)
internal class ActiveSideSync(lifetime: Lifetime, viewer: SimpleDiffViewer, model: BeSideBySideDiffViewer)

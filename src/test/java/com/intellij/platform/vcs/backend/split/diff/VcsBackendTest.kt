package com.intellij.platform.vcs.backend.split.diff

import com.intellij.codeWithMe.ClientId
import com.intellij.diff.DiffDialogHints.*
import com.intellij.diff.chains.DiffRequestChain
import com.intellij.diff.editor.*
import com.intellij.diff.tools.fragmented.UnifiedDiffViewer
import com.intellij.diff.tools.simple.SimpleOnesideDiffViewer
import com.intellij.diff.tools.util.base.DiffPanelBase
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.client.*
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.ide.model.uiautomation.*
import com.jetbrains.rd.ide.model.*
import example.ExampleHost
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class VcsBackendTest {
  private val host = ExampleHost("a\nf {\n  1\n}", "a\nf {\n  2\n}", 2)

  @Test
  fun foldingDescription() {
    val call = host.model.getFoldingDescription
    assertEquals(DiffFoldingDescriptionReply("f {", 1), call.sync(DiffFoldingDescriptionRequest(host.editorId, 2)))
    assertNull(call.sync(DiffFoldingDescriptionRequest(host.editorId, 0)))
    assertNull(call.sync(DiffFoldingDescriptionRequest(TextControlId("?"), 2)))
  }

  @Test
  fun gutterMarkerOldContent() {
    assertEquals("  1", host.model.getVcsGutterMarkerOldContent.sync(host.markerId))
    assertNull(host.model.getVcsGutterMarkerOldContent.sync(host.markerId.copy(documentId = "?")))
    assertNull(ExampleHost("a", "a", 0).run { model.getVcsGutterMarkerOldContent.sync(markerId) })
  }

  @Test
  fun showDiff() {
    val chain = DiffRequestChain("c")
    val show = { id: ClientId -> ClientId.current = id; host.diffManager.showDiff(host.project, chain, DEFAULT) }
    show(ClientId.localId)
    // In a modal state the controller gets a window with MODAL hints; outside it, and for a
    // non-controller session even when modal, a focused tab opens.
    ModalityState.modal { show(host.app.clientId) }
    assertEquals(listOf(chain to DEFAULT, chain to MODAL), host.diffManager.windows)
    show(host.app.clientId)
    ModalityState.modal { show(ClientProjectSession(ClientAppSession(ClientId()), host.project, false).appSession.clientId) }
    assertEquals(List(2) { ChainDiffVirtualFile(chain, "Diff") to true }, DiffEditorTabFilesManager.getInstance(host.project).tabs)
    assertThrows(IllegalStateException::class.java) { host.diffManager.showDiff(null, chain, DEFAULT) }
    ClientId.current = ClientId.localId
  }

  @Test
  fun viewers() {
    val editor = host.editor("a")
    val oneSide = DiffPanelBase(SimpleOnesideDiffViewer(editor), editor.component)
    // Assertion order matters: the same one-side panel gives BePanel first and BeOneSideDiffViewer
    // only after the unified viewer over that editor is converted.
    assertTrue(host.convert(oneSide) is BePanel)
    assertTrue(host.convert(DiffPanelBase(UnifiedDiffViewer(editor), editor.component)) is BeUnifiedDiffViewer)
    assertTrue(host.convert(oneSide) is BeOneSideDiffViewer)
    Registry.values["remotedev.beControl.bindDiffViewers"] = false
    assertTrue(host.convert(host.sideBySide("a", "b")) is BePanel)
    Registry.values.clear()
  }

  @Test
  fun splitterAndContentPanels() {
    val empty = BePanel(listOf())
    val splitter = BeSplitter(BePanel(listOf(empty, empty)), BePanel(listOf(empty)))
    // The titled left panel gives two empty children, and the untitled right panel gives one.
    assertEquals(BePanel(listOf(splitter)), (host.convert(host.sideBySide("a", "b")) as BeSideBySideDiffViewer).content)
  }
}

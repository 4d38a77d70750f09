// The host's part: loads the module for a remote session and plays its client.
package example

import com.intellij.codeWithMe.ClientId
import com.intellij.diff.*
import com.intellij.diff.chains.DiffRequestChain
import com.intellij.diff.editor.DiffEditorTabFilesManager
import com.intellij.diff.tools.simple.SimpleDiffViewer
import com.intellij.diff.tools.util.DiffSplitter
import com.intellij.diff.tools.util.base.DiffPanelBase
import com.intellij.diff.tools.util.side.DiffContentLayoutPanel
import com.intellij.diff.util.DiffUtil
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.client.*
import com.intellij.openapi.editor.ex.*
import com.intellij.openapi.editor.impl.*
import com.intellij.openapi.project.Project
import com.intellij.openapi.vcs.impl.*
import com.intellij.platform.vcs.backend.split.VcsModelListener
import com.intellij.platform.vcs.backend.split.diff.*
import com.jetbrains.rd.ide.model.*
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.daemon.*
import com.jetbrains.rdserver.editors.BackendEditorHost
import com.jetbrains.rdserver.ui.converters.*
import java.io.File
import javax.swing.JLabel

/** CURRENT against its BASE revision, a marker at [line], a remote controller session. */
internal class ExampleHost(base: String, current: String, line: Int) {
  val project = Project()
  val app = ClientAppSession(ClientId())
  val model = VcsModel()
  val diffManager = BackendServerDiffManager()
  private val document = Document(current)
  /**
   * Declared after app and document because bind reads app and the editor wraps document; moved
   * above either, construction would touch an uninitialised property.
   */
  val editorId = bind(EditorImpl(document))
  /**
   * Highlighter id 1 matches the 1L key of the marker map registered in init, so this id names the
   * marker at the constructor's line.
   */
  val markerId = VcsGutterMarkerId(editorId.documentId, 1)

  init {
    // Pairs the current document with a base copy so the old-content handler can find which base
    // lines a changed current line replaced.
    LineStatusTrackerManager.getInstance(project).trackers[document] = LineStatusTracker(document, Document(base))
    // With equal start and end lines getLinesRange gives an empty range at the start of line,
    // which still places marker 1 on that line.
    BackendMarkupHost.getInstance(app).contributors[document] = MarkupContributor(mapOf(1L to RangeMarker(DiffUtil.getLinesRange(document, line, line))))
    // Installs the handlers on model for a controller session; until this runs, sync on either
    // call has no handler.
    VcsModelListener().extensionCreated(Lifetime(), ClientProjectSession(app, project, true), model)
    // Without this registration convert falls back to a plain panel tree instead of diff viewer
    // controls.
    DiffComponentConverter().register()
  }

  fun editor(text: String) = EditorImpl(Document(text)).apply { popupHandlers += ContextMenuPopupHandler(ActionGroup("Popup")) }
  fun bind(editor: EditorEx) = BackendEditorHost.getInstance(app).bindEditor(editor)
  fun convert(panel: DiffPanelBase) = BeJPanel(TrackOptions(app), Lifetime()).convert(panel)

  fun sideBySide(base: String, current: String): DiffPanelBase {
    val viewer = SimpleDiffViewer(editor(base), editor(current)).apply { bind(editor1); bind(editor2) }
    // Only the left side gets a title label, so the two content panels differ in child count.
    return DiffPanelBase(viewer, DiffSplitter(DiffContentLayoutPanel(JLabel("Base"), viewer.editor1.component), DiffContentLayoutPanel(null, viewer.editor2.component)))
  }
}

fun main(args: Array<String>) {
  // The arguments are the base path, the current path and a zero-based line; the current path also
  // titles the diff chain below.
  val (base, current) = args.take(2).map { File(it).readText() }
  val line = args[2].toInt()
  val host = ExampleHost(base, current, line)
  // Runs the calls below as the remote client; showDiff picks where to open by the current client
  // id.
  ClientId.current = host.app.clientId
  println("Folding description: " + host.model.getFoldingDescription.sync(DiffFoldingDescriptionRequest(host.editorId, line)))
  println("Old content: " + host.model.getVcsGutterMarkerOldContent.sync(host.markerId))
  host.diffManager.showDiff(host.project, DiffRequestChain(args[1]), DiffDialogHints.DEFAULT)
  println("Diff tab: " + DiffEditorTabFilesManager.getInstance(host.project).tabs)
  println("Side-by-side panel: " + host.convert(host.sideBySide(base, current)))
}

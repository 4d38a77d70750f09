// Host stand-in.
package com.intellij.openapi.vcs.impl

import com.github.difflib.DiffUtils
import com.intellij.openapi.editor.ex.Document
import com.intellij.openapi.project.Project

class LineStatusTrackerManager {
  val trackers = HashMap<Document, LineStatusTracker>()
  fun getLineStatusTracker(document: Document) = trackers[document]
  companion object { fun getInstance(project: Project) = project.service { LineStatusTrackerManager() } }
}
class LineStatusTracker(val document: Document, val vcsDocument: Document) {
  class Range(val vcsLine1: Int, val vcsLine2: Int)
  /**
   * Diffs both texts per call; the platform tracks ranges incrementally.
   */
  fun getRangeForLine(line: Int) = DiffUtils.diff(vcsDocument.immutableCharSequence.lines(), document.immutableCharSequence.lines()).deltas
    .firstOrNull { line - it.target.position in 0 until it.target.size() }?.source?.run { Range(position, position + size()) }
}

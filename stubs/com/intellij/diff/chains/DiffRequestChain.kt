// Host stand-in.
package com.intellij.diff.chains

data class DiffRequestChain(val title: String)

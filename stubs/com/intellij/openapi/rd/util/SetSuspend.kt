// Host stand-in.
package com.intellij.openapi.rd.util

import com.jetbrains.rd.protocol.RdCall
import com.jetbrains.rd.util.lifetime.Lifetime

fun <Req, Res> RdCall<Req, Res>.setSuspend(handler: suspend (Lifetime, Req) -> Res) { this.handler = handler }

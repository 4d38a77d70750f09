// Host stand-in.
package com.jetbrains.rd.protocol

import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine

interface SolutionExtListener<T> {
  fun extensionCreated(lifetime: Lifetime, session: ClientProjectSession, model: T)
}
class Property<T>(var value: T)
class RdCall<Req, Res> {
  var handler: (suspend (Lifetime, Req) -> Res)? = null
  fun set(handler: (Req) -> Res) { this.handler = { _, request -> handler(request) } }
  fun sync(request: Req): Res {
    var result: Result<Res>? = null
    // Runs the handler locally; rd sends calls over the protocol.
    suspend { handler!!(Lifetime(), request) }.startCoroutine(Continuation(EmptyCoroutineContext) { result = it })
    return result!!.getOrThrow()
  }
}

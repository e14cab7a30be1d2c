/*
 * Starts a suspending block with a receiver directly on the calling thread, without going through
 * a dispatcher first. startCoroutineUndispatched reports every outcome through the completion
 * continuation. The two ScopeCoroutine extensions instead return either the value or
 * COROUTINE_SUSPENDED, so their caller can suspend until the scope finishes. Both extensions
 * finish the scope through makeCompletingOnce, so a result is final only once any children are
 * done. The two extensions differ only in how they treat a timeout cancellation aimed at the scope
 * itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Runs the block in the current thread with the completion's thread context in place.
 */
fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(
    receiver: R, completion: Continuation<T>
) {
    // Every resume below goes through this probed continuation, so debug probes see both the start
    // and the end of the coroutine.
    val completionC = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        // The old context is put back in finally, so it is already restored before either resume
        // below runs, even when the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, completionC)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A synchronous throw fails the completion once and returns, so the success resume below
        // is never reached.
        completionC.resumeWithException(e)
        return
    }
    // A suspended block resumes completionC by itself later, so nothing more happens here.
    if (result !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        completionC.resume(result as T)
    }
}

internal fun <T, R> ScopeCoroutine<in T>.awaitCoroutineResult(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    // Attempts to move the scope to completing with the block's outcome; the returned state is
    // what counts, not result.
    val state = makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED // need to wait further
    if (state is CompletedExceptionally) throw state.cause
    return state.unboxState()
}

internal fun <T, R> ScopeCoroutine<in T>.awaitWithTimeout(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED // need to wait further
    if (state is CompletedExceptionally) {
        // a timeout raised for this very coroutine is not rethrown
        if (state.cause is TimeoutCancellationException && (state.cause as TimeoutCancellationException).coroutine === this) {
            if (result is CompletedExceptionally) throw result.cause
            return result
        } else {
            throw state.cause
        }
    }
    return state.unboxState()
}

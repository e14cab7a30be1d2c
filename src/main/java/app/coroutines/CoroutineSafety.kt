@file:OptIn(InternalCoroutinesApi::class)

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * Resumes [completion] with the failure, then rethrows it.
 */
private fun failAndRethrow(completion: Continuation<*>, e: Throwable) {
    completion.resumeWith(Result.failure(e))
    // The failure goes to completion and is also thrown, so the caller sees it too.
    throw e
}

fun Continuation<Unit>.startCoroutineSafely(fatalCompletion: Continuation<*>) {
    try {
        // The continuation already exists; this only dispatches its first resume through the
        // interceptor, honouring cancellation.
        intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        failAndRethrow(fatalCompletion, e)
    }
}

fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((Throwable) -> Unit)? = null
) {
    try {
        // The coroutine is created uninterceptable and then wrapped, so its first step runs on its
        // dispatcher. kotlinx.coroutines 1.10 no longer takes onCancellation on the cancellable resume.
        createCoroutineUnintercepted(receiver, completion).intercepted()
            .resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        failAndRethrow(completion, e)
    }
}

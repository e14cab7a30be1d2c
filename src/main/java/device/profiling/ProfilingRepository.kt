package device.profiling

import com.tortazo.dalsalio.TMXEndNotifier
import com.tortazo.dalsalio.TMXProfiling
import com.tortazo.dalsalio.TMXProfilingHandle
import network.NetworkProvider2
import session2.SessionInfo
import session2.SessionProvider2
import dalsalio.status.TmxStatusMapper
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The [ProfilingRepository] class implements the [SessionProvider2] interface, and should be used
 * to fetch the session id from the DalsaLio SDK.
 */
internal class ProfilingRepository(private val networkProvider: NetworkProvider2) : SessionProvider2 {

    /**
     * Suspends until DalsaLio calls the end notifier. If complete is never called, the caller
     * stays suspended with no timeout of its own.
     */
    override suspend fun fetchSession(sessionId: String): SessionInfo = suspendCoroutine { continuation ->
        TMXProfiling.getInstance()
            .profile(
                sessionId,
                ProfilingEndListener(sessionId, continuation)
            )
    }

    private class ProfilingEndListener(
        private val sessionId: String,
        private val continuation: Continuation<SessionInfo>,
    ) : TMXEndNotifier {
        /**
         * Each profile call gets its own listener. A second complete on it would resume the
         * continuation twice, which throws IllegalStateException.
         */
        override fun complete(result: TMXProfilingHandle.Result) {
            val status = result.status
            val code = TmxStatusMapper.mapTmxStatus(status)
            // The returned session id is the one passed in, paired with the status code mapped
            // from the SDK result.
            continuation.resume(SessionInfo(sessionId, code))
        }
    }
}

/*
 * Chooses key settings by build type, and wraps a SecurityManager risk-profile session fetch as an
 * RxJava Observable. tmxConfigFor is a pure lookup. profileObservable runs the fetch on the IO
 * dispatcher and emits one SessionInfo followed by completion, or a single error.
 */
package com.renvetro.mobile.pt3.riskProfile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.core.Observable as Observable2
import security2.SecurityManager
import session2.SessionInfo

/**
 * This utility class is responsible for handling TMX Risk Profile with help of SecurityManager
 */
object RiskProfileUtils {

    fun tmxConfigFor(buildConfig: String): TmxKeyConfig {
        // The three named build types share one explicit set of values, and any other string gets
        // TmxKeyConfig's defaults; tmxProfilingTimeout is never overridden here.
        return when (buildConfig) {
            "PAT", "PAT3", "release" -> TmxKeyConfig(
                tmxFpServer = "TMXfpServer",
                tmxCertHash = "certHash256",
                tmxOrgId = "tmxORGid"
            )
            else -> TmxKeyConfig()
        }
    }

    fun profileObservable(sessionId: String): Observable2<SessionInfo> {
        // One scope is made per call and shared by every subscription to the returned Observable.
        val scope = CoroutineScope(Dispatchers.IO)
        // This block runs on each subscribe, so each subscriber starts its own fetch coroutine.
        return Observable2.create { observable ->
            // Fetch the risk profile session in the background and emit it
            scope.launch {
                try {
                    observable.onNext(
                        SecurityManager.getRiskProfile()
                            .fetchSession(sessionId)
                    )
                    // Completion follows onNext only when fetchSession returns normally.
                    observable.onComplete()
                } catch (e: Exception) {
                    // tryOnError drops the error without sending it to RxJava's global handler if
                    // the subscriber has already disposed.
                    observable.tryOnError(e)
                }
            }
        }
    }
}

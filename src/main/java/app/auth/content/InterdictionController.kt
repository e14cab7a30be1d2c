/*
 * Bridges the callback-based interdiction handling of InterdictionBaseService into an RxJava
 * Single. createInterdictionCallback builds an observer through interdictionForTypeDefault with
 * three handlers, and each one ends the given SingleEmitter: success emits the response data, an
 * error is forwarded unchanged, and a cancel is turned into an error.
 */
package app.auth.content

import app.bridge.StorageSession
import support.ApiCallbackObserver
import app.mfa.MfaPresenter
import com.renvetro.mobile.framework.common.error.ApplicationException
import com.renvetro.mobile.framework.network.base.AccountDetails2
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.SingleEmitter

open class InterdictionController (
    val interdictionManager: MfaPresenter,
    sessionManager: StorageSession
) : InterdictionBaseService(sessionManager) {

    fun <T : AccountDetails2> createInterdictionCallback(
        emitter : SingleEmitter<T>,
        realType : TypeToken<ApiResponseWrapper<T>>
    ) : ApiCallbackObserver<Observable<ApiResponseWrapper<T>>> =
        interdictionForTypeDefault(
            interdictionManager,
            {
                emitSuccess(emitter, it)
            },
            {
                emitError(emitter, it)
            },
            {
                emitCancel(emitter)
            },
            realType.type
        )

    private fun <T : AccountDetails2> emitSuccess(
        emitter : SingleEmitter<T>,
        it : ApiResponseWrapper<T>
    ) {
        emitter.onSuccess(it.responseData)
    }

    private fun <T : AccountDetails2> emitError(
        emitter : SingleEmitter<T>,
        it : Throwable
    ) {
        emitter.onError(it)
    }

    private fun <T : AccountDetails2> emitCancel(emitter : SingleEmitter<T>) {
        // Subscribers see a cancelled step as an ApplicationException with the code "OTP_CANCEL",
        // and they can tell it apart from other failures only by that code.
        emitter.onError(ApplicationException("OTP_CANCEL"))
    }
}

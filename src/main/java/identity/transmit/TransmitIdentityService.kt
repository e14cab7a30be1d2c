/*
 * Adapts TransmitSDKXm to the IdentityService interface by turning its callback-based
 * authenticate, bind and logout calls into RxJava Singles. Each operation wraps the SDK call in
 * Single.create and attaches an EmitterCallback subclass that records or clears the remembered
 * user handle before passing the result on. Successful authenticate and bind results are converted
 * with toSecureAuthResult. Errors that are AuthenticationError are converted with toObdeVikError,
 * and any other throwable passes through unchanged. savedUserHandle is the only mutable state, and
 * currentUserInfo reads it to choose which SDK user to report.
 */
package identity.transmit

import io.reactivex.rxjava3.functions.Function
import android.util.Log
import app.selection2.AuthResponse
import com.renvetro.mpe.capability.secure.identity.data.ui.TransmitProxyUiHandler
import com.ts.mobile.sdk.AuthenticationError
import com.ts.mobile.sdk.AuthenticationResult
import com.ts.mobile.sdk.TransmitSDKXm
import com.ts.mobile.sdk.UserInfo
import core.IdentityService
import app.util3.J0eS.DIct
import org.json.JSONObject
import sdk.bridge.EmitterCallback
import sdk.bridge.toSecureAuthResult
import sdk.bridge.toObdeVikError
import handler.UiHandler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleSource

class TransmitIdentityService(private val sdk: TransmitSDKXm) : IdentityService {

    /**
     * Set to the userId after a successful authenticate or bind and cleared by logout; while it is
     * null, currentUserInfo falls back to the first registered user.
     */
    private var savedUserHandle: String? = null

    override val userHandle:String?
        get() {
            return currentUserInfo?.userHandle
        }

    override val sdkVersion:String
        get() {
            return sdk.versionInfo.sdkVersion
        }

    override fun setPushToken(token:String) {
        return sdk.setPushToken(token)
    }

    // The saved user if known to the SDK, otherwise the first registered user.
    val currentUserInfo: UserInfo?
        get() = try {
            // For example, if the lookup for a saved handle yields null, the first entry of
            // usersInfo is used instead, and an empty list gives null.
            savedUserHandle?.let { sdk.getUserInfo(it) }
                    ?: sdk.usersInfo.firstOrNull()
        } catch (e: AuthenticationError) {
            Log.d(DIct._getString("4761"), DIct._getString("4760") + e.message)
            null
        }

    override fun setUiHandler(handler: UiHandler?) {
        // A null handler leaves the SDK's existing handler in place, and an installation error is
        // only logged, so the operation that called this still goes ahead.
        if (handler == null) return
        try {
            sdk.setUiHandler(TransmitProxyUiHandler(handler))
        } catch (e: AuthenticationError) {
            Log.d(DIct._getString("4751"), DIct._getString("4750") + e.message)
        }
    }

    override fun authenticate(
        userId: String,
        policyId: String,
        additionalParameters: JSONObject?,
        clientContext: Map<String, Any>?,
        delegate: UiHandler?
    ): Single<AuthResponse> {
        // Because onErrorResumeNext comes after map, a throwable thrown by toSecureAuthResult is
        // also routed through AuthErrorMapper.
        return Single.create { emitter: SingleEmitter<AuthenticationResult> ->
            authenticateAndSave(delegate, userId, policyId, additionalParameters, clientContext, emitter)
        }
            .map(AuthResultMapper)
            .onErrorResumeNext(AuthErrorMapper)
    }

    override fun bind(
        userId: String,
        additionalParameters: JSONObject?,
        clientContext: Map<String, Any>?,
        delegate: UiHandler?
    ): Single<AuthResponse> {
        return Single.create { emitter: SingleEmitter<AuthenticationResult> ->
            bindAndSave(delegate, userId, additionalParameters, clientContext, emitter)
        }
            .map(BindResultMapper)
            .onErrorResumeNext(BindErrorMapper)
    }

    override fun logout(): Single<Boolean> {
        // A successful logout result passes through unchanged; only errors are mapped.
        return Single.create { emitter: SingleEmitter<Boolean> -> logoutAndSave(emitter) }
            .onErrorResumeNext(LogoutErrorMapper)
    }

    /**
     * Unlike the Single-based operations, this one runs synchronously and throws the mapped error
     * straight to the caller.
     */
    override fun clearAllData() {
        try {
            sdk.clearAllData()
        } catch (authError: AuthenticationError) {
            throw authError.toObdeVikError()
        }
    }

    private fun setUserHandle(handle: String?) {
        savedUserHandle = handle
    }

    private fun authenticateAndSave(
        delegate: UiHandler?,
        userId: String,
        policy: String,
        additionalOptions: JSONObject?,
        operationData: Map<String, Any>?,
        emitter: SingleEmitter<AuthenticationResult>
    ) {
        // The delegate is installed before the SDK call starts, so this flow uses it; a null
        // delegate keeps the handler from an earlier call.
        setUiHandler(delegate)
        sdk.authenticate(
            userId,
            policy,
            additionalOptions,
            operationData
        )
            .then(AuthenticateCallback(emitter, this@TransmitIdentityService, userId))
    }

    private fun bindAndSave(
        delegate: UiHandler?,
        userId: String,
        additionalOptions: JSONObject?,
        operationData: Map<String, Any>?,
        emitter: SingleEmitter<AuthenticationResult>
    ) {
        setUiHandler(delegate)
        sdk.bind(userId, additionalOptions, operationData)
                .then(BindCallback(emitter, this@TransmitIdentityService, userId))
    }

    private fun logoutAndSave(emitter: SingleEmitter<Boolean>) {
        sdk
            .logout()
            .then(LogoutCallback(emitter, this@TransmitIdentityService))
    }

    /**
     * onComplete is the only override here, so a rejection leaves savedUserHandle as it was.
     */
    private class AuthenticateCallback(
        emitter: SingleEmitter<AuthenticationResult>,
        private val service: TransmitIdentityService,
        private val userId: String
    ) : EmitterCallback<AuthenticationResult, AuthenticationError>(emitter) {

        override fun onComplete(result: AuthenticationResult) {
            // The handle is saved before super.onComplete emits, so a subscriber reading
            // userHandle on success already sees this user.
            service.setUserHandle(userId)
            Log.d(DIct._getString("5918"), DIct._getString("5919"))
            super.onComplete(result)
        }
    }

    private object AuthResultMapper : Function<AuthenticationResult, AuthResponse> {

        override fun apply(authResult: AuthenticationResult): AuthResponse =
            authResult.toSecureAuthResult()
    }

    private object AuthErrorMapper :
        Function<Throwable, SingleSource<out AuthResponse>> {

        override fun apply(error: Throwable): SingleSource<out AuthResponse> {
            Log.d(DIct._getString("5843"), DIct._getString("5842") + error.message)
            // An AuthenticationError becomes its toObdeVikError form, while, for example, an
            // IllegalStateException is rethrown as it is.
            val mappedError = (error as? AuthenticationError)
                    ?.toObdeVikError()
                    ?: error

            return Single.error(mappedError)
        }
    }

    /**
     * Same as AuthenticateCallback, but for bind: the user is remembered only on completion.
     */
    private class BindCallback(
        emitter: SingleEmitter<AuthenticationResult>,
        private val service: TransmitIdentityService,
        private val userId: String
    ) : EmitterCallback<AuthenticationResult, AuthenticationError>(emitter) {

        override fun onComplete(result: AuthenticationResult) {
            service.setUserHandle(userId)
            Log.d(DIct._getString("5763"), DIct._getString("5764"))
            super.onComplete(result)
        }
    }

    private object BindResultMapper : Function<AuthenticationResult, AuthResponse> {

        override fun apply(authResult: AuthenticationResult): AuthResponse =
            authResult.toSecureAuthResult()
    }

    private object BindErrorMapper :
        Function<Throwable, SingleSource<out AuthResponse>> {

        override fun apply(error: Throwable): SingleSource<out AuthResponse> {
            Log.d(DIct._getString("5677"), DIct._getString("5676") + error.message)
            val mappedError = (error as? AuthenticationError)
                    ?.toObdeVikError()
                    ?: error

            return Single.error(mappedError)
        }
    }

    private class LogoutCallback(
        emitter: SingleEmitter<Boolean>,
        private val service: TransmitIdentityService
    ) : EmitterCallback<Boolean, AuthenticationError>(emitter) {

        override fun onComplete(result: Boolean) {
            // After logout, currentUserInfo falls back to the first registered user rather than
            // returning null, unless no users remain.
            service.setUserHandle(null)
            Log.d(DIct._getString("5644"), DIct._getString("5645"))
            super.onComplete(result)
        }
    }

    private object LogoutErrorMapper :
        Function<Throwable, SingleSource<out Boolean>> {

        override fun apply(error: Throwable): SingleSource<out Boolean> {
            Log.d(DIct._getString("5537"), DIct._getString("5536") + error.message)
            // This uses the same mapping rule as the authenticate and bind error mappers.
            val mappedError = (error as? AuthenticationError)
                    ?.toObdeVikError()
                    ?: error

            return Single.error(mappedError)
        }
    }
}

package handler

import app.identity.action.ActionState
import app.selection2.SelectionState
import auth.result.AuthPrompt
import auth.result.AuthState
import authenticator.SelectionDescription
import authsession.AuthSessionDelegate
import com.renvetro.mpe.capability.secure.identity.domain.models.action.SecureFallbackAction
import com.renvetro.mpe.capability.secure.identity.domain.models.type.SecureControlRequestType
import delegates.BiometricSessionSource
import delegates.PldSessionSource
import io.reactivex.rxjava3.core.Single
import option.SecureAuthOption
import org.json.JSONObject
import policy.PolicyActionSource

/**
 * The app's side of the identity SDK's UI callbacks (TransmitProxyUiHandler forwards to it): the
 * authenticator flows it runs, the choices it makes and the flow events it receives.
 */
interface UiHandler {

    /** A device-biometrics flow; a null delegate means the app runs none. */
    class BiometricsFlow(val delegate: BiometricSessionSource?)

    /** A placeholder-authenticator flow; a null delegate means the app runs none. */
    class PlaceholderFlow(val delegate: PldSessionSource?)

    /** A fingerprint flow; a null delegate means the app runs none. */
    class FingerprintFlow(val delegate: AuthSessionDelegate?)

    fun getBiometricsFlow(): BiometricsFlow?

    fun getPlaceholderFlow(
        placeholderName: String,
        placeholderType: String,
        title: String,
        username: String,
        authenticatorConfiguredData: String,
        serverPayload: String
    ): PlaceholderFlow?

    fun getFingerprintFlow(title: String, username: String): FingerprintFlow?

    fun getFingerprintPrompt(): AuthPrompt?

    fun selectAuthenticator(options: List<SecureAuthOption>, clientContext: Map<String, Any>?): SelectionState

    fun selectFallbackAction(
        options: List<SecureFallbackAction>,
        recommendedAction: SelectionDescription?,
        policyAction: PolicyActionSource?,
        clientContext: Map<String, Any>?
    ): SecureFallbackAction

    fun selectControlRequest(options: List<SecureControlRequestType>): SecureControlRequestType

    fun dispatch(state: ActionState)

    fun processJson(json: JSONObject, clientContext: Map<String, Any>?)

    fun onAuthenticatorInvalidated(description: SelectionDescription)

    fun showInformation(title: String, message: String, buttonLabel: String, clientContext: Map<String, Any>?)

    /** The user's answer to a confirmation, or null when the app shows none. */
    fun getConfirmationSingle(title: String, text: String): Single<AuthState>?

    fun hideActivityIndicator(clientContext: Map<String, Any>?)

    fun showActivityIndicator(clientContext: Map<String, Any>?)
}

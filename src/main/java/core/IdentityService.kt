package core

import app.selection2.AuthResponse
import handler.UiHandler
import org.json.JSONObject
import io.reactivex.rxjava3.core.Single

/** The identity SDK as the app uses it: the signed-in user, the UI handler and the sign-in calls. */
interface IdentityService {
    val userHandle: String?

    val sdkVersion: String

    fun setPushToken(token: String)

    fun setUiHandler(handler: UiHandler?)

    fun authenticate(
        userId: String,
        policyId: String,
        additionalParameters: JSONObject?,
        clientContext: Map<String, Any>?,
        delegate: UiHandler?
    ): Single<AuthResponse>

    fun bind(
        userId: String,
        additionalParameters: JSONObject?,
        clientContext: Map<String, Any>?,
        delegate: UiHandler?
    ): Single<AuthResponse>

    fun logout(): Single<Boolean>

    fun clearAllData()

    /** Whether the SDK holds a registered user (a bound modality). */
    fun fetchModalityState(): Single<Boolean> = Single.just(userHandle != null)
}

package core

import app.selection2.AuthResponse
import handler.UiHandler
import org.json.JSONObject
import yo.u_2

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
    ): u_2<AuthResponse>

    fun bind(
        userId: String,
        additionalParameters: JSONObject?,
        clientContext: Map<String, Any>?,
        delegate: UiHandler?
    ): u_2<AuthResponse>

    fun logout(): u_2<Boolean>

    fun clearAllData()

    /** Whether the SDK holds a registered user (a bound modality). */
    fun fetchModalityState(): u_2<Boolean> = u_2.v(userHandle != null)
}

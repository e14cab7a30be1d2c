/*
 * Implements TokenRepository by filling in the client_id header, building the call with
 * ApproTokenService and running it through ApiService2.execute under a label. fetchToken first
 * requires a non-blank client ID.
 */
package app.token

import app.interdiction.ApiService2
import io.reactivex.rxjava3.core.Observable
import com.renvetro.mobile.framework.appro.network.ApproTokenService
import com.google.gson.JsonObject
import okhttp3.ResponseBody

class TokenRepositoryImpl(
    private val approTokenService: ApproTokenService,
    private val serviceController: ApiService2,
) : TokenRepository {

    private fun addClientId(headers: Map<String, String>, clientId: String): Map<String, String> {
        // A missing or empty client_id header is filled from clientId; a non-empty one is kept, so
        // client_id "a" with clientId "b" stays "a". The caller's map is left as it is.
        return if (headers["client_id"].isNullOrEmpty()) {
            headers + mapOf("client_id" to clientId)
        } else headers
    }

    override fun fetchToken(
        clientId: String,
        headers: Map<String, String>,
        formFields: Map<String, String>,
    ): Observable<Unit> {
        // Throws IllegalArgumentException before any request is built.
        require(clientId.isNotBlank()) { "Client ID cannot be blank" }
        val mHeaders = addClientId(headers, clientId)
        return serviceController.execute(
            approTokenService.retrieveToken(mHeaders, formFields),
            "Appro AuthToken"
        )
    }

    override fun revokeToken(
        clientId: String,
        headers: Map<String, String>,
        body: JsonObject,
    ): Observable<ResponseBody> {
        val mHeaders = addClientId(headers, clientId)
        return serviceController.execute(
            approTokenService.revoke(mHeaders, body),
            "Appro Revoke Token",
        )
    }
}

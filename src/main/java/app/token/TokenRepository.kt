/*
 * Contract for getting and revoking a token per client ID; fetching only signals completion, while
 * revoking returns the raw response body.
 */
package app.token

import io.reactivex.rxjava3.core.Observable
import com.google.gson.JsonObject
import okhttp3.ResponseBody

interface TokenRepository {

    fun fetchToken(
        clientId: String,
        headers: Map<String, String>,
        formFields: Map<String, String>,
    ): Observable<Unit>

    fun revokeToken(
        clientId: String,
        headers: Map<String, String>,
        body: JsonObject,
    ): Observable<ResponseBody>
}

/*
 * Retrofit contract with a single POST that sends an empty RestRequest<Unit> and receives an
 * EncryptionIntializationInfo wrapped in a Response.
 */
package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.EncryptionIntializationInfo
import com.zennotor.vcc.android.rest.RestRequest
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CryptoKeysService {

    @POST("CryptoKeys/CreateKeysForCurrentParty")
    fun createKeysForCurrentParty(@Body request: RestRequest<Unit>): Observable<Response<EncryptionIntializationInfo>>

    companion object {
        // Matches the path prefix used by the endpoint above.
        const val SERVICE_NAME: String = "CryptoKeys"
    }
}

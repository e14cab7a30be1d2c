package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.EncryptionIntializationInfo
import com.zennotor.vcc.android.rest.RestRequest
import reactive.RxObservable
import retrofit2.Response
import http.Body
import http.Post

interface CryptoKeysService {

    /**
     * The request carries only a Unit payload. The reply holds the encryption initialization info
     * for the current party.
     */
    @Post("CryptoKeys/CreateKeysForCurrentParty")
    fun createKeysForCurrentParty(@Body request: RestRequest<Unit>): RxObservable<Response<EncryptionIntializationInfo>>

    companion object {
        const val SERVICE_NAME: String = "CryptoKeys"
    }
}

package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.android.rest.VccCreateMobileSessionDTO
import com.zennotor.vcc.android.rest.VccSessionDTO
import jo.RxObservable
import retrofit2.Response
import tq.BaseAmountEntryUseCase
import tq.Post

public interface VccClientSessionService {
    /**
     * The session comes back as a VccSessionDTO inside the Response; body() is null when the call
     * fails.
     */
    @Post("VccClientSession/CreateMobileSession")
    fun createMobileSession(@BaseAmountEntryUseCase request: RestRequest<VccCreateMobileSessionDTO>): RxObservable<Response<VccSessionDTO>>

    /**
     * Terminate has no payload and no result body; only the Response status tells whether it
     * succeeded.
     */
    @Post("VccClientSession/Terminate")
    fun terminate(@BaseAmountEntryUseCase request: RestRequest<Unit>): RxObservable<Response<Unit>>

    companion object {
        const val SERVICE_NAME = "VccClientSession"
    }
}

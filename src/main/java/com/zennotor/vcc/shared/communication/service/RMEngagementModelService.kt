package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.ChangeNewEngagementTabContextRequest
import com.zennotor.vcc.android.rest.ChangeNewEngagementTabContextResponse
import com.zennotor.vcc.android.rest.GetUnreadMessagesCountForNewEngagementTabRequest
import com.zennotor.vcc.android.rest.GetUnreadMessagesCountForNewEngagementTabResponse
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.android.rest.ShouldDisplayNewEngagementModelPopupRequest
import com.zennotor.vcc.android.rest.ShouldDisplayNewEngagementModelPopupResponse
import jo.RxObservable
import retrofit2.Response
import tq.BaseAmountEntryUseCase
import tq.Post

/**
 * Every path starts with "RMEngagementModel/"; a new method must keep that prefix to match
 * SERVICE_NAME.
 */
public interface RMEngagementModelService {
    @Post("RMEngagementModel/ChangeNewEngagementTabContext")
    fun changeNewEngagementTabContext(@BaseAmountEntryUseCase request: RestRequest<ChangeNewEngagementTabContextRequest>): RxObservable<Response<ChangeNewEngagementTabContextResponse>>

    @Post("RMEngagementModel/GetUnreadMessagesCountForNewEngagementTab")
    fun getUnreadMessagesCountForNewEngagementTab(@BaseAmountEntryUseCase request: RestRequest<GetUnreadMessagesCountForNewEngagementTabRequest>): RxObservable<Response<GetUnreadMessagesCountForNewEngagementTabResponse>>

    @Post("RMEngagementModel/ShouldDisplayNewEngagementModelPopup")
    fun shouldDisplayNewEngagementModelPopup(@BaseAmountEntryUseCase request: RestRequest<ShouldDisplayNewEngagementModelPopupRequest>): RxObservable<Response<ShouldDisplayNewEngagementModelPopupResponse>>

    /**
     * Both request and result are Unit, so success can be judged only from the retrofit2 Response
     * status, not a body.
     */
    @Post("RMEngagementModel/TerminateInitializedInteraction")
    fun terminateInitializedInteraction(@BaseAmountEntryUseCase request: RestRequest<Unit>): RxObservable<Response<Unit>>

    /**
     * Must equal the path prefix used in each annotation above.
     */
    companion object {
        const val SERVICE_NAME = "RMEngagementModel"
    }
}

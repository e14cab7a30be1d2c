/*
 * Declares a Retrofit interface for four POST endpoints under RMEngagementModel. Each call wraps
 * its payload in a RestRequest and yields an Observable of Response. HTTP error statuses therefore
 * arrive as emitted items that callers must inspect, while network failures still go to onError.
 */
package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.ChangeNewEngagementTabContextRequest
import com.zennotor.vcc.android.rest.ChangeNewEngagementTabContextResponse
import com.zennotor.vcc.android.rest.GetUnreadMessagesCountForNewEngagementTabRequest
import com.zennotor.vcc.android.rest.GetUnreadMessagesCountForNewEngagementTabResponse
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.android.rest.ShouldDisplayNewEngagementModelPopupRequest
import com.zennotor.vcc.android.rest.ShouldDisplayNewEngagementModelPopupResponse
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

public interface RMEngagementModelService {
    @POST("RMEngagementModel/ChangeNewEngagementTabContext")
    fun changeNewEngagementTabContext(@Body request: RestRequest<ChangeNewEngagementTabContextRequest>): Observable<Response<ChangeNewEngagementTabContextResponse>>

    @POST("RMEngagementModel/GetUnreadMessagesCountForNewEngagementTab")
    fun getUnreadMessagesCountForNewEngagementTab(@Body request: RestRequest<GetUnreadMessagesCountForNewEngagementTabRequest>): Observable<Response<GetUnreadMessagesCountForNewEngagementTabResponse>>

    @POST("RMEngagementModel/ShouldDisplayNewEngagementModelPopup")
    fun shouldDisplayNewEngagementModelPopup(@Body request: RestRequest<ShouldDisplayNewEngagementModelPopupRequest>): Observable<Response<ShouldDisplayNewEngagementModelPopupResponse>>

    /**
     * Sends a RestRequest with no payload of its own, and the Unit response type leaves callers
     * only the status code and headers to act on.
     */
    @POST("RMEngagementModel/TerminateInitializedInteraction")
    fun terminateInitializedInteraction(@Body request: RestRequest<Unit>): Observable<Response<Unit>>

    companion object {
        // Must match the prefix of every path in this interface.
        const val SERVICE_NAME = "RMEngagementModel"
    }
}

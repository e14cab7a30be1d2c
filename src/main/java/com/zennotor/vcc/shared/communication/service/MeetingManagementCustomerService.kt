/*
 * Retrofit contract with one POST that sends a MeetingManagementInfoRequest inside a RestRequest
 * and returns a MeetingManagementInfoResponse wrapped in Response. The caller therefore sees the
 * status code as well as the parsed body.
 */
package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.MeetingManagementInfoRequest
import com.zennotor.vcc.android.rest.MeetingManagementInfoResponse
import com.zennotor.vcc.android.rest.RestRequest
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface MeetingManagementCustomerService {
    @POST("MeetingManagementCustomer/GetMeetingInfo")
    fun getMeetingInfo(@Body request: RestRequest<MeetingManagementInfoRequest>): Observable<Response<MeetingManagementInfoResponse>>

    companion object {
        const val SERVICE_NAME: String = "MeetingManagementCustomer"
    }
}

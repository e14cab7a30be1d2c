/*
 * Declares a Retrofit interface with one POST endpoint that sends a TermsResponseListDto in a
 * RestRequest; the Unit response type leaves callers only the HTTP status to check.
 */
package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.android.rest.TermsResponseListDto
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

public interface TermsService {
    @POST("Terms/AcceptTerms")
    fun acceptTerms(@Body request: RestRequest<TermsResponseListDto>): Observable<Response<Unit>>

    companion object {
        const val SERVICE_NAME = "Terms"
    }
}

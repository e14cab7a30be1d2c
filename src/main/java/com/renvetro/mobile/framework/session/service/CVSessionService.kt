/*
 * Declares Retrofit session calls: two logout overloads, a keep-alive GET with query parameters,
 * and a Completable GET to a caller-supplied URL. The import aliases map f_2 to GET, o_2 to POST,
 * u_2 to QueryMap and y_2 to Url.
 */
package com.renvetro.mobile.framework.session.service

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.QueryMap as u_2
import retrofit2.http.Url as y_2
import io.reactivex.rxjava3.core.Completable

interface CVSessionService {
    @o_2("portal-auth/logout")
    fun logout(@u_2 requestMap: Map<String, String>): Call<Boolean>

    @f_2
    fun logoutCitiVelocity(@y_2 logoutUrl: String): Completable

    @f_2("Relationship/KeepAliveServlet?whoami=IVC")
    fun keepAliveNextgen(@u_2 requestMap: Map<String, String>): Call<ResponseBody>

    @f_2("wsa/wsalogout")
    fun logout(): Call<ResponseBody>
}

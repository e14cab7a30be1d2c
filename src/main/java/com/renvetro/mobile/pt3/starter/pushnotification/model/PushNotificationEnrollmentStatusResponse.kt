/*
 * Describes the JSON shape of the push notification enrollment status reply for Gson. It shares
 * the same rs envelope of error data, header and success flag as the overview reply. Its payload
 * class declares no properties, so any fields the server sends inside rsData are dropped during
 * parsing.
 */
package com.renvetro.mobile.pt3.starter.pushnotification.model

import com.renvetro.mobile.framework.network.base.ApiResponseBase
import com.google.gson.annotations.SerializedName

class PushNotificationEnrollmentStatusResponse : ApiResponseBase() {

    @SerializedName("rs")
    private var rs: ResponseBody? = null

    class ErrorData {
        @SerializedName("code")
        private var code: String? = null

        @SerializedName("errorText")
        private var errorText: String? = null
    }

    class ResponseBody {
        @SerializedName("errorData")
        private var errorData: ErrorData? = null

        @SerializedName("rsData")
        private var rsData: RsData? = null

        @SerializedName("rsHeader")
        private var rsHeader: RsHeader? = null

        /**
         * Null when the reply omits success; this flag and errorData are the only parsed outcome
         * signals, since RsData carries nothing.
         */
        @SerializedName("success")
        private var success: Boolean? = null
    }

    class RsHeader {

        @SerializedName("autoAuthToken")
        private var autoAuthToken: String? = null

        @SerializedName("bizToken")
        private var bizToken: String? = null

        @SerializedName("currentTime")
        private var currentTime: String? = null

        @SerializedName("deviceBindDynamicToken")
        private var deviceBindDynamicToken: String? = null

        @SerializedName("deviceBindStaticToken")
        private var deviceBindStaticToken: String? = null

        @SerializedName("eventId")
        private var eventId: String? = null

        @SerializedName("eventIdExpiryTime")
        private var eventIdExpiryTime: String? = null

        @SerializedName("serverId")
        private var serverId: String? = null

        @SerializedName("serverRandomExpiryTime")
        private var serverRandomExpiryTime: String? = null

        @SerializedName("serverRandomNo")
        private var serverRandomNo: String? = null

        @SerializedName("standinAuthorizationCode")
        private var standinAuthorizationCode: String? = null

        @SerializedName("standinDataTimestamp")
        private var standinDataTimestamp: String? = null
    }

    /**
     * With no properties, Gson creates an empty RsData when rsData holds an object and leaves it
     * null when the key is absent.
     */
    class RsData

    /**
     * Reports only rs, not any state from ApiResponseBase.
     */
    override fun toString(): String {
        return "PushNotificationEnrollmentStatusResponse(rs=$rs)"
    }

}

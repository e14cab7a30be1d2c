/*
 * Describes the JSON shape of the push notification enrollment overview reply so that Gson can
 * fill it by reflection. Data flows from the root key rs into a ResponseBody. That body splits
 * into error details, a header of server tokens and times, a success flag and the payload. The
 * payload nests a CustomerEnrollmentOverview, which in turn holds a DeviceStatus. Every property
 * is nullable and starts as null, so any key missing from the reply leaves its field null rather
 * than failing the parse.
 */
package com.renvetro.mobile.pt3.starter.pushnotification.model

import com.renvetro.mobile.framework.network.base.ApiResponseBase
import com.google.gson.annotations.SerializedName

class PushNotificationEnrollmentOverviewResponse : ApiResponseBase() {

    /**
     * Root of the parsed reply; it stays null when the body has no rs key.
     */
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
         * This is a nullable Boolean, so a reply that omits success leaves null, which is distinct
         * from an explicit false.
         */
        @SerializedName("success")
        private var success: Boolean? = null
    }

    /**
     * Times, expiry values and tokens are all kept as raw strings; nothing here parses or checks
     * them.
     */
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

    class RsData {

        /**
         * The JSON key must match this long name exactly, or Gson leaves the field null.
         */
        @SerializedName("retrieveCustomerPushNotificationsEnrollmentOverviewResponse")
        private var retrieveCustomerPushNotificationsEnrollmentOverviewResponse: CustomerEnrollmentOverview? = null
    }

    class CustomerEnrollmentOverview {

        @SerializedName("deviceIdChangedFlag")
        private var deviceIdChangedFlag: Boolean? = null

        @SerializedName("deviceStatus")
        private var deviceStatus: DeviceStatus? = null

        @SerializedName("mandatoryPushOptOutFlag")
        private var mandatoryPushOptOutFlag: Boolean? = null

        @SerializedName("multipleCustomerEnrolledFlag")
        private var multipleCustomerEnrolledFlag: Boolean? = null

        @SerializedName("serviceAlertFlag")
        private var serviceAlertFlag: Boolean? = null
    }

    class DeviceStatus {
        @SerializedName("customerId")
        private var customerId: String? = null

        @SerializedName("deviceId")
        private var deviceId: String? = null

        @SerializedName("deviceToken")
        private var deviceToken: String? = null

        @SerializedName("deviceType")
        private var deviceType: String? = null

        @SerializedName("enrollmentId")
        private var enrollmentId: String? = null

        @SerializedName("mineLioFlag")
        private var mineLioFlag: Boolean? = null
    }

    /**
     * Prints only rs; fields inherited from ApiResponseBase do not appear.
     */
    override fun toString(): String {
        return "PushNotificationEnrollmentOverviewResponse(rs=$rs)"
    }

}

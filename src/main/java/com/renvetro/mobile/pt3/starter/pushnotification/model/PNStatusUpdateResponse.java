/*
 * Reply to getPNStatusUpdate, read through ApiResponseWrapperAlt. The payload sits under a JSON
 * key literally named "200", which Gson maps onto responseObj200.
 */
package com.renvetro.mobile.pt3.starter.pushnotification.model;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PNStatusUpdateResponse extends BaseResponse {
    @SerializedName("200")
    @Expose
    private StatusResponse200 responseObj200;

    /**
     * Returns null when the reply has no "200" key, so callers must check it before reading the
     * description or the enrollment flag.
     */
    public StatusResponse200 getResponseObj200() {
        return responseObj200;
    }

    public static class StatusResponse200 {
        @Expose
        @SerializedName("description")
        private String description;

        public String getDescription() {
            return description;
        }

        @Expose
        @SerializedName("isAAEnrollmentMatched")
        private String isAAEnrollmentMatched;

        public String getIsAAEnrollmentMatched() {
            return isAAEnrollmentMatched;
        }
    }
}

package com.renvetro.mobile.framework.network.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The response envelope answering an ApiRequestEnvelopeAlt: {"rs": {"success", "rsHeader",
 * "rsData", "errorData"}}, rsData being the payload of type T.
 */
public class ApiResponseWrapperAlt<T> {

    @SerializedName("rs")
    @Expose
    private ResponseData<T> response;

    /** The payload, or null when the envelope or its data is missing. */
    public T getResponseData() {
        return response == null ? null : response.getRsData();
    }

    public ResponseData<T> getResponse() {
        return response;
    }

    public static class ResponseData<T> {

        @SerializedName("success")
        @Expose
        private Boolean success;

        @SerializedName("rsHeader")
        @Expose
        private ResponseHeader rsHeader;

        @SerializedName("rsData")
        @Expose
        private T rsData;

        @SerializedName("errorData")
        @Expose
        private Object errorData;

        public Object getErrorData() {
            return errorData;
        }

        public T getRsData() {
            return rsData;
        }

        public Boolean getSuccess() {
            return success;
        }

        public boolean isSuccess() {
            return Boolean.TRUE.equals(success);
        }

        /** The "success" flag, under the name some callers read it by. */
        public Boolean getStatus() {
            return success;
        }
    }

    private static class ResponseHeader {

        @SerializedName("serverRandomNo")
        @Expose
        private String serverRandomNo;

        @SerializedName("serverRandomExpiryTime")
        @Expose
        private String serverRandomExpiryTime;
    }
}

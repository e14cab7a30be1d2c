/*
 * Maps a notify-call reply holding type, code and details strings plus a nested moreInfo object
 * with verification type, session token and control flow id. No getters are declared, so the
 * private values are read by reflection or from within the class.
 */
package com.renvetro.mobile.pt3.sfaceverification.model;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IprooveNotifyCallResponse extends BaseResponse {

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("details")
    @Expose
    private String details;

    @SerializedName("moreInfo")
    @Expose
    private IprooveMoreInfo mMoreInfo;

    public class IprooveMoreInfo {

        @SerializedName("verificationType")
        @Expose
        private String mVerificationType;

        @SerializedName("sessionToken")
        @Expose
        private String mSessionToken;

        @SerializedName("controlFlowId")
        private String mControlFlowId;

    }

}

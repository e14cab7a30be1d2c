/*
 * Carries the PayID details-inquiry result. Gson fills the four annotated fields from the response
 * JSON, while proxyValue can be filled by its own field name or set afterwards through its setter.
 * Only the status and nickname are read back here.
 */
package com.renvetro.mobile.payment.payid.data.response;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class DetailsInquiryResponse extends BaseResponse{

    @SerializedName("proxyNickName")
    private String mProxyNickName;
    @SerializedName("accountProxyStatus")
    private String mAccountProxyStatus;
    @SerializedName("accountProxyBankName")
    private String mAccountProxyBankName;
    @SerializedName("localLanguageProxyNickName")
    private String mLocalLanguageProxyNickName;
    
    private String proxyValue;

    public String getProxyValue() {
        return proxyValue;
    }

    public void setProxyValue(String proxyValue) {
        this.proxyValue = proxyValue;
    }

    public String getAccountProxyStatus() {
        return mAccountProxyStatus;
    }

    public String getProxyNickName() {
        return mProxyNickName;
    }
    
}

/*
 * Carries the controlFlowId and encryptedUserName keys of a scope-init reply, filled by Gson and
 * read through two getters.
 */
package com.renvetro.mobile.pt3.services.identity.plugin.model;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class ScopeInitResponse extends BaseResponse {

    @SerializedName("controlFlowId")
    private String controlFlowId;

    /**
     * The getter hands this back as received, with no decryption here.
     */
    @SerializedName("encryptedUserName")
    private String mEncryptedUserName;

    public String getControlFlowId() {
        return controlFlowId;
    }

    public String getEncryptedUserName() {
        return mEncryptedUserName;
    }
}

package com.renvetro.mobile.pt3.starter.authentication.data.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;

/**
 * Terms and policy acceptance request of the sign-on flow.
 */
public class BctcTncRequest extends ApiRequest {
    private String tncPdfVersion;
    private String policyPdfVersion;
    private String deviceId;
    private String updateType;
    private String acceptTime;

    public String getTncPdfVersion() {
        return tncPdfVersion;
    }

    public void setTncPdfVersion(String tncPdfVersion) {
        this.tncPdfVersion = tncPdfVersion;
    }

    public String getPolicyPdfVersion() {
        return policyPdfVersion;
    }

    public void setPolicyPdfVersion(String policyPdfVersion) {
        this.policyPdfVersion = policyPdfVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUpdateType() {
        return updateType;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }
    public BctcTncRequest(String moduleName, String screenName, String apiUri) {
        super(moduleName, screenName, apiUri);
    }
}

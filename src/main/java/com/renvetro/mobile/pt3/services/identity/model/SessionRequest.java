/*
 * Login session request that adds device-profiling and session fields, each under its annotated
 * JSON key. It always uses the FINGERPRINT modality with ready false. The fields are filled
 * through setters after construction.
 */
package com.renvetro.mobile.pt3.services.identity.model;

import com.google.gson.annotations.SerializedName;

public class SessionRequest extends ModalityRequest {
    public SessionRequest(String requestId) {
        super(requestId);
    }

    /**
     * tmxProfileResult has no setter read here and stays null until setTmxProfileResult is called.
     */
    @SerializedName("tmxProfileResult")
    String tmxProfileResult;
    @SerializedName("tmxSessionId")
    String tmxSessionId;
    @SerializedName("tmxWebSessionId")
    String tmxWebSessionId;
    @SerializedName("ipAddress")
    String ipAddress;
    @SerializedName("sessionLang")
    String sessionLang;
    @SerializedName("base64Format")
    boolean base64Format;

    public void setBase64Format(boolean base64Format) {
        this.base64Format = base64Format;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    @Override
    public String toString() {
        // Only the session fields are listed, and tmxProfileResult alone is unquoted. Unset fields
        // print "null", and base64Format and the inherited fields are left out.
        return
                "tmxProfileResult=" + tmxProfileResult +
                        " | tmxSessionId='" + tmxSessionId + '\'' +
                        ", tmxWebSessionId='" + tmxWebSessionId + '\'' +
                        ", ipAddress='" + ipAddress + '\'' +
                        ", sessionLang='" + sessionLang + '\'';
    }

    public void setSessionLang(String sessionLang) {
        this.sessionLang = sessionLang;
    }

    public void setTmxProfileResult(String tmxProfileResult) {
        this.tmxProfileResult = tmxProfileResult;
    }

    public void setTmxSessionId(String tmxSessionId) {
        this.tmxSessionId = tmxSessionId;
    }

    public void setTmxWebSessionId(String tmxWebSessionId) {
        this.tmxWebSessionId = tmxWebSessionId;
    }
}

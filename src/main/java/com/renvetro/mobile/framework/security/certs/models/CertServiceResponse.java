package com.renvetro.mobile.framework.security.certs.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * What the certificate service answers: a Base64 payload of certificate records, its signature
 * and the version of the certificate that signed it.
 */
public class CertServiceResponse {

    @Expose
    @SerializedName("certificateVersion")
    private String certificateVersion;

    @Expose
    @SerializedName("certPayload")
    private String certPayload;

    @Expose
    @SerializedName("certSignature")
    private String certSignature;

    public String getCertificateVersion() {
        return certificateVersion;
    }

    public String getCertPayload() {
        return certPayload;
    }

    public String getCertSignature() {
        return certSignature;
    }
}

package com.renvetro.mobile.framework.security.certs.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One certificate of a decoded certificate payload: its version, the date it may be used until,
 * its alias and the certificate text itself.
 */
public class CertRecord {

    @Expose
    @SerializedName("version")
    private String version;

    @Expose
    @SerializedName("useBy")
    private String useBy;

    @Expose
    @SerializedName("aliasName")
    private String aliasName;

    @Expose
    @SerializedName("certRecord")
    private String certRecord;

    public String getVersion() {
        return version;
    }

    public String getUseBy() {
        return useBy;
    }

    public String getAliasName() {
        return aliasName;
    }

    public String getCertRecord() {
        return certRecord;
    }
}

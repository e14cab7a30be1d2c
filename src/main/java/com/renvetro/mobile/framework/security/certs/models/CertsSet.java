package com.renvetro.mobile.framework.security.certs.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The certificates of one kind (pinning, API, E2E, ...) as stored on the device: the records, the
 * version in use and the underscore-separated versions that were disabled.
 */
public class CertsSet {

    @Expose
    @SerializedName("certRecords")
    private List<CertRecord> certRecords;

    @Expose
    @SerializedName("activeVersion")
    private String activeVersion;

    @Expose
    @SerializedName("disabledVersions")
    private String disabledVersions;

    public List<CertRecord> getCertRecords() {
        return certRecords;
    }

    public void setCertRecords(List<CertRecord> certRecords) {
        this.certRecords = certRecords;
    }

    public String getActiveVersion() {
        return activeVersion;
    }

    public void setActiveVersion(String activeVersion) {
        this.activeVersion = activeVersion;
    }

    public String getDisabledVersions() {
        return disabledVersions;
    }

    public void setDisabledVersions(String disabledVersions) {
        this.disabledVersions = disabledVersions;
    }
}

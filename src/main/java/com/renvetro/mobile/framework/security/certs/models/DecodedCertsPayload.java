/*
 * Gson model for a decoded certificate payload: an enableCertPinning string plus one list of
 * CertRecord entries per certificate kind, under the JSON keys api, e2e, webServer, drupal,
 * glassbox and appro. The accessors only read or replace these fields, returning the stored list
 * itself rather than a copy.
 */
package com.renvetro.mobile.framework.security.certs.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DecodedCertsPayload {

    /**
     * Held as text; Gson reads a JSON true or false here as the string "true" or "false".
     */
    @Expose
    @SerializedName("enableCertPinning")
    private String enableCertPinning;

    /**
     * A missing key leaves the list null rather than empty, so readers must check for both.
     */
    @Expose
    @SerializedName("api")
    private List<CertRecord> certAPIRecord;

    @Expose
    @SerializedName("e2e")
    private List<CertRecord> certE2ERecord;

    /**
     * The webServer key fills the field and accessors named certPINRecord, so the Java name does
     * not match the JSON key.
     */
    @Expose
    @SerializedName("webServer")
    private List<CertRecord> certPINRecord;

    @Expose
    @SerializedName("drupal")
    private List<CertRecord> certDrupalRecord;

    @Expose
    @SerializedName("glassbox")
    private List<CertRecord> certGlassBoxRecord;

    @Expose
    @SerializedName("appro")
    private List<CertRecord> certApproRecord;

    public String getEnableCertPinning() {
        return enableCertPinning;
    }

    public List<CertRecord> getCertAPIRecord() {
        return certAPIRecord;
    }

    public List<CertRecord> getCertE2ERecord() {
        return certE2ERecord;
    }

    public List<CertRecord> getCertPINRecord() {
        return certPINRecord;
    }

    public List<CertRecord> getCertDrupalRecord() {
        return certDrupalRecord;
    }

    public List<CertRecord> getCertApproRecord() { return certApproRecord; }

    public List<CertRecord> getCertGlassBoxRecord() {
        return certGlassBoxRecord;
    }

    public void setEnableCertPinning(String enableCertPinning) {
        this.enableCertPinning = enableCertPinning;
    }

    /**
     * Stores the given list reference, so later changes to that list by the caller are seen
     * through the getter.
     */
    public void setCertAPIRecord(List<CertRecord> certAPIRecord) {
        this.certAPIRecord = certAPIRecord;
    }

    public void setCertE2ERecord(List<CertRecord> certE2ERecord) {
        this.certE2ERecord = certE2ERecord;
    }

    public void setCertPINRecord(List<CertRecord> certPINRecord) {
        this.certPINRecord = certPINRecord;
    }

    public void setCertDrupalRecord(List<CertRecord> certDrupalRecord) {
        this.certDrupalRecord = certDrupalRecord;
    }

    public void setCertApproRecord(List<CertRecord> certApproRecord) {
        this.certApproRecord = certApproRecord;
    }

    public void setCertGlassBoxRecord(List<CertRecord> certGlassBoxRecord) {
        this.certGlassBoxRecord = certGlassBoxRecord;
    }
}

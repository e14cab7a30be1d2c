/*
 * Gson data model for a JSON document that carries three certificate records under the keys
 * certAPIRecord, certE2ERecord and certPINRecord. Gson fills the top-level object and its three
 * nested record types by reflection, matching each JSON key to the field named in its
 * SerializedName annotation; the getters and setters only read and replace those fields. Every
 * value, including flags, versions and timestamps, is held as a raw string, so any parsing into
 * booleans, numbers or dates is left to the code that reads the records. A key missing from the
 * JSON leaves its field null, so readers must handle null for any record or value.
 */
package com.renvetro.mobile.framework.security.certs.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CertRecords {
    /**
     * Expose marks the field for Gson builders that skip fields without it. SerializedName fixes
     * the JSON key, so renaming the Java field is harmless, but changing the annotation string
     * breaks the mapping.
     */
    @Expose
    @SerializedName("certAPIRecord")
    private CertAPIRecord certAPIRecord;

    @Expose
    @SerializedName("certE2ERecord")
    private CertE2ERecord certE2ERecord;

    @Expose
    @SerializedName("certPINRecord")
    private CertPINRecord certPINRecord;

    /**
     * Returns null when the JSON had no certAPIRecord key or when Gson has not filled this object.
     */
    public CertAPIRecord getCertAPIRecord() {
        return certAPIRecord;
    }

    public CertE2ERecord getCertE2ERecord() {
        return certE2ERecord;
    }

    public CertPINRecord getCertPINRecord() {
        return certPINRecord;
    }

    /**
     * Setters replace a whole record; with Gson's default settings a record left null is omitted
     * when this object is serialized.
     */
    public void setCertAPIRecord(CertAPIRecord certAPIRecord) {
        this.certAPIRecord = certAPIRecord;
    }

    public void setCertE2ERecord(CertE2ERecord certE2ERecord) {
        this.certE2ERecord = certE2ERecord;
    }

    public void setCertPINRecord(CertPINRecord certPINRecord) {
        this.certPINRecord = certPINRecord;
    }


    /**
     * Static nested so Gson can create instances without an enclosing CertRecords object. This
     * pinning record also carries a hostname, a command and a useCertPINwithNewOrOldNow value,
     * which the other two records lack.
     */
    public static class CertPINRecord {
        /**
         * New and old base64 values sit side by side, each with its own expiry field, so both can
         * be held at once.
         */
        @Expose
        @SerializedName("base64CertPINNew")
        private String base64CertPINNew;
        @Expose
        @SerializedName("base64CertPINOld")
        private String base64CertPINOld;
        /**
         * The key is spelled cacheUpdateIndentifier in all three records; the annotation must keep
         * that exact spelling to match incoming JSON.
         */
        @Expose
        @SerializedName("cacheUpdateIndentifier")
        private String cacheUpdateIndentifier;
        @Expose
        @SerializedName("command")
        private String command;
        /**
         * A String, not a boolean: Gson reads a JSON true or false literal into a String field as
         * its text, so readers compare against "true" or "false".
         */
        @Expose
        @SerializedName("disableCertPIN")
        private String disableCertPIN;
        @Expose
        @SerializedName("hostname")
        private String hostname;
        /**
         * Expiry values are strings too; a JSON number here is read as its text, for example 12345
         * becomes "12345".
         */
        @Expose
        @SerializedName("newexpiryTimeStamp")
        private String newexpiryTimeStamp;
        @Expose
        @SerializedName("oldexpiryTimeStamp")
        private String oldexpiryTimeStamp;
        /**
         * Stored as the raw JSON string; this class does not check it against useNewCert or
         * useOldCert.
         */
        @Expose
        @SerializedName("useCertPINwithNewOrOldNow")
        private String useCertPINwithNewOrOldNow;
        @Expose
        @SerializedName("useNewCert")
        private String useNewCert;
        @Expose
        @SerializedName("useOldCert")
        private String useOldCert;
        @Expose
        @SerializedName("version")
        private String version;

        /**
         * Plain accessors with no checks; each returns whatever Gson or a setter last stored,
         * possibly null.
         */
        public String getBase64CertPINNew() {
            return base64CertPINNew;
        }

        public String getBase64CertPINOld() {
            return base64CertPINOld;
        }

        public String getCacheUpdateIndentifier() {
            return cacheUpdateIndentifier;
        }

        public String getCommand() {
            return command;
        }

        public String getDisableCertPIN() {
            return disableCertPIN;
        }

        public String getHostname() {
            return hostname;
        }

        public String getNewexpiryTimeStamp() {
            return newexpiryTimeStamp;
        }

        public String getOldexpiryTimeStamp() {
            return oldexpiryTimeStamp;
        }

        public String getUseCertPINwithNewOrOldNow() {
            return useCertPINwithNewOrOldNow;
        }

        public String getUseNewCert() {
            return useNewCert;
        }

        public String getUseOldCert() {
            return useOldCert;
        }

        public String getVersion() {
            return version;
        }

        public void setBase64CertPINNew(String base64CertPINNew) {
            this.base64CertPINNew = base64CertPINNew;
        }

        public void setBase64CertPINOld(String base64CertPINOld) {
            this.base64CertPINOld = base64CertPINOld;
        }

        public void setCacheUpdateIndentifier(String cacheUpdateIndentifier) {
            this.cacheUpdateIndentifier = cacheUpdateIndentifier;
        }

        public void setCommand(String command) {
            this.command = command;
        }

        public void setDisableCertPIN(String disableCertPIN) {
            this.disableCertPIN = disableCertPIN;
        }

        public void setHostname(String hostname) {
            this.hostname = hostname;
        }

        public void setNewexpiryTimeStamp(String newexpiryTimeStamp) {
            this.newexpiryTimeStamp = newexpiryTimeStamp;
        }

        public void setOldexpiryTimeStamp(String oldexpiryTimeStamp) {
            this.oldexpiryTimeStamp = oldexpiryTimeStamp;
        }

        public void setUseCertPINwithNewOrOldNow(String useCertPINwithNewOrOldNow) {
            this.useCertPINwithNewOrOldNow = useCertPINwithNewOrOldNow;
        }

        public void setUseNewCert(String useNewCert) {
            this.useNewCert = useNewCert;
        }

        public void setUseOldCert(String useOldCert) {
            this.useOldCert = useOldCert;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    /**
     * API certificate record: new and old base64 certificates with their expiry strings, the use
     * flags, a version, the cache identifier, and a disableCertPIN value under the same key the
     * pinning record uses.
     */
    public static class CertAPIRecord {
        @Expose
        @SerializedName("base64NewAPICert")
        private String base64NewAPICert;

        @Expose
        @SerializedName("base64OldAPICert")
        private String base64OldAPICert;

        @Expose
        @SerializedName("cacheUpdateIndentifier")
        private String cacheUpdateIndentifier;

        /**
         * Uses the same disableCertPIN key as the other two records, so one JSON shape for this
         * value serves all three.
         */
        @Expose
        @SerializedName("disableCertPIN")
        private String disableCertPIN;

        @Expose
        @SerializedName("newexpiryTimeStamp")
        private String newexpiryTimeStamp;

        @Expose
        @SerializedName("oldexpiryTimeStamp")
        private String oldexpiryTimeStamp;

        @Expose
        @SerializedName("useNewCert")
        private String useNewCert;

        @Expose
        @SerializedName("useOldCert")
        private String useOldCert;

        @Expose
        @SerializedName("version")
        private String version;

        /**
         * Returns the base64 text exactly as received; any decoding is up to the caller.
         */
        public String getBase64NewAPICert() {
            return base64NewAPICert;
        }

        public String getBase64OldAPICert() {
            return base64OldAPICert;
        }

        public String getCacheUpdateIndentifier() {
            return cacheUpdateIndentifier;
        }

        public String getDisableCertPIN() {
            return disableCertPIN;
        }

        public String getNewexpiryTimeStamp() {
            return newexpiryTimeStamp;
        }

        public String getOldexpiryTimeStamp() {
            return oldexpiryTimeStamp;
        }

        public String getUseNewCert() {
            return useNewCert;
        }

        public String getUseOldCert() {
            return useOldCert;
        }

        public String getVersion() {
            return version;
        }

        public void setBase64NewAPICert(String base64NewAPICert) {
            this.base64NewAPICert = base64NewAPICert;
        }

        public void setBase64OldAPICert(String base64OldAPICert) {
            this.base64OldAPICert = base64OldAPICert;
        }

        public void setCacheUpdateIndentifier(String cacheUpdateIndentifier) {
            this.cacheUpdateIndentifier = cacheUpdateIndentifier;
        }

        public void setDisableCertPIN(String disableCertPIN) {
            this.disableCertPIN = disableCertPIN;
        }

        public void setNewexpiryTimeStamp(String newexpiryTimeStamp) {
            this.newexpiryTimeStamp = newexpiryTimeStamp;
        }

        public void setOldexpiryTimeStamp(String oldexpiryTimeStamp) {
            this.oldexpiryTimeStamp = oldexpiryTimeStamp;
        }

        public void setUseNewCert(String useNewCert) {
            this.useNewCert = useNewCert;
        }

        public void setUseOldCert(String useOldCert) {
            this.useOldCert = useOldCert;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    /**
     * E2E certificate record: the same new/old layout as the API record, plus certUsebyNow and a
     * separate timestamp value.
     */
    public static class CertE2ERecord {
        @Expose
        @SerializedName("base64NewE2ECert")
        private String base64NewE2ECert;

        @Expose
        @SerializedName("base64OldE2ECert")
        private String base64OldE2ECert;

        @Expose
        @SerializedName("cacheUpdateIndentifier")
        private String cacheUpdateIndentifier;

        /**
         * certUsebyNow and timestamp appear only in this record; both are raw strings.
         */
        @Expose
        @SerializedName("certUsebyNow")
        private String certUsebyNow;

        @Expose
        @SerializedName("disableCertPIN")
        private String disableCertPIN;

        @Expose
        @SerializedName("newexpiryTimeStamp")
        private String newexpiryTimeStamp;

        @Expose
        @SerializedName("oldexpiryTimeStamp")
        private String oldexpiryTimeStamp;

        @Expose
        @SerializedName("timestamp")
        private String timestamp;

        /**
         * useNewCert and useOldCert are separate strings, so the JSON may set both, either or
         * neither; this class does not reconcile them.
         */
        @Expose
        @SerializedName("useNewCert")
        private String useNewCert;

        @Expose
        @SerializedName("useOldCert")
        private String useOldCert;

        @Expose
        @SerializedName("version")
        private String version;

        public String getBase64NewE2ECert() {
            return base64NewE2ECert;
        }

        public String getBase64OldE2ECert() {
            return base64OldE2ECert;
        }

        public String getCacheUpdateIndentifier() {
            return cacheUpdateIndentifier;
        }

        public String getCertUsebyNow() {
            return certUsebyNow;
        }

        public String getDisableCertPIN() {
            return disableCertPIN;
        }

        public String getNewexpiryTimeStamp() {
            return newexpiryTimeStamp;
        }

        public String getOldexpiryTimeStamp() {
            return oldexpiryTimeStamp;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getUseNewCert() {
            return useNewCert;
        }

        public String getUseOldCert() {
            return useOldCert;
        }

        public String getVersion() {
            return version;
        }

        /**
         * Setting a value to null leaves its key out when Gson serializes with its default
         * settings.
         */
        public void setBase64NewE2ECert(String base64NewE2ECert) {
            this.base64NewE2ECert = base64NewE2ECert;
        }

        public void setBase64OldE2ECert(String base64OldE2ECert) {
            this.base64OldE2ECert = base64OldE2ECert;
        }

        public void setCacheUpdateIndentifier(String cacheUpdateIndentifier) {
            this.cacheUpdateIndentifier = cacheUpdateIndentifier;
        }

        public void setCertUsebyNow(String certUsebyNow) {
            this.certUsebyNow = certUsebyNow;
        }

        public void setDisableCertPIN(String disableCertPIN) {
            this.disableCertPIN = disableCertPIN;
        }

        public void setNewexpiryTimeStamp(String newexpiryTimeStamp) {
            this.newexpiryTimeStamp = newexpiryTimeStamp;
        }

        public void setOldexpiryTimeStamp(String oldexpiryTimeStamp) {
            this.oldexpiryTimeStamp = oldexpiryTimeStamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public void setUseNewCert(String useNewCert) {
            this.useNewCert = useNewCert;
        }

        public void setUseOldCert(String useOldCert) {
            this.useOldCert = useOldCert;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}

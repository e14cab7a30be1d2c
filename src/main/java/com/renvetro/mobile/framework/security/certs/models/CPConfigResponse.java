/*
 * Gson model of the certificate configuration response. The top level holds one cpVersion string
 * per environment plus a Config object with one nested entry per environment. Each entry extends
 * Env and carries appro, e2e and apiproxy sub-entries, each holding only a version string. The
 * environment subclasses add nothing, so they differ only in type and in the JSON key they are
 * bound to. Every field is marked @Expose, so it is kept even when Gson is set to skip fields
 * without that annotation.
 */
package com.renvetro.mobile.framework.security.certs.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CPConfigResponse {

    /**
     * Holds the per-environment domain versions. It is null if the response has no config key.
     */
    @Expose
    @SerializedName("config")
    private
    Config config;
    @Expose
    @SerializedName("pat1_cpVersion")
    private
    String pat1_cpVersion;
    @Expose
    @SerializedName("pat2_cpVersion")
    private
    String pat2_cpVersion;
    @Expose
    @SerializedName("pat3_cpVersion")
    private
    String pat3_cpVersion;
    @Expose
    @SerializedName("pat_cpVersion")
    private
    String pat_cpVersion;
    @Expose
    @SerializedName("prod_cpVersion")
    private
    String prod_cpVersion;
    @Expose
    @SerializedName("sit_cpVersion")
    private
    String sit_cpVersion;
    @Expose
    @SerializedName("uat1_cpVersion")
    private
    String uat1_cpVersion;
    @Expose
    @SerializedName("uat2_cpVersion")
    private
    String uat2_cpVersion;
    @Expose
    @SerializedName("uat3_cpVersion")
    private
    String uat3_cpVersion;
    @Expose
    @SerializedName("uat4_cpVersion")
    private
    String uat4_cpVersion;
    @Expose
    @SerializedName("uat_cpVersion")
    private
    String uat_cpVersion;

    /**
     * Plain accessors that neither derive nor default a value, so any key missing from the
     * response reads as null.
     */
    public Config getConfig() {
        return config;
    }

    public String getPat1_cpVersion() {
        return pat1_cpVersion;
    }

    public String getPat2_cpVersion() {
        return pat2_cpVersion;
    }

    public String getPat3_cpVersion() {
        return pat3_cpVersion;
    }

    public String getPat_cpVersion() {
        return pat_cpVersion;
    }

    public String getProd_cpVersion() {
        return prod_cpVersion;
    }

    public String getSit_cpVersion() {
        return sit_cpVersion;
    }

    public String getUat1_cpVersion() {
        return uat1_cpVersion;
    }

    public String getUat2_cpVersion() {
        return uat2_cpVersion;
    }

    public String getUat3_cpVersion() {
        return uat3_cpVersion;
    }

    public String getUat4_cpVersion() {
        return uat4_cpVersion;
    }

    public String getUat_cpVersion() {
        return uat_cpVersion;
    }

    /**
     * Only this level has setters. Config and the Env types are filled by Gson or, for Env, by
     * direct access to its public fields.
     */
    public void setConfig(Config config) {
        this.config = config;
    }

    public void setPat1_cpVersion(String pat1_cpVersion) {
        this.pat1_cpVersion = pat1_cpVersion;
    }

    public void setPat2_cpVersion(String pat2_cpVersion) {
        this.pat2_cpVersion = pat2_cpVersion;
    }

    public void setPat3_cpVersion(String pat3_cpVersion) {
        this.pat3_cpVersion = pat3_cpVersion;
    }

    public void setPat_cpVersion(String pat_cpVersion) {
        this.pat_cpVersion = pat_cpVersion;
    }

    public void setProd_cpVersion(String prod_cpVersion) {
        this.prod_cpVersion = prod_cpVersion;
    }

    public void setSit_cpVersion(String sit_cpVersion) {
        this.sit_cpVersion = sit_cpVersion;
    }

    public void setUat1_cpVersion(String uat1_cpVersion) {
        this.uat1_cpVersion = uat1_cpVersion;
    }

    public void setUat2_cpVersion(String uat2_cpVersion) {
        this.uat2_cpVersion = uat2_cpVersion;
    }

    public void setUat3_cpVersion(String uat3_cpVersion) {
        this.uat3_cpVersion = uat3_cpVersion;
    }

    public void setUat4_cpVersion(String uat4_cpVersion) {
        this.uat4_cpVersion = uat4_cpVersion;
    }

    public void setUat_cpVersion(String uat_cpVersion) {
        this.uat_cpVersion = uat_cpVersion;
    }

    /**
     * Has getters but no setters, so its environment entries come only from deserialization. An
     * environment absent from the JSON reads as null.
     */
    public class Config {
        @Expose
        @SerializedName("pat")
        private
        Pat pat;
        @Expose
        @SerializedName("pat1")
        private
        Pat1 pat1;
        @Expose
        @SerializedName("pat2")
        private
        Pat2 pat2;
        @Expose
        @SerializedName("pat3")
        private
        Pat3 pat3;
        @Expose
        @SerializedName("prod")
        private
        Prod prod;
        @Expose
        @SerializedName("sit")
        private
        Sit sit;
        @Expose
        @SerializedName("uat")
        private
        Uat uat;
        @Expose
        @SerializedName("uat1")
        private
        Uat1 uat1;
        @Expose
        @SerializedName("uat2")
        private
        Uat2 uat2;
        @Expose
        @SerializedName("uat3")
        private
        Uat3 uat3;

        /**
         * Adding an environment means adding a field here with its key, an empty Env subclass and
         * a getter. A matching top-level cpVersion field is also needed if the response carries
         * one.
         */
        @Expose
        @SerializedName("uat4")
        private
        Uat4 uat4;

        public Pat getPat() {
            return pat;
        }

        public Pat1 getPat1() {
            return pat1;
        }

        public Pat2 getPat2() {
            return pat2;
        }

        public Pat3 getPat3() {
            return pat3;
        }

        public Prod getProd() {
            return prod;
        }

        public Sit getSit() {
            return sit;
        }

        public Uat getUat() {
            return uat;
        }

        public Uat1 getUat1() {
            return uat1;
        }

        public Uat2 getUat2() {
            return uat2;
        }

        public Uat3 getUat3() {
            return uat3;
        }

        public Uat4 getUat4() {
            return uat4;
        }
    }

    /**
     * PAT environment
     */
    public class Pat extends Env {

    }

    /**
     * PAT1 Environment
     */
    public class Pat1 extends Env {

    }

    /**
     * PAT2 Environment
     */
    public class Pat2 extends Env {

    }

    /**
     * PAT3 Environment
     */
    public class Pat3 extends Env {

    }

    /**
     * Prod Environment
     */
    public class Prod extends Env {

    }

    /**
     * Sit Environment
     */
    public class Sit extends Env {

    }

    /**
     * UAT Environment
     */
    public class Uat extends Env {

    }

    /**
     * UAT1 Environment
     */
    public class Uat1 extends Env {

    }

    /**
     * UAT2 Environment
     */
    public class Uat2 extends Env {

    }

    /**
     * UAT3 Environment
     */
    public class Uat3 extends Env {

    }

    /**
     * UAT4 Environment
     */
    public class Uat4 extends Env {

    }

    /**
     * Base environment class
     */
    public class Env {
        /**
         * Public fields with no accessors. Each is null when its key is absent.
         */
        @Expose
        @SerializedName("appro")
        public Appro appro;
        @Expose
        @SerializedName("e2e")
        public E2e e2e;
        /**
         * Bound to the JSON key apiproxy, although the field and its type are named api and API.
         */
        @Expose
        @SerializedName("apiproxy")
        public API api;
    }

    /**
     * The shape shared by the three domain entries: a single version string.
     */
    public class CertDomainConfig {
        @Expose
        @SerializedName("version")
        public String version;
    }

    /**
     * Appro, E2e and API add no fields; the subclass only records which Env key the entry came
     * from.
     */
    public class Appro extends CertDomainConfig {


    }

    public class E2e extends CertDomainConfig {

    }

    public class API extends CertDomainConfig {

    }
}

/*
 * Gson-read domain settings exposing a feature flag, protocol, URL body and environment hosts.
 * Keys missing from the JSON leave strings and objects null and the flag false.
 */
package selneto;

import com.google.gson.annotations.SerializedName;

public class DomainConfig {

    @SerializedName("isLMFEnabled")
    private boolean mIsLMFEnabled;

    @SerializedName("langParam")
    private LangParam mLangParam;

    @SerializedName("domainEnv")
    private DomainEnv mDomainEnv;

    @SerializedName("protocol")
    private String mProtocol;

    @SerializedName("urlBody")
    private String mUrlBody;

    public boolean isLMFEnabled() {
        return mIsLMFEnabled;
    }

    public DomainEnv getDomainEnv() {
        return mDomainEnv;
    }

    public String getProtocol() {
        return mProtocol;
    }

    public String getUrlBody() {
        return mUrlBody;
    }

    /**
     * No accessors are defined, so these values are not readable outside the class.
     */
    public static class LangParam {

        @SerializedName("en")
        private String mEn;

        @SerializedName("zh")
        private String mZh;
    }

    /**
     * Maps DIT, UAT and PROD keys, but only PROD has a getter.
     */
    public static class DomainEnv {

        @SerializedName("DIT")
        private String mDIT;

        @SerializedName("UAT")
        private String mUAT;

        @SerializedName("PROD")
        private String mPROD;

        public String getProd() {
            return mPROD;
        }
    }
}

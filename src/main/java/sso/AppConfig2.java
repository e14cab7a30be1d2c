/*
 * Gson data model for a JSON configuration object. Each field is filled from the key named in its
 * @SerializedName, and the class offers only getters. Keys missing from the JSON leave object and
 * String fields null and boolean fields false. The nested static classes map inner objects the
 * same way.
 */
package sso;

import com.google.gson.annotations.SerializedName;

public class AppConfig2 {

    /**
     * JSON object keyed by environment name; DomainEnvUrls exposes only its PROD value.
     */
    @SerializedName("domainEnv")
    private DomainEnvUrls mDomainEnv;

    @SerializedName("langParam")
    private LangParams mLangParam;

    @SerializedName("partnerId")
    private String mPartnerId;

    @SerializedName("protocol")
    private String mProtocol;

    @SerializedName("relayStateValue")
    private String mRelayStateValue;


    @SerializedName("isICEnabled")
    private boolean mIsICEnabled;

    @SerializedName("urlBody")
    private String mUrlBody;
    /**
     * Unlike the other fields, this one has no m prefix; Gson still reads the key named in the
     * annotation.
     */
    @SerializedName("isMFATypeSupported")
    private boolean isMFATypeSupported;

    /**
     * Inner object whose PROD value is readable through getProdUrl.
     */
    @SerializedName("consumerOrgCode")
    private ConsumerOrgUrls mConsumerOrgCode;

    public ConsumerOrgUrls getConsumerOrgCode() {
        return mConsumerOrgCode;
    }


    public DomainEnvUrls getDomainEnv() {
        return mDomainEnv;
    }



    public boolean isICEnabled() {
        return mIsICEnabled;
    }

    public boolean isMFATypeSupported() {
        return isMFATypeSupported;
    }

    public LangParams getLangParam() {
        return mLangParam;
    }

    public String getPartnerId() {
        return mPartnerId;
    }

    public String getProtocol() {
        return mProtocol;
    }

    public String getRelayStateValue() {
        return mRelayStateValue;
    }

    public String getUrlBody() {
        return mUrlBody;
    }

    /**
     * Holds one string for each of the keys DIT, PROD, UAT1 and UAT2; only PROD has a getter.
     */
    public static class DomainEnvUrls {

        @SerializedName("DIT")
        private String mDIT;

        @SerializedName("PROD")
        private String mPROD;

        public String getProdUrl() {
            return mPROD;
        }

        @SerializedName("UAT1")
        private String mUAT1;

        @SerializedName("UAT2")
        private String mUAT2;
    }


    /**
     * Same layout as DomainEnvUrls, with the keys UAT and PROD; getProdUrl reads PROD.
     */
    public static class ConsumerOrgUrls {

        @SerializedName("UAT")
        private String mUAT;

        public String getProdUrl() {
            return mPROD;
        }

        @SerializedName("PROD")
        private String mPROD;
    }

    /**
     * Strings for the en and zh keys.
     */
    public static class LangParams {

        @SerializedName("en")
        private String mEn;

        @SerializedName("zh")
        private String mZh;

        public String getEn() {
            return mEn;
        }

        public String getZh() {
            return mZh;
        }
    }

    /**
     * org and channel share CodeValue, so each is read as an object holding a code string.
     */
    @SerializedName("org")
    private CodeValue mOrg;

    @SerializedName("channel")
    private CodeValue mChannel;

    @SerializedName("uiLocales")
    private UiLocales mUiLocales;

    @SerializedName("baseUrl")
    private String mBaseUrl;

    @SerializedName("path")
    private String mPath;

    @SerializedName("defaultUrl")
    private String mDefaultUrl;

    /**
     * These booleans are false when their keys are absent.
     */
    @SerializedName("isFeatureEnabled")
    private boolean mIsFeatureEnabled;

    @SerializedName("isMfaEnabled")
    private boolean mIsMfaEnabled;

    public CodeValue getOrg() {
        return mOrg;
    }

    public CodeValue getChannel() {
        return mChannel;
    }

    public UiLocales getUiLocales() {
        return mUiLocales;
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    public String getPath() {
        return mPath;
    }

    public String getDefaultUrl() {
        return mDefaultUrl;
    }

    public boolean isFeatureEnabled() {
        return mIsFeatureEnabled;
    }

    public boolean isMfaEnabled() {
        return mIsMfaEnabled;
    }

    public static class CodeValue {

        @SerializedName("code")
        private String mCode;

        public String getCode() {
            return mCode;
        }
    }

    /**
     * default is a Java keyword, so the field is named mDefault and the annotation carries the
     * JSON key.
     */
    public static class UiLocales {

        @SerializedName("default")
        private String mDefault;

        @SerializedName("alternate")
        private String mAlternate;

        public String getDefault() {
            return mDefault;
        }

        public String getAlternate() {
            return mAlternate;
        }
    }
}

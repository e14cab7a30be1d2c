/*
 * Gson model of an app-link configuration. Gson fills the private fields by reflection, matching
 * each JSON key to the name in @SerializedName, so Java field names can change freely but the key
 * strings cannot. Keys missing from the JSON leave booleans false and objects null. The nested
 * types hold per-environment strings keyed UAT, PROD and DIT, language strings, and single-code
 * entries. Of the environment strings only PROD has a getter, and LangParam has none.
 */
package app.applink.jwt;

import com.google.gson.annotations.SerializedName;

public class AppLinkConfig
{
    @SerializedName("isMFATypeSupported")
    private boolean isMFATypeSupported;

    @SerializedName("isAIAEnabled")
    private boolean mIsAIAEnabled;

    @SerializedName("consumerOrgCode")
    private ConsumerOrgCodes mConsumerOrgCode;

    @SerializedName("domainEnv")
    private DomainEnvironments mDomainEnv;

    @SerializedName("langParam")
    private LangParam mLangParam;

    /**
     * protocol, urlBody, baseUrl and path are plain strings with no defaults, so each getter
     * returns null when its key is absent from the JSON.
     */
    @SerializedName("protocol")
    private String mProtocol;

    @SerializedName("urlBody")
    private String mUrlBody;

    @SerializedName("baseUrl")
    private String mBaseUrl;

    @SerializedName("path")
    private String mPath;

    /**
     * Parsed from a JSON object whose code key holds the string; tenant and consumerOrg share the
     * CodeHolder type.
     */
    @SerializedName("tenant")
    private CodeHolder mTenant;

    @SerializedName("consumerOrg")
    private CodeHolder mConsumerOrg;

    public String getBaseUrl()
    {
        return mBaseUrl;
    }

    public String getPath()
    {
        return mPath;
    }

    public CodeHolder getTenant()
    {
        return mTenant;
    }

    public CodeHolder getConsumerOrg()
    {
        return mConsumerOrg;
    }

    /** A config entry that carries one code. */
    public static class CodeHolder
    {
        @SerializedName("code")
        private String mCode;

        public String getCode()
        {
            return mCode;
        }
    }

    public ConsumerOrgCodes getConsumerOrgCode()
    {
        return mConsumerOrgCode;
    }

    public DomainEnvironments getDomainEnv()
    {
        return mDomainEnv;
    }

    public boolean isAiaEnabled()
    {
        return mIsAIAEnabled;
    }

    public boolean isMfaTypeSupported()
    {
        return isMFATypeSupported;
    }

    public String getProtocol()
    {
        return mProtocol;
    }

    public String getUrlBody()
    {
        return mUrlBody;
    }

    public static class LangParam
    {
        @SerializedName("zh")
        private String mZh;

        @SerializedName("en")
        private String mEn;
    }

    /**
     * ConsumerOrgCodes and DomainEnvironments read the same UAT and PROD keys, and only
     * DomainEnvironments also reads DIT.
     */
    public static class ConsumerOrgCodes
    {
        @SerializedName("UAT")
        private String mUAT;

        @SerializedName("PROD")
        private String mPROD;

        public String getProd()
        {
            return mPROD;
        }
    }

    public static class DomainEnvironments
    {
        @SerializedName("UAT")
        private String mUAT;

        @SerializedName("PROD")
        private String mPROD;

        @SerializedName("DIT")
        private String mDIT;

        public String getProd()
        {
            return mPROD;
        }
    }
}

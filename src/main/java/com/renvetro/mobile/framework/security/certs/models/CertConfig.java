/*
 * Holds app-wide certificate settings in one shared instance that is created on first use. It
 * keeps flags for encryption certificates and enablement, identifiers of bundled certificates, and
 * one holder object per certificate kind (pinning, E2E, API, Drupal, GlassBox, Appro). Callers get
 * the instance through getInstance and then read or replace a holder, or change a holder in place
 * through its own setters. Every caller gets the same object, so a write is seen by all later
 * readers. The holders only store values, mostly strings taken from a cache, with no checks or
 * conversion.
 */
package com.renvetro.mobile.framework.security.certs.models;

import java.util.List;

public class CertConfig {

    public static final int NO_OF_CERTS_STORED_IN_DB = 6;
    /**
     * This field is public and also has a getter and setter, so writes may skip the setter; both
     * paths reach this one field, which defaults to false.
     */
    public boolean isEncryptionCertificateEnabled;
    /**
     * Shared instance, null until the first getInstance call creates it.
     */
    private static CertConfig certConfig;
    /**
     * Defaults to false; it is set and read separately from isEnabledInRule, and nothing in this
     * class combines the two.
     */
    private boolean isEnabledInWebConfig;
    private boolean isEnabledInRule;

    /**
     * Each holder starts as a new empty object, so its getter returns non-null unless a setter is
     * given null.
     */
    private PinningCertConfig mPinningCertConfig = new PinningCertConfig();
    private E2ECertConfig mE2ECertConfig = new E2ECertConfig();
    private ApiCertConfig mApiCertConfig = new ApiCertConfig();
    private DrupalCertConfig mDrupalCertConfig = new DrupalCertConfig();
    private GlassBoxCertConfig mGlassBoxCertConfig = new GlassBoxCertConfig();
    private ApproCertConfig mApproCertConfig = new ApproCertConfig();

    /**
     * Both bundled identifiers stay null until their setter is called.
     */
    private String mBundledApiCertIdentifier;
    private String mBundledE2ECertIdentifier;

    /**
     * Private, so instances come only from getInstance.
     */
    private CertConfig() {

    }

    /**
     * Creates the instance on the first call and returns that same object on every later call;
     * nothing resets it, so values set on it last as long as the class stays loaded.
     */
    public static CertConfig getInstance() {
        if (certConfig == null) {
            certConfig = new CertConfig();
        }

        return certConfig;
    }

    /**
     * Returns the live holder, not a copy, so changes made through its setters are seen by every
     * caller.
     */
    public ApiCertConfig getApiCertConfig() {
        return mApiCertConfig;
    }

    public String getBundledApiCertIdentifier() {
        return mBundledApiCertIdentifier;
    }

    public String getBundledE2ECertIdentifier() {
        return mBundledE2ECertIdentifier;
    }

    public DrupalCertConfig getDrupalCertConfig() {
        return mDrupalCertConfig;
    }

    public E2ECertConfig getE2ECertConfig() {
        return mE2ECertConfig;
    }

    public GlassBoxCertConfig getGlassBoxCertConfig() {
        return mGlassBoxCertConfig;
    }

    public PinningCertConfig getPinningCertConfig() {
        return mPinningCertConfig;
    }

    /**
     * The Appro accessors keep the m prefix in their names, unlike the other holders' accessors;
     * callers must use these exact names.
     */
    public ApproCertConfig getmApproCertConfig() {
        return mApproCertConfig;
    }

    public boolean isEnabledInRule() {
        return isEnabledInRule;
    }

    public boolean isEnabledInWebConfig() {
        return isEnabledInWebConfig;
    }

    public boolean isEncryptionCertificateEnabled() {
        return isEncryptionCertificateEnabled;
    }

    /**
     * Replaces the holder object; callers that fetched the old one earlier still hold it, and
     * passing null makes the getter return null.
     */
    public void setApiCertConfig(ApiCertConfig mApiCertConfig) {
        this.mApiCertConfig = mApiCertConfig;
    }

    public void setBundledApiCertIdentifier(String mBundledApiCertIdentifier) {
        this.mBundledApiCertIdentifier = mBundledApiCertIdentifier;
    }

    public void setBundledE2ECertIdentifier(String mBundledE2ECertIdentifier) {
        this.mBundledE2ECertIdentifier = mBundledE2ECertIdentifier;
    }

    public void setDrupalCertConfig(DrupalCertConfig mDrupalCertConfig) {
        this.mDrupalCertConfig = mDrupalCertConfig;
    }

    public void setE2ECertConfig(E2ECertConfig mE2ECertConfig) {
        this.mE2ECertConfig = mE2ECertConfig;
    }

    public void setEnabledInRule(boolean isEnabledInRule) {
        this.isEnabledInRule = isEnabledInRule;
    }

    public void setEnabledInWebConfig(boolean isEnabledInWebConfig) {
        this.isEnabledInWebConfig = isEnabledInWebConfig;
    }

    public void setEncryptionCertificateEnabled(boolean isEncryptionCertificateEnabled) {
        this.isEncryptionCertificateEnabled = isEncryptionCertificateEnabled;
    }

    public void setGlassBoxCertConfig(GlassBoxCertConfig mGlassBoxCertConfig) {
        this.mGlassBoxCertConfig = mGlassBoxCertConfig;
    }

    public void setPinningCertConfig(PinningCertConfig mPinningCertConfig) {
        this.mPinningCertConfig = mPinningCertConfig;
    }

    public void setmApproCertConfig(ApproCertConfig mApproCertConfig) {
        this.mApproCertConfig = mApproCertConfig;
    }

    /**
     * Pinning state: one certificate hash from the bundled certificate and one from the cache,
     * plus the cache identifier and two flags that both start as false.
     */
    public static class PinningCertConfig {
        private boolean isAnyActiveVersionAvail = false;
        private String mCacheUpdateIdentifier;
        private String mCertHashFromBundledCert;
        private String mCertHashFromCache;
        private boolean mPinningDisabledInCached = false;

        public String getCacheUpdateIdentifier() {
            return mCacheUpdateIdentifier;
        }

        public String getCertHashFromBundledCert() {
            return mCertHashFromBundledCert;
        }

        public String getCertHashFromCache() {
            return mCertHashFromCache;
        }

        /**
         * The getter and setter names drop the trailing d of the field name, so search by accessor
         * name rather than field name.
         */
        public boolean getPinningDisabledInCache() {
            return mPinningDisabledInCached;
        }

        public boolean isAnyActiveVersionAvail() {
            return isAnyActiveVersionAvail;
        }

        public void setAnyActiveVersionAvail(boolean anyActiveVersionAvail) {
            isAnyActiveVersionAvail = anyActiveVersionAvail;
        }

        public void setCacheUpdateIdentifier(String mCacheUpdateIdentifier) {
            this.mCacheUpdateIdentifier = mCacheUpdateIdentifier;
        }

        public void setCertHashFromBundledCert(String mCertHashFromBundledCert) {
            this.mCertHashFromBundledCert = mCertHashFromBundledCert;
        }

        public void setCertHashFromCache(String mCertHashFromCache) {
            this.mCertHashFromCache = mCertHashFromCache;
        }

        public void setPinningDisabledInCache(boolean mPinningDisabledInCached) {
            this.mPinningDisabledInCached = mPinningDisabledInCached;
        }
    }

    /**
     * E2E certificate holder: an alias name, the cached certificate string and the cache
     * identifier, all null until set.
     */
    public static class E2ECertConfig {
        private String mAliasName;
        private String mCacheUpdateIdentifier;
        private String mE2ECertFromCache;

        public String getAliasName() {
            return mAliasName;
        }

        public String getCacheUpdateIdentifier() {
            return mCacheUpdateIdentifier;
        }

        public String getE2ECertFromCache() {
            return mE2ECertFromCache;
        }

        public void setAliasName(String mAliasName) {
            this.mAliasName = mAliasName;
        }

        public void setCacheUpdateIdentifier(String mCacheUpdateIdentifier) {
            this.mCacheUpdateIdentifier = mCacheUpdateIdentifier;
        }

        public void setE2ECertFromCache(String mE2ECertFromCache) {
            this.mE2ECertFromCache = mE2ECertFromCache;
        }
    }

    /**
     * Same three values as the E2E holder, kept for the API certificate.
     */
    public static class ApiCertConfig {
        private String mAliasName;
        private String mApiCertFromCache;
        private String mCacheUpdateIdentifier;

        public String getAliasName() {
            return mAliasName;
        }

        public String getApiCertFromCache() {
            return mApiCertFromCache;
        }

        public String getCacheUpdateIdentifier() {
            return mCacheUpdateIdentifier;
        }

        public void setAliasName(String mAliasName) {
            this.mAliasName = mAliasName;
        }

        public void setApiCertFromCache(String mApiCertFromCache) {
            this.mApiCertFromCache = mApiCertFromCache;
        }

        public void setCacheUpdateIdentifier(String mCacheUpdateIdentifier) {
            this.mCacheUpdateIdentifier = mCacheUpdateIdentifier;
        }
    }

    /**
     * Only the cached certificate string can be read or written from outside.
     */
    public static class DrupalCertConfig {
        private String mCacheUpdateIdentifier;
        private String mDrupalCertFromCache;

        public String getDrupalCertFromCache() {
            return mDrupalCertFromCache;
        }

        public void setDrupalCertFromCache(String mDrupalCertFromCache) {
            this.mDrupalCertFromCache = mDrupalCertFromCache;
        }
    }

    public static class GlassBoxCertConfig {
        private String mCacheUpdateIdentifier;
        /**
         * A list rather than a single string, so several cached certificates can be held; null
         * until set.
         */
        private List<String> mGlassBoxCertFromCache;

        public String getCacheUpdateIdentifier() {
            return mCacheUpdateIdentifier;
        }

        public List<String> getGlassBoxCertFromCache() {
            return mGlassBoxCertFromCache;
        }

        public void setCacheUpdateIdentifier(String mCacheUpdateIdentifier) {
            this.mCacheUpdateIdentifier = mCacheUpdateIdentifier;
        }

        /**
         * Stores the given list reference itself, so later changes the caller makes to that list
         * show up here too.
         */
        public void setGlassBoxCertFromCache(List<String> mGlassBoxCertFromCache) {
            this.mGlassBoxCertFromCache = mGlassBoxCertFromCache;
        }
    }

    public static class ApproCertConfig {
        private String mCacheUpdateIdentifier;
        private String mApproCertFromCache;

        public String getApproCertFromCache() {
            return mApproCertFromCache;
        }

        public String getCacheUpdateIdentifier() {
            return mCacheUpdateIdentifier;
        }

        public void setCacheUpdateIdentifier(String mCacheUpdateIdentifier) {
            this.mCacheUpdateIdentifier = mCacheUpdateIdentifier;
        }

        /**
         * The setter keeps the m prefix in its name, unlike the getter.
         */
        public void setmApproCertFromCache(String mApproCertFromCache) {
            this.mApproCertFromCache = mApproCertFromCache;
        }
    }
}

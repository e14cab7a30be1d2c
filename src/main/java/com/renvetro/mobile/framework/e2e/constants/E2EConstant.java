/*
 * Holds the fixed values shared by the E2E setup code, grouped into nested static holder classes:
 * market country codes, screen identifiers, event codes and names, map keys and values, a module
 * name and two REST paths. Nothing is computed, and no member depends on another, so the classes
 * can be read in any order.
 */
package com.renvetro.mobile.framework.e2e.constants;

public class E2EConstant {
    public static class EMEAMarkets{
        /**
         * Unlike the other members, this array is neither final nor a compile-time constant, so
         * callers read it at run time instead of having its value copied into their code.
         */
        public static String[] countries = new String[]{
                "AE", "BH", "PL", "RU", "UK"
        };
    }
    public static class Screens {
        public static final String INIT = "gmob_init_encryption";
        public static final String SECURE_KEY_EXCHANGE = "secureKeyExchange";
    }

    /**
     * The static final int and String constants in this file are compile-time constants, so any
     * class using them holds a copy of the value and must be recompiled after a change here.
     */
    public static class RxEventCodes{
        public static final int HYBRID_E2E_DETAILS_CHANGED = 120;
        public static final int NATIVE_E2E_DETAILS_CHANGED = 121;
        /**
         * Only the first three codes have a matching entry in RxEventNames; the
         * certificate-pinning code has none.
         */
        public static final int EVENT_ID_LOGGER = 10101;
        public static final int CODE_CERT_PINNING_EXCEPTION = 333;
    }

    public static class RxEventNames{
        public static final String HYBRID_E2E_DETAILS_CHANGED = "hybrid_e2e_change";
        public static final String NATIVE_E2E_DETAILS_CHANGED = "native_e2e_change";
        public static final String EVENT_ID_LOGGER = "event_id_logger";
    }

    public static class Key {
        /**
         * Key casing is not uniform (InitDataString and ServerRandomExpiryTimeInMS next to
         * bizCode), so each literal must be kept exactly as written.
         */
        public static final String INIT_DATA_STRING = "InitDataString";
        public static final String BIZCODE = "bizCode";
        public static final String IS_THICK = "isThick";
        public static final String AES_KEY = "aesKey";
        public static final String PUBLIC_KEY_IDENTIFIER = "publicKeyIdentifier";
        public static final String ENCRYPTED_AES_KEY = "encryptedAESKey";
        public static final String IV_NUMBER = "ivNumber";
        public static final String APP_VERSION = "appVersion";
        public static final String ALGO = "algorithm";
        public static final String ENABLE_COUNTER_MODE = "enableCounterMode";
        public static final String ENCRYPTED_KEY = "encryptedKey";
        public static final String DEVICE_TYPE = "deviceType";
        public static final String TRANSID = "transID";
        public static final String SRV_RAN_NO = "srvRandomNumber";
        public static final String EXPIRY_TIME_IN_MS = "ServerRandomExpiryTimeInMS";
        public static final String CHECK_DIGIT = "checkDigit";
        /**
         * Holds the same text as InitParams.PUBLIC_KEY_SERIAL; if only one of them is edited, the
         * two stop matching.
         */
        public static final String PUBLIC_KEY_SERIAL = "publicKeySerial";
        public static final String ENABLE_ENHANCED_KEY_SIZE = "enableEnhancedKeySize";
        public static final String IS_PROXY_NGA_AUTH_MFA= "isProxyNGAAuthMFA";
        public static final String SKIP_MFA_MODULE_NAMES = "skipUImfaModuleNames";
        public static final String SKIP_UI_MFA_VALIDATION = "isSkipUImfaValidation";
        public static final String M63RETAILS_FLOW = "m63RetailFlow";
        public static final String INIT_ERROR = "init_error";
        public static final String SCREEN_NAME = "screenName";
        public static final String PERX_ACCESS_TOKEN = "perxAccessToken";
        public static final String REVOKE_PERX= "revokePerx";
        public static final String SIGNOFF_REASON = "SignoffReason";
        public static final String SERVER_FEATURE_CONFIG = "serverFeatureConfig";
    }

    public static class Value {

        public static final String ANDROID = "ANDROID";

        /**
         * Yes and no are single letters, while TRUE and FALSE are full words, so the two pairs are
         * not interchangeable.
         */
        public static final String YES = "Y";

        public static final String NO = "N";

        public static final String TRUE = "true";

        public static final String FALSE = "false";

        public static final String ALGO_AES = "AES";

        /**
         * This is the only numeric member of Value; it is an int rather than text like the others.
         */
        public static final int ALGO_AES_256 = 256;
    }

    public static class InitParams{
        public static final String PUBLIC_KEY_SERIAL = "publicKeySerial";
        public static final String CERT_NAME = "certName";
    }

    public static class Modules{
        public static final String ID_BASED_REG_FUIP = "idBasedRegFUIP";;
    }

    public static class ApiUrlPath {
        /**
         * Both paths start with a slash and include no host, so they are joined to a base address
         * elsewhere.
         */
        public static final String INIT = "/GMP/REST/globalMobile/presignon/init.jws";
        public static final String INIT_PROXY_NGA="/GMP/REST/globalMobile/api/uris.jws/security/e2eKey";
    }
}

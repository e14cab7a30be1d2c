/*
 * Groups the string keys, codes and enums used by the certificate pinning, logging and event code
 * as static members of nested classes, so callers refer to them as Constants.Group.NAME. Nothing
 * here holds state or runs logic: every field is a static final constant, and each enum fixes its
 * own set of values. Several groups repeat the same text under different names. Several parallel
 * classes reuse one set of member names, each giving a different field of a log record for the
 * same case.
 */
package com.renvetro.mobile.framework.security.utils;

public class Constants {
    /**
     * Enum order sets ordinal() and compareTo(), so inserting or reordering values changes those
     * results for any caller that stores or compares them; the trailing comma after the last value
     * is legal Java.
     */
    public enum CheckSumImplType {
        RAW, DOUBLE_ENCRYPTION, FORM_ENCRYPTION,
    }

    /**
     * CP002 and its four suffixed forms are separate enum constants, so a check for CP002 alone
     * does not match CP002_SIGN_VALID, CP002_UPGRADE or the others.
     */
    public enum CertPinningStatus {
        CP001, CP002,CP002_SIGN_VALID,CP002_SIGN_INVALID,CP002_UPGRADE,CP002_INIT, CP003, CP004
    }

    /**
     * name() returns the exact spelling, such as "API_PROXY", which differs from the
     * Key.CERT_TYPE_* strings; valueOf("certAPI") therefore throws IllegalArgumentException, and
     * converting between the two needs an explicit mapping.
     */
    public enum CertType {
        E2E, API_PROXY, PINNING, DRUPAL, GLASSBOX, APPRO
    }

    /**
     * valueOf matches these mixed-case names letter for letter, so text in another case throws
     * IllegalArgumentException.
     */
    public enum E2EDoubleEncryptionType{
        RSAEncryptUpperCasePwd, RSAEncryptEventIdCsTypePwd, NoRSAEncryption
    }

    /**
     * CLIENT_TYPE is the key text and CLIENT_TYPE_MOBILE_THICK the one value text given here for
     * it; both are case-sensitive.
     */
    public static class ClientDetailsConstants{
        public static final String CLIENT_TYPE = "clientType";
        public static final String CLIENT_TYPE_MOBILE_THICK ="MOBILE_THICK";
    }

    /**
     * ModuleName, ApiResponseCode, PageName and APIStatusMessage reuse the CertSplunkModules value
     * names as field names, each giving one text for the same case, but not every class has every
     * name: CP_VERSION_SAME appears only in PageName, and ApiResponseCode also lacks
     * CP_HSM_CERT_EXPIRED and CP_SIGNATURE_FAILED.
     */
    public static class CertSplunkLogs{
        //Module names to differentiate the different exceptions so that it can mapped with respective use cases in Splunk
        public enum CertSplunkModules {
            CP_VERSION_MISMATCH,
            CP_VERSION_SAME,
            CP_CACHE_VERSION,
            CP_EMPTY_RESPONSE,
            CP_HSM_CERT_EXPIRED,
            CP_EXPIRES_3_MONTHS,
            CP_SIGNATURE_FAILED,
            CP_FAILURE_WITH_URL,
            CP_DOWNLOAD_FAILED_AFTER_RETRY,
            CP_PAYLOAD_DECODE_FAILED,
            CP_CERT_PAYLOAD_RESPONSE_FAILED,
            CP_GENERIC_EXCEPTION
        }

        /**
         * Codes are not unique per case: CP_HSM_CERT_EXPIRED and CP_SIGNATURE_FAILED share one
         * code, and the last four fields all hold "CP_ERROR_CODE_004". A record carrying only this
         * code cannot tell those cases apart, while the matching PageName text can.
         */
        public static class ModuleName{
            public static final String CP_VERSION_MISMATCH = "CP_VERSION_CHECK";
            public static final String CP_CACHE_VERSION = "CP_VERSION_IN_USE";
            public static final String CP_EMPTY_RESPONSE = "CP_ERROR_CODE_001";
            public static final String CP_HSM_CERT_EXPIRED = "CP_ERROR_CODE_002";
            public static final String CP_EXPIRES_3_MONTHS = "CP_WARN_CP_002";
            public static final String CP_SIGNATURE_FAILED = "CP_ERROR_CODE_002";
            public static final String CP_FAILURE_WITH_URL = "CCP_ERROR_CODE_003";
            public static final String CP_DOWNLOAD_FAILED_AFTER_RETRY = "CP_ERROR_CODE_004";
            public static final String CP_PAYLOAD_DECODE_FAILED = "CP_ERROR_CODE_004";
            public static final String CP_CERT_PAYLOAD_RESPONSE_FAILED = "CP_ERROR_CODE_004";
            public static final String CP_GENERIC_EXCEPTION = "CP_ERROR_CODE_004";
        }

        /**
         * Despite the class name, these values are descriptive labels such as "HTTP status code"
         * or "Exception", not numeric codes, and several cases share one label.
         */
        public static class ApiResponseCode{
            public static final String CP_VERSION_MISMATCH = "HTTP status code";
            public static final String CP_CACHE_VERSION = "HTTP status code";
            public static final String CP_EMPTY_RESPONSE = "CP response is empty or null";
            public static final String CP_EXPIRES_3_MONTHS = "Expired date";
            public static final String CP_FAILURE_WITH_URL = "Exception";
            public static final String CP_DOWNLOAD_FAILED_AFTER_RETRY = "Exception";
            public static final String CP_PAYLOAD_DECODE_FAILED = "Exception";
            public static final String CP_CERT_PAYLOAD_RESPONSE_FAILED = "Exception";
            public static final String CP_GENERIC_EXCEPTION = "Exception";
        }

        /**
         * PageName is the only one of the four classes that gives every CertSplunkModules case its
         * own distinct text. The texts ending in "- certVersionIdentifier" contain that word
         * literally, with no placeholder syntax.
         */
        public static class PageName{
            public static final String CP_VERSION_MISMATCH = "CP Version comparision mismatch";
            public static final String CP_VERSION_SAME = "CP Version comparision same";
            public static final String CP_CACHE_VERSION = "CP version cached in binary";
            public static final String CP_EMPTY_RESPONSE = "CP response is empty or null";
            public static final String CP_EXPIRES_3_MONTHS = "Cert Expires in 3 months - certVersionIdentifier";
            public static final String CP_HSM_CERT_EXPIRED = "HSM bundled cert expired- certVersionIdentifier";
            public static final String CP_SIGNATURE_FAILED = "Signature verification failed - certVersionIdentifier";
            public static final String CP_FAILURE_WITH_URL = "CP Pinning failure with URL";
            /**
             * The value ends with a space, which stays part of any equals() comparison or logged
             * text.
             */
            public static final String CP_DOWNLOAD_FAILED_AFTER_RETRY = "CP download call failed after retry ";
            public static final String CP_PAYLOAD_DECODE_FAILED = "Certpayload or base64 decode failure or JSON decode failure or Object creation failure";
            public static final String CP_CERT_PAYLOAD_RESPONSE_FAILED = "Certpayload/payloadsignature in response is empty/correpted";
            public static final String CP_GENERIC_EXCEPTION = "Generic exception during CP response processing";
        }

        /**
         * Pairs of cases share text here: CP_VERSION_MISMATCH with CP_CACHE_VERSION,
         * CP_EXPIRES_3_MONTHS with CP_HSM_CERT_EXPIRED, and CP_FAILURE_WITH_URL with
         * CP_DOWNLOAD_FAILED_AFTER_RETRY.
         */
        public static class APIStatusMessage{
            public static final String CP_VERSION_MISMATCH = "Web JSON";
            public static final String CP_CACHE_VERSION = "Web JSON";
            /**
             * Holds the same text as the CP_EMPTY_RESPONSE entries in ApiResponseCode and
             * PageName.
             */
            public static final String CP_EMPTY_RESPONSE = "CP response is empty or null";
            public static final String CP_EXPIRES_3_MONTHS = "Expired date";
            public static final String CP_HSM_CERT_EXPIRED = "Expired date";
            public static final String CP_SIGNATURE_FAILED = "Verification failed";
            public static final String CP_FAILURE_WITH_URL = "Network API call details";
            public static final String CP_DOWNLOAD_FAILED_AFTER_RETRY = "Network API call details";
            public static final String CP_PAYLOAD_DECODE_FAILED = "Base64 failure";
            public static final String CP_CERT_PAYLOAD_RESPONSE_FAILED = "Response Empty";
            public static final String CP_GENERIC_EXCEPTION = "Generic Exception";
        }

        public enum StandInAuthModes{
            NORMAL_TO_STANDIN,
            STANDIN_TO_NORMAL
        }



    }

    /**
     * The first two values end in ": ", so a value appended after them reads as a label followed
     * by that value. The other four are complete texts forming available/not-available pairs, one
     * pair per source.
     */
    public static class AdobeSplunkLogs{
        public static final String VALUE_FROM_ADOBESDK = "Value from Adobe SDK is: ";
        public static final String VALUE_FROM_COMMONRULE = "Value from BAU common rule is: ";
        public static final String AVAILABLE_IN_ADOBE_SDK = "Available in Adobe sdk";
        public static final String UNAVAILABLE_IN_ADOBE_SDK = "Not available in adobe sdk";
        public static final String AVAILABLE_IN_ABTESTSERVER_JSON = "Available in adobe.abtest.rule.json";
        public static final String UNAVAILABLE_IN_ABTESTSERVER_JSON = "Not available in adobe.abtest.rule.json";
    }

    public static class InjectedKey{
        public final static String FLAVOR_ID = "FLAVOR_ID";
    }

    /**
     * Keys are case-sensitive text, and some repeat text held elsewhere.
     * CERTIFICATE_SERVICE_VERSION equals Certs.CERT_SERVICE_VERSION, and APP_IDENTIFIER_ID equals
     * DeviceAttributes.APP_IDENTIFIER_ID. Changing one copy alone makes code that uses the two
     * names address different keys.
     */
    public static class Key{
        public final static String CERTIFICATE_SERVICE_VERSION = "certificateServiceVersion";
        public static final String SHARED_PREF = "shared_pref";
        public static final String APPLICATION_LANGUAGE = "applicationLanguage";
        public static final String BUSINESS_CODE = "businessCode";
        public static final String COUNTRY_CODE = "countryCode";
        public static final String APP_IDENTIFIER_ID = "appIdentifierID";
        public static final String CHANNEL_ID = "channelId";
        /**
         * These three hold different text from CERT_E2E and CERT_API below, so a lookup must use
         * the same constant the stored entry was written with.
         */
        public static final String CERT_TYPE_PIN = "certPIN";
        public static final String CERT_TYPE_E2E = "certE2E";
        public static final String CERT_TYPE_API = "certAPI";
        public static final String CERT_TYPE_NEW = "NEW";
        public static final String CERT_TYPE_OLD = "OLD";
        public static final String EXCEPTION_MESSAGE = "exceptionMessage";
        public static final String EXCEPTION_URL = "requestURL";
        public static final String EXCEPTION_RESPONSE_CODE = "responseCode";
        public static final String CERT_SERVICE_ERROR_CODE = "cert_service_error_code";
        public static final String MESSAGE = "message";
        public static final String IS_ENCRYPTION_CERTIFICATE = "isEncryptionCertificate";
        public static final String ENHANCED_CERT_SERVICE = "isEnhancedCertService";
        public static final String PAGE_NAME = "pageName";
        public static final String CERT_E2E = "e2e";
        public static final String CERT_API = "api";
        public static final String APPRO_VERSION = "APPRO_VERSION";

        public static final String API_VERSION = "API_VERSION";
        public static final String E2E_VERSION = "E2E_VERSION";
        public static final String DEVICE_UUID = "DEVICE_UUID";
        public static final String DEVICE_NAME = "DEVICE_NAME";
        public static final String ACESS_TOKEN_WEBVIEW ="ACESS_TOKEN_WEBVIEW";
        public static final String ODYSSEY = "Odyssey";
        public static final String MBOL = "MBOL";
        public static final String RULE_API = "ruleApi";
        public static final String CONTENT_API = "contentApi";
        public static final String CMV3 = "cmv3";

        public static final String KEY_VALUE_STORE_NAME = "citi_store";
        public static final String ENCRYPTED_KEY_VALUE_STORE_NAME = "citi_store_enc";

        public final static String DYNAMIC_DRUPAL_CONTENT_QUERY_PARAM = "DYNAMIC_DRUPAL_CONTENT_QUERY_PARAM";
        public final static String OPEN_SHIFT_LOGGER_SOURCE = "openshift_logger_source";
        public final static String OPEN_SHIFT_LOGGER_SOURCE_APP = "openshift_logger_source_app";

        public static final String STANDIN_AUTHORIZATION_CODE = "standinAuthorizationCode";

        public static final String COMMON_RULE_ENABLE_CMAMT_SDK_SUNSET = "enableCMAMTSDKSunset";
        public static final String UCID = "ucid";
    }

    /**
     * KEY_CERT_VERSION and CERTIFICATE_VERSION hold the same "certificateVersion" text, and
     * CERT_SERVICE_VERSION repeats Key.CERTIFICATE_SERVICE_VERSION, while CERT_VERSION is a
     * separate snake-case key.
     */
    public static class Certs{
        public static final String CERT_VERSION = "cert_version";
        public final static String KEY_PINNING_CERT = "key_pinning_cert";
        public final static String KEY_E2E_CERT = "key_e2e_cert";
        public final static String KEY_API_CERT = "key_api_cert";
        public final static String KEY_GLASSBOX_CERT = "key_glassbox_cert";
        public static final String CERT_SERVICE_VERSION = "certificateServiceVersion";
        public static final String KEY_CERT_VERSION = "certificateVersion";
        public static final String PAYLOAD = "payload";
        public static final String PAYLOAD_SIGNATURE = "payloadSignature";
        public static final String HOST_ELIGIBLE = "eligible";
        public static final String ALIAS_NAME = "aliasName";
        public static final String KEY_DRUPAL = "drupal";
        public static final String GB_KEY = "glassbox";
        public static final String CERT_SIGNATURE = "certSignature";
        public static final String CERT_PAYLOAD = "certPayload";
        public static final String CERTIFICATE_VERSION = "certificateVersion";
        public static final String KEY_PINNING_CERTS = "certs_pinning_key";
        public static final String KEY_WEBSERVER = "webServer";
        public static final String KEY_DRUPAL_CLOUD = "drupalCloud";
        public static final String KEY_DRUPAL_CERT = "key_drupal_cert";
        public static final String KEY_APPRO_CERT = "key_appro_cert";

        public static final String KEY_CERTIFICATE = "certificate";
        public static final String AEM = "aem";
        /**
         * The API proxy file name ends in .der and the other two end in .cer, so code opening them
         * by name must keep each extension as written.
         */
        public static final String CERT_FILE_NAME_PINNING = "cp_publickey.cer";
        public static final String CERT_FILE_NAME_E2E = "e2e_cert.cer";
        public static final String CERT_FILE_NAME_APIPROXY = "ApiProxy.der";
        public static final String CP_WEB_CONFIG = "cp_web_config";
        public static final String GB_CERTIFICATE_ARRAY = "gbCertificateArray";
        /**
         * Plain int thresholds with no unit stated here; how each one is compared is decided by
         * the code that reads it.
         */
        public static final int HSM_CERT_EXPIRY_THRESHOLD = 3;
        public static final int LOCAL_DB_RESULT_LOCK_THRESHOLD = 4;

    }

    public static class Device{

        public static final int VALUE_ZERO = 0;
        /**
         * Used as a regex character class, '%-/' inside it forms a range, so it matches every
         * character from '%' through '/' in code order, including '(', ')' and the ASCII
         * apostrophe, besides the curly ’ listed separately. In "My (Tab).2", both parentheses and
         * the '.' match.
         */
        public static final String DEVICE_NAME_REGEX = "[\"&<>'’:+%-/=.,?~|^*`]";
        public static final String IS_IPV6_ENABLED = "isIPv6Enabled";
        public static final String EMPTY_STRING = "";
        public static final String PERCENTAGE_SYMBOL = "%";
        /**
         * A narrower class that matches only the double quote, &, <, > and the ASCII apostrophe,
         * so replaceAll with it touches just those five characters.
         */
        public static final String REGEX = "[\"&<>']";
    }

    /**
     * The five string values spell their own field names exactly. The two 60 thresholds are
     * separate constants with no unit given here, so either can change without the other.
     */
    public static class Session{
        public static final String SESSION_TERMINATED = "SESSION_TERMINATED";
        public static final String CERT_DETAILS_FETCHED = "CERT_DETAILS_FETCHED";
        public static final String CERT_DETAILS_FETCH_ERROR = "CERT_DETAILS_FETCH_ERROR";
        public static final String CERT_DETAILS_FETCH_INPROGRESS = "CERT_DETAILS_FETCH_INPROGRESS";
        public static final String PINNING_DETAILS_IN_CACHE = "PINNING_DETAILS_IN_CACHE";
        public static final int SERVER_EXPIRY_MINIMUM_THRESHOLD = 60;
        public static final int SERVER_EXPIRY_ADJSTMNT_THRESHOLD = 60;

    }

    /**
     * Each value is the exact camel-case key text, for example "mobileUpTimeInMilliSeconds".
     */
    public static class DeviceAttributes {
        public static final String APP_IDENTIFIER_ID = "appIdentifierID";
        public static final String DEVICE_ID = "deviceId";
        public static final String MOBILE_UP_TIME = "mobileUpTimeInMilliSeconds";
        public static final String DEVICE_OS_VERSION = "deviceOSVersion";
        public static final String DEVICE_OS = "deviceOS";
    }

    /**
     * Keys mix camel, snake and upper case, and the two EVENTID fields hold shortened text such as
     * "decrypted_eveID", so only the value, not the field name, shows the key actually written.
     */
    public static class LoggerKeys {
        public static final String IS_RULE_ENABLED_FOR_DEVICE_ID = "isRuleEnabledForDeviceId";
        public static final String UUID = "uuid";
        public static final String CITI_UUID = "citiuuid";

        public static final String UNIQUE_ID = "UNIQUE_ID";
        public static final String E2EKEY_ENCRYPTION = "E2EKEY_ENCRYPTION";
        public static final String E2EKEY_EXCHANGE = "E2EKEY_EXCHANGE";
        public static final String EXCEPTION_LOGS = "exceptionLogs";
        public static final String FUNCTION_NAME = "functionName";
        public static final String DECRYPTED_EVENTID = "decrypted_eveID";
        public static final String ENCRYPTED_EVENTID = "encrypted_eveID";
        public static final String ERROR_MESSAGE = "errorMessage";
        public static final String DEVICE_IP_ADDRESS = "deviceIPAddress";
        public static final String AES_KEY = "aesKey";
        public static final String IV_VALUE = "ivValue";
        public static final String USER_ROLE = "USER_ROLE";
        public static final String DEVICE_SID = "DEVICE_SID";
        public static final String TRANS_ID = "transID";
    }

    /**
     * Each value equals its field name, and String.equals is case-sensitive, so a variant name
     * such as "uat1" does not match UAT1.
     */
    public static class BuildVar{

        public static final String SIT = "SIT";
        public static final String PERFECTO = "PERFECTO";
        public static final String SIT2 = "SIT2";
        public static final String DIT = "DIT";
        public static final String DIT2 = "DIT2";
        public static final String DIT2B = "DIT2B";
        public static final String UAT = "UAT";
        public static final String UAT1 = "UAT1";
        public static final String UAT2 = "UAT2";
        public static final String UAT3 = "UAT3";
        public static final String UAT4 = "UAT4";
        public static final String PAT = "PAT";
        public static final String PAT1 = "PAT1";
        public static final String PAT2 = "PAT2";
        public static final String PAT3 = "PAT3";
        public static final String PROD = "PROD";
    }

    /**
     * Values mix lower and upper case. INIT_WITHOUT_PINNING_CHECK_FORCEUPDATE holds only
     * "INIT_WITHOUT_PINNING", so matching an event must use the value rather than the field name.
     */
    public static class RxEventNames{
        public static final String PINNING_DETAILS_FETCHED = "pinning_details_fetched";
        public static final String SIGNATURE_VALIDATION_FAILED = "signature_validation_failed";
        public static final String CERT_SERVICE_ERROR = "CERT_SERVICE_ERROR";
        public static final String WHITELISTING_URLS_FETCHED = "whitelisting_urls_fetched";
        public static final String HOST_NAME_VALIDATION_FAILED = "host_name_validation_failed";
        public static final String CERT_QUERY_SERVICE_FAILED = "cert_query_service_failed";
        public static final String APP_UPGRADE_REQUIRED = "app_upgrade_required";
        public static final String CERT_NOT_AVAIL = "CERT_NOT_AVAIL";
        public static final String INIT_WITHOUT_PINNING_CHECK_FORCEUPDATE = "INIT_WITHOUT_PINNING";
        public static final String OTA_ZIP_FILE_DOWNLOADED_SUCCESSFULLY = "";
        public static final String OTA_ZIP_FILE_EXTRACTED_SUCCESSFULLY = "";
        public static final String OTA_ZIP_FILE_NOT_EXTRACTED_SUCCESSFULLY = "";
        public static final String OTA_ZIP_FILE_NOT_DOWNLOADED = "";
        public static final String ACCESS_TOKEN_FOR_ODYSSEY_WEBVIEW = "access_token_for_odyssey_webview";
        public static final String FORCE_LOGOUT = "force_logout";
        public static final String WELTEREN_PERF_LOG_EVENT = "adobe_prefetch_perf";
        public static final String BOT_SENSOR_DATA = "BOT_SENSOR_DATA";
    }

    /**
     * These codes pair with RxEventNames by meaning, not always by exact field name.
     * PINNING_DETAILS_FETCHED_CODE and WHITELISTING_URLS_FETCHED_CODE add a suffix, and
     * WELTEREN_PERF_LOG pairs with WELTEREN_PERF_LOG_EVENT.
     */
    public static class RxEventCodes{
        /**
         * As int constants these can serve as switch case labels, where two equal values in one
         * switch are not allowed. The values are not contiguous: 202 to 211 skip 207 and 210.
         */
        public static final int PINNING_DETAILS_FETCHED_CODE = 202;
        public static final int SIGNATURE_VALIDATION_FAILED = 203;
        public static final int HOST_NAME_VALIDATION_FAILED = 204;
        public static final int CERT_QUERY_SERVICE_FAILED = 205;
        public static final int APP_UPGRADE_REQUIRED = 206;
        public static final int CERT_NOT_AVAIL = 208;
        public static final int CERT_SERVICE_ERROR = 209;
        public static final int INIT_WITHOUT_PINNING_CHECK_FORCEUPDATE = 211;
        public static final int WHITELISTING_URLS_FETCHED_CODE = 25005;
        public static final int ACCESS_TOKEN_FOR_ODYSSEY_WEBVIEW = 25006;
        /**
         * The OTA codes run 300 to 303 in the order downloaded, extracted, not downloaded, not
         * extracted. RxEventNames declares the not-extracted name before the not-downloaded one,
         * so pair them by name, not by position.
         */
        public static final int OTA_ZIP_FILE_DOWNLOADED_SUCCESSFULLY = 300;
        public static final int OTA_ZIP_FILE_EXTRACTED_SUCCESSFULLY = 301;
        public static final int OTA_ZIP_FILE_NOT_DOWNLOADED = 302;
        public static final int OTA_ZIP_FILE_NOT_EXTRACTED_SUCCESSFULLY = 303;
        public static final int FORCE_LOGOUT = 1310;
        public static final int WELTEREN_PERF_LOG = 123772;
        /**
         * The field name adds a _CODE suffix that RxEventNames.BOT_SENSOR_DATA lacks.
         */
        public static final int BOT_SENSOR_DATA_CODE = 404;
    }

    /**
     * LOGIN_TYPE is camel-case key text, while POST_LOGIN and PRE_LOGIN hold "Postlogin" and
     * "Prelogin", which an equals() check must match letter for letter.
     */
    public static class AdobeConstants{
        public static final String POST_LOGIN = "Postlogin";
        public static final String PRE_LOGIN = "Prelogin";
        public static final String LOGIN_TYPE = "loginType";
    }
}

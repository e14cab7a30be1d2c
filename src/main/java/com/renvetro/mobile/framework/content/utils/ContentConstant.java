/*
 * Holds the string keys, URL templates and enum used by the content layer. The SERVICEURL
 * templates embed SERVICEURL_KEYS.CONTENT_URL_KEY in braces, and the Retrofit service interfaces
 * fill it through @Path with that same constant, so renaming the key changes both sides together.
 * DynamicDrupalContent supplies the parameter names and fixed values that DynamicDrupalContentUtil
 * joins into Drupal query strings and maps. The nested classes hold only constants and have no
 * state or behavior.
 */
package com.renvetro.mobile.framework.content.utils;

public class ContentConstant {


    public static final String DEFAULT_LOCALE = "en";

    public static final String URL_VERSION_V1 = "V1";
    public static final String URL_VERSION_V2 = "V2";

    public static class REFRESH_TRIGGERS {
        public static final String DB_SWITCH_TRIGGER = "db_switch_trigger";
        public static final String LANGUAGE_SWITCH_TRIGGER = "language_switch_trigger";
    }

    /**
     * Parameter names and values for dynamic Drupal queries. NULL is the four-letter string
     * "null", which the query builders use to mark an absent parent or tag code; it is not a Java
     * null.
     */
    public static class DynamicDrupalContent {
        public static final String DRAFT = "draft";
        public static final String NULL = "null";
        public static final String ONE = "1";
        public static final String TWGCB = "twgcb";
        public static final String HKGCB = "hkgcb";
        public static final String ZH_HANT = "zh-hant";
        public static final String ZH_HANS = "zh-hans";
        public static final String WORKSPACE_ID = "workspace_id";
        public static final String NO_CACHE = "no_cache";
        public static final String APPLICATION_ID = "applicationId";
        public static final String BUSINESS_ID = "businessId";
        /**
         * Bracketed names are JSON:API filter parameters; the dynamic service passes them with
         * encoded = true so the brackets are not escaped.
         */
        public static final String FILTER_DRUPAL_INTERNAL_TYPE = "filter[drupal_internal__type]";
        public static final String APPLICATION_DOMAIN_CONTENT_ID = "filter[application_domain.content_id]";
        public static final String TAGS_CODE = "filter[tags.code]";
        public static final String FILTER_MODULES_PARENT_CODE = "filter[modules.parent.code]";
        public static final String JSON_API_INCLUDE = "jsonapi_include";
        public static final String FILTER_LANG_CODE = "filter[langcode]";
        public static final String FILTER_CHANNELS_CODE = "filter[channels.code]";
        /**
         * Sent as the filter[channels.code] value by QueryBuilder and the five-argument
         * QueryMapBuilder, but not by the application-content builders.
         */
        public static final String FILTER_CHANNELS_CODE_VALUE = "mbol";
        /**
         * Separator tokens; the util also passes them to String.split, where both characters match
         * literally because neither is a regex metacharacter.
         */
        public static final String IS_EQUAL_TO = "=";
        public static final String AMPERSAND = "&";
        /**
         * Language inputs that getLocaleCode maps: in becomes id, and zh becomes zh-hant or
         * zh-hans depending on the business id.
         */
        public static final String LOCALE_IN = "in";
        public static final String LOCALE_ZH = "zh";
        public static final String LOCALE_ID = "id";
        public static final String JSON_CONTENT = "json_content";
    }

    /**
     * Update outcomes. The module and page values are FORCE_UPDATE and LAZY_UPDATE prefixed with
     * MODULE_ or PAGE_, which are the same strings as UPDATECOMBINATION.CHECKFORMODULE and
     * CHECKFORPAGE.
     */
    public static class UPDATE {
        public static final String MODULE_FORCE_UPDATE = "MODULE_FORCE_UPDATE";
        public static final String MODULE_LAZY_UPDATE = "MODULE_LAZY_UPDATE";
        public static final String PAGE_FORCE_UPDATE = "PAGE_FORCE_UPDATE";
        public static final String PAGE_LAZY_UPDATE = "PAGE_LAZY_UPDATE";
        public static final String NO_UPDATE = "NO_UPDATE";
        public static final String LAZY_UPDATE = "LAZY_UPDATE";
        public static final String FORCE_UPDATE = "FORCE_UPDATE";
    }

    /**
     * Mismatch results, split between module and page in the same way as UPDATE.
     */
    public static class VERSION {
        public static final String MODULE_MISMATCH = "MODULE_MISMATCH";
        public static final String PAGE_MISMATCH = "PAGE_MISMATCH";
        public static final String NO_MISMATCH = "NO_MISMATCH";
    }

    public static class UPDATECOMBINATION {
        public static final String CHECKFORMODULE = "MODULE_";
        public static final String CHECKFORPAGE = "PAGE_";
        /**
         * Two-letter values built from the same Y and N letters as CONTENTKEYS.Y and
         * CONTENTKEYS.N.
         */
        public static final String SERVER_DB_NY = "NY";
        public static final String SERVER_DB_YN = "YN";
        public static final String SERVER_DB_YY = "YY";
    }

    public static class CONTENT_MODULES {
        /**
         * ANGULAR_CONTENT_VERSION_ALL_KEY is CONTENT_VERSION_ALL_KEY with a WEB_ prefix.
         */
        public static final String CONTENT_VERSION_ALL_KEY = "all";
        public static final String ANGULAR_CONTENT_VERSION_ALL_KEY = "WEB_all";
        public static final String PRELOGIN = "prelogin";
        public static final String DELTAREFRESH = "deltarefresh";
        public static final String POSTLOGIN = "postlogin";
        public static final String AUTHENTICATION = "authentication";
    }

    /**
     * Templates with a leading slash resolve against the host root of the Retrofit base URL, so
     * any path segment in the base URL is dropped for them.
     */
    public static class SERVICEURL {
        public static final String CONTENT_MODULE_VERSIONS_CGW = "/cgw-web/contents/content_modules_checksum.json";
        public static final String CONTENT_MODULE_VERSIONS_V1 = "/m63/contents/content_modules.json";
        public static final String CONTENT_MODULE_VERSIONS_V2 = "/m63/contents/v2/content_modules_checksum.json";
        public static final String CONTENT_URL_FORMAT_V1 = "/m63/contents/{" + SERVICEURL_KEYS.CONTENT_URL_KEY + "}";
        public static final String CONTENT_URL_FORMAT_V2 = "/m63/contents/v2/{" + SERVICEURL_KEYS.CONTENT_URL_KEY + "}";
        public static final String CONTENT_URL_DELTA_REFRESH = "retail/deltarefresh/deltarefresh.content.json";
        public static final String RULE_CONTENT_URL_FORMAT_V1 = "/m63/rules/{" + SERVICEURL_KEYS.CONTENT_URL_KEY + "}";
        public static final String RULE_CONTENT_URL_FORMAT_V2 = "/m63/rules/v2/{" + SERVICEURL_KEYS.CONTENT_URL_KEY + "}";
        /**
         * The rewards templates are the same strings as CONTENT_URL_FORMAT_V1 and
         * CONTENT_URL_FORMAT_V2.
         */
        public static final String REWARDS_CONTENT_URL_FORMAT_V1 = "/m63/contents/{" + SERVICEURL_KEYS.CONTENT_URL_KEY + "}";
        public static final String REWARDS_CONTENT_URL_FORMAT_V2 = "/m63/contents/v2/{" + SERVICEURL_KEYS.CONTENT_URL_KEY + "}";
        public static final String CONTENT_URL_FORMAT_DECLARATIVE = "/{" + SERVICEURL_KEYS.CONTENT_URL_KEY + "}";


        /**
         * Business, channel and language segments are literal here, unlike
         * CONTENT_DRUPAL_URL_FORMAT, which takes everything after application/ from the key.
         */
        public static final String CONTENT_VERSION_DRUPAL_URL_FORMAT = "/v2/sggcb/mbol/application/en/content_modules_checksum.json";

        public static final String CONTENT_DRUPAL_URL_FORMAT = "/v2/sggcb/mbol/application/{" + SERVICEURL_KEYS.CONTENT_URL_KEY + "}";

        public static final String CONTENT_GM_URL = "retail/gm/globalData_Content";

        public static final String CONTENT_GM_RULE_URL = "retail/gm/globalData_Env";

        /**
         * Base path for nodes queries; the query builders supply businessId, applicationId,
         * workspace_id and the filters.
         */
        public static final String CONTENT_DYNAMIC_DRUPAL_URL_FORMAT = "/v1/content/nodes";

        public static final String CONTENT_DYNAMIC_DRUPAL_URL_FORMAT_PATH = "/v1/content/{" + SERVICEURL_KEYS.CONTENT_URL_KEY + "}";

        public static final String CONTENT_DRUPAL_URL_DELTA_REFRESH = "en/retail/deltarefresh/deltarefresh.content.json";

        public static final String REWARDS_DRUPAL_URL_FORMAT = "/v2/sggcb/mbol/application/{" + SERVICEURL_KEYS.CONTENT_URL_KEY + "}";

        public static final String REWARDS_CONTENT_URL_FORMAT = "/m63/contents/{" + SERVICEURL_KEYS.CONTENT_URL_KEY + "}";
    }

    /**
     * CONTENT_URL_KEY is the placeholder name. The others are path and suffix fragments, and
     * DEFAULT_CONTENT_URL_EXTENSION joins two of them into .content.json.
     */
    public static class SERVICEURL_KEYS {
        public static final String CONTENT_URL_KEY = "dynamic_url_content";
        public static final String RULE_KEY = "rules/";
        public static final String CONTENT_KEY = "contents/";
        public static final String RULE_URL_DOT = ".rule";
        public static final String CONTENT_URL_DOT_JSON = ".json";
        public static final String CONTENT_URL_DOT_CONTENT = ".content";
        public static final String CONTENT_URL_UNDERSCORE_CONTENT = "_content";
        public static final String DEFAULT_CONTENT_URL_EXTENSION = CONTENT_URL_DOT_CONTENT + CONTENT_URL_DOT_JSON;
    }

    public static class CONTENTKEYS {
        public static final String CONTENT = "content";
        public static final String PAGES = "pages";
        public static final String VERSION = "version";
        public static final String ISITFROMDB = "isItFromDB";
        public static final String ISITFROMSERVER = "isItFromServer";
        public static final String LOCALE_UPDATED = "localeUpdated";
        public static final String Y = "Y";
        public static final String N = "N";
        public static final String RETAIL_KEY = "retail";
        public static final String ISDRUPALENABLED = "isDrupalEnable";
        public static final String ANGULAR_CONTENT_VERSION = "angular";
        public static final String NATIVE_CONTENT_VERSION = "native";
    }


    public static class RulesKeys {
        public static final String IS_CONTENT_VERSION_ENABLE = "isContentModuleVersionEnabled";
    }

    public static class StaticRulesModule {
        public static final String CONTENT_VERSION = "contentVersion";
    }

    /**
     * Nine call kinds, with no fields or methods of their own.
     */
    public enum CallType {
        ANGULAR_CONTENT,
        CORE_CONTENT,
        GM_CONTENT,
        GM_RULE,
        ANGULAR_RULE,
        REWARDS,
        OFFERS,
        CGW_NATIVE,
        CGW_HYBRID
    }

}

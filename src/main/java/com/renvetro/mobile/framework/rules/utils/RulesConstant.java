/*
 * Holds the string keys, values, file paths and URL templates for the rules engine and its stored
 * settings. CommonRuleProcessor reads the COMMON_RULE_* keys from each rule object and writes
 * COMMON_RULE_ON or COMMON_RULE_OFF back into its status. RulesUtility joins the SERVICEURL_KEYS
 * suffixes to build rule file paths. Every member is a compile-time constant, so changing a value
 * changes the JSON keys and paths those classes look for.
 */
package com.renvetro.mobile.framework.rules.utils;

public class RulesConstant {

    public static final String APP_LAUNCH_MODULE = "applaunch";
    public static final String MODULE_CONFIG_NODE = "moduleConfig";
    // Global Rule Task Starts
    public static final String GLOBAL_RULES_MODULE_NAME = "global";
    /**
     * This has the same value as COMMON_FEATURE_NAME, which is the key CommonRuleProcessor uses to
     * pull the feature binary rule object out of the service rules.
     */
    public static final String GLOBAL_COMMON_RULES = "Feature";
    public static final String GLOBAL_CONFIG_NODE = "globalConfig";
    // Global Rule Task Ends

    // BreakPoint Rules
    public static final String CR_RETROFIT = "CR_RETROFIT";
    public static final String NAMED_INIT_RETROFIT = "INIT_RETROFIT";


    // Scenario Module Starts
    public static final String BUSINESS_RULES_NODE = "BusinessRules";
    // Scenario Module Ends
    public static final String ADOBE_ABRULE = "AdobeAB_Rule";

    // Adobe Rules Prefernece

    public static final String ADOBERULES_FILENAME = "adobeRules";
    public static final String ADOBE_TARGET_ENABLED_KEY = "isWelteRenEnabled";

    // Offline Counter
    public static final String ENABLE_COUNTER_MODE_KEY = "enableCounterMode";

    /**
     * RulesUtility.getRuleUrl appends RULES_URL_DOT_CONTENT and then RULES_URL_DOT_JSON, which
     * gives the same suffix as DEFAULT_RULES_URL_EXTENSION.
     */
    public static class SERVICEURL_KEYS {

        public static final String RULES_URL_DOT_JSON = ".json";
        public static final String RULES_URL_DOT_CONTENT = ".rule";
        public static final String RULES_URL_KEY = "dynamic_url_rules";
        public static final String DEFAULT_RULES_URL_EXTENSION = ".rule.json";
    }

    public static class REFRESH_NOTIFIERS {

        public static final String REFRESH_STATE_SUCCESS = "refresh_success";
        public static final String REFRESH_STATE_FAIL = "refresh_fail";
    }

    /**
     * Each template ends with the RULES_URL_KEY value in braces as its placeholder; the formats
     * differ only in the prefix before it.
     */
    public static class SERVICEURL {

        public static final String RULES_URL_FORMAT_CGW = "/cgw-web/rules/retail/{dynamic_url_rules}";
        public static final String RULES_URL_FORMAT_V1 = "/m63/rules/retail/{dynamic_url_rules}";
        public static final String COMMON_RULES_URL_FORMAT = "/m63/rules/{dynamic_url_rules}";
        public static final String RULES_URL_FORMAT_V2 = "/m63/rules/v2/retail/{dynamic_url_rules}";
        public static final String COMMON_RULES_URL_FORMAT_V2 = "/m63/rules/v2/{dynamic_url_rules}";
        public static final String RULES_URL_FORMAT_DECLARATIVE = "/{dynamic_url_rules}";
    }

    public static final String URL_VERSION_CGW = "CGW";
    public static final String URL_VERSION_V1 = "V1";
    public static final String URL_VERSION_V2 = "V2";

    public static final String COMMON_BINARY_RULE_PATH_V1 = "www/rules/common/feature.binary.rule.json";
    public static final String COMMON_BINARY_RULE_PATH_V2 = "www/rules/v2/common/feature.binary.rule.json";
    public static final String COMMON_RULES_MODULE_NAME = "common";
    public static final String COMMON_FEATURE_NAME = "Feature";
    public static final String COMMON_PROCESSED = "commonProcessed";
    public static final String COMMON_RULE_ISSTAFF = "staff";
    public static final String COMMON_RULE_SEGMENT = "segments";
    /**
     * A rule's status is compared to this ignoring case, so override or OVERRIDE both select the
     * rule for the staff, segment and userAccess checks, but only when its key also has status ON
     * in the feature binary rule.
     */
    public static final String COMMON_RULE_OVERRIDE = "override";
    public static final String COMMON_RULE_STATUS = "status";
    public static final String COMMON_MODULE_OVERRIDE = "OVERRIDE";
    public static final String COMMON_RULE_ENABLED_KEY = "isBinaryServerRuleEngineEnabled";
    public static final String COMMON_SERVER_RULE_NAME = "feature.server";
    /**
     * In processServerRules a rule keeps its status only when that status is not OFF and its key
     * is ON in the binary rule; in every other case the method writes OFF.
     */
    public static final String COMMON_RULE_ON = "ON";
    public static final String COMMON_RULE_OFF = "OFF";
    public static final String COMMON_RULE_USERACCESS = "userAccess";


    public static final String COMMON_SEGMENR_PREFERENCE = "preSegment";
    public static final String COMMON_PREFERENCE = "rulesPreference";
    public static final String COMMON_STAFF_PREFERENCE = "prefStaff";
    public static final String COMMON_BETA_PREFERENCE = "preBetafunction";

    public static final String COMMON_SERVER_ADOBE_RULE_PATH = "adobe.abtest";


}

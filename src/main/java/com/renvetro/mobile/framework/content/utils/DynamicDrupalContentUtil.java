/*
 * Turns a dotted content key of the form businessId.applicationId.workspace into query parameters
 * for the dynamic Drupal nodes endpoint, either as a query string or as a map for Retrofit's
 * @QueryMap. Each builder splits the key on dots and goes on only when there are exactly three
 * parts; most also add no_cache=1 for a draft workspace, and languages pass through getLocaleCode.
 * Exceptions are caught and logged, so callers get a map or a null string instead. The other
 * helpers add a business id to request params, build a sorted cache key from a query map, and
 * detect repeated keys in an a=b&c=d string.
 */
package com.renvetro.mobile.framework.content.utils;

import app.logging2.Logger2;

import android.text.TextUtils;

import com.renvetro.mobile.framework.content.utils.ContentConstant.DynamicDrupalContent;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import static com.renvetro.mobile.framework.content.utils.ContentConstant.DynamicDrupalContent.AMPERSAND;
import static com.renvetro.mobile.framework.content.utils.ContentConstant.DynamicDrupalContent.APPLICATION_DOMAIN_CONTENT_ID;
import static com.renvetro.mobile.framework.content.utils.ContentConstant.DynamicDrupalContent.FILTER_CHANNELS_CODE;
import static com.renvetro.mobile.framework.content.utils.ContentConstant.DynamicDrupalContent.FILTER_CHANNELS_CODE_VALUE;
import static com.renvetro.mobile.framework.content.utils.ContentConstant.DynamicDrupalContent.FILTER_LANG_CODE;
import static com.renvetro.mobile.framework.content.utils.ContentConstant.DynamicDrupalContent.IS_EQUAL_TO;
import static com.renvetro.mobile.framework.content.utils.ContentConstant.DynamicDrupalContent.JSON_API_INCLUDE;
import static com.renvetro.mobile.framework.content.utils.ContentConstant.DynamicDrupalContent.JSON_CONTENT;
import static com.renvetro.mobile.framework.content.utils.ContentConstant.DynamicDrupalContent.LOCALE_IN;
import static com.renvetro.mobile.framework.content.utils.ContentConstant.DynamicDrupalContent.LOCALE_ZH;
import static com.renvetro.mobile.framework.content.utils.ContentConstant.DynamicDrupalContent.NO_CACHE;
import static com.renvetro.mobile.framework.content.utils.ContentConstant.DynamicDrupalContent.NULL;
import static com.renvetro.mobile.framework.content.utils.ContentConstant.DynamicDrupalContent.ONE;
import static com.renvetro.mobile.framework.content.utils.ContentConstant.DynamicDrupalContent.TAGS_CODE;
import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

public class DynamicDrupalContentUtil {

    /**
     * QueryMap(String contentKey)
     * This method builds QueryMap parameters. It does not contain jsonapi_include and filter[modules.parent.code].
     * Only businessId, applicationId, workspace_id and no_cache (optional) will be added to the query map.
     *
     * @return QueryMap
     */
    public static Map<String, String> QueryMapBuilder(String contentKey) {
        // A key without exactly three dot-separated parts leaves the map empty. For example,
        // biz.app.draft gives businessId=biz, applicationId=app, workspace_id=draft and
        // no_cache=1, while biz.app gives {}.
        Map<String, String> queryMap = new HashMap<>();
        try {

            // split takes a regex, so the dot is escaped.
            String[] queryKeys = contentKey.split("\\.");

            // split never returns null elements and drops trailing empty parts, so only the length
            // test can reject the key; biz.app. counts as two parts.
            if (queryKeys.length == 3 && queryKeys[0] != null && queryKeys[1] != null && queryKeys[2] != null) {
                queryMap.put(ContentConstant.DynamicDrupalContent.BUSINESS_ID, queryKeys[0]);
                queryMap.put(ContentConstant.DynamicDrupalContent.APPLICATION_ID, queryKeys[1]);
                queryMap.put(ContentConstant.DynamicDrupalContent.WORKSPACE_ID, queryKeys[2]);
                if (queryKeys[2].equalsIgnoreCase(ContentConstant.DynamicDrupalContent.DRAFT)) {
                    queryMap.put(ContentConstant.DynamicDrupalContent.NO_CACHE, ContentConstant.DynamicDrupalContent.ONE);
                }
            }
        } catch (Exception e) {
            Logger2.info("Exception in QueryMapBuilder" + e);
        }
        return queryMap;
    }

    /**
     * This method builds queryString for url. It contains jsonapi_include and, when a parent code is given,
     * filter[modules.parent.code].
     *
     * @param parentCode - filter[modules.parent.code]
     * @return queryString
     */
    public static String QueryBuilder(String internalType, String parentCode, String sub_filters, String contentKey, String contentLanguage) {
        // A missing parent code becomes the string null, which the check near the end reads as no
        // parent filter. A caller passing "null" in any letter case gets the same result.
        if (parentCode == null || parentCode.isEmpty())
            parentCode = DynamicDrupalContent.NULL;
        // sub_filters is appended right after jsonapi_include=1 with no separator added.
        // &filter[x]=y adds one more pair, while filter[x]=y would run straight into the 1.
        if (sub_filters == null || sub_filters.isEmpty())
            sub_filters = "";
        String query = null;
        try {
            String[] queryKeys = contentKey.split("\\.");
            // The locale is resolved first so that its zh-hant or zh-hans choice can use the
            // business id in the first part of the key.
            String localeCode = getLocaleCode(contentLanguage, queryKeys[0]);
            if (queryKeys.length == 3 && queryKeys[0] != null && queryKeys[1] != null && queryKeys[2] != null) {
                // Example: internalType page, no parent, key hkgcb.app.live and language zh give
                // ?businessId=hkgcb&applicationId=app&workspace_id=live&filter[langcode]=zh-hant&filter[drupal_internal__type]=page&filter[channels.code]=mbol&jsonapi_include=1.
                // Values are not URL-encoded here.
                query = "?" + DynamicDrupalContent.BUSINESS_ID +
                        DynamicDrupalContent.IS_EQUAL_TO + queryKeys[0] +
                        DynamicDrupalContent.AMPERSAND +
                        DynamicDrupalContent.APPLICATION_ID + DynamicDrupalContent.IS_EQUAL_TO + queryKeys[1] +
                        DynamicDrupalContent.AMPERSAND +
                        DynamicDrupalContent.WORKSPACE_ID + DynamicDrupalContent.IS_EQUAL_TO + queryKeys[2] +
                        DynamicDrupalContent.AMPERSAND +
                        DynamicDrupalContent.FILTER_LANG_CODE + DynamicDrupalContent.IS_EQUAL_TO + localeCode +
                        DynamicDrupalContent.AMPERSAND +
                        DynamicDrupalContent.FILTER_DRUPAL_INTERNAL_TYPE + DynamicDrupalContent.IS_EQUAL_TO + internalType +
                        DynamicDrupalContent.AMPERSAND +
                        DynamicDrupalContent.FILTER_CHANNELS_CODE + DynamicDrupalContent.IS_EQUAL_TO + DynamicDrupalContent.FILTER_CHANNELS_CODE_VALUE +
                        DynamicDrupalContent.AMPERSAND +
                        DynamicDrupalContent.JSON_API_INCLUDE + DynamicDrupalContent.IS_EQUAL_TO + DynamicDrupalContent.ONE +
                        sub_filters;
                // The optional pairs follow the caller's sub filters: first no_cache for a draft
                // workspace, then the parent code filter.
                if (queryKeys[2].equalsIgnoreCase(ContentConstant.DynamicDrupalContent.DRAFT)) {
                    query = query + DynamicDrupalContent.AMPERSAND +
                            DynamicDrupalContent.NO_CACHE + DynamicDrupalContent.IS_EQUAL_TO + DynamicDrupalContent.ONE;
                }
                if (!parentCode.equalsIgnoreCase(DynamicDrupalContent.NULL)) {
                    query = query + DynamicDrupalContent.AMPERSAND +
                            DynamicDrupalContent.FILTER_MODULES_PARENT_CODE + DynamicDrupalContent.IS_EQUAL_TO + parentCode;
                }
            }
        } catch (Exception e) {
            Logger2.info("Exception in QueryBuilder" + e);
        }
        return query;
    }

    /**
     * QueryMap(String internalType, String parentCode, String sub_filters, String content)
     * <p>
     * queryMap Builder. Sub filters are given as key=value pairs joined by '&'.
     */
    public static Map<String, String> QueryMapBuilder(String internalType, String parentCode, String sub_filters, String contentKey,
                                                      String contentLanguage) {
        Map<String, String> queryMap = new HashMap<>();
        String[] sub_filter_filters = new String[0];
        try {
            String[] queryKeys = contentKey.split("\\.");
            // The language is mapped before the key check, and a null contentLanguage puts a null
            // filter[langcode] value in the map.
            String localeCode = getLocaleCode(contentLanguage, queryKeys[0]);

            int sub_filter_length = 0;
            if (sub_filters != null && !sub_filters.isEmpty()) {
                // Each &-separated piece is split again on = below; for example, a=1&b=2 gives two
                // pairs.
                sub_filter_filters = sub_filters.split("&");
                sub_filter_length = sub_filter_filters.length;

            }
            if (queryKeys.length == 3 && queryKeys[0] != null
                    && queryKeys[1] != null
                    && queryKeys[2] != null) {
                queryMap.put(ContentConstant.DynamicDrupalContent.BUSINESS_ID, queryKeys[0]);
                queryMap.put(ContentConstant.DynamicDrupalContent.APPLICATION_ID, queryKeys[1]);
                queryMap.put(ContentConstant.DynamicDrupalContent.WORKSPACE_ID, queryKeys[2]);
                queryMap.put(ContentConstant.DynamicDrupalContent.FILTER_DRUPAL_INTERNAL_TYPE, internalType);
                // Unlike QueryBuilder, this builder uses no null marker. An empty parent code
                // leaves the filter out, and the string null would be sent as a value.
                if (parentCode != null && !parentCode.isEmpty()) {
                    queryMap.put(ContentConstant.DynamicDrupalContent.FILTER_MODULES_PARENT_CODE, parentCode);
                }
                queryMap.put(FILTER_LANG_CODE, localeCode);
                queryMap.put(FILTER_CHANNELS_CODE, FILTER_CHANNELS_CODE_VALUE);
                queryMap.put(JSON_API_INCLUDE, ONE);

                if (queryKeys[2].equalsIgnoreCase(ContentConstant.DynamicDrupalContent.DRAFT)) {
                    queryMap.put(NO_CACHE, ONE);
                }

                // Sub filters are added last, so one that names an existing key overrides it;
                // filter[langcode]=fr replaces the computed locale. Pieces without exactly one =
                // are skipped, such as flag or a=b=c. So is a=, because split drops the trailing
                // empty value.
                if (sub_filter_length > 0) {
                    for (int i = 0; i < sub_filter_length; i++) {
                        String[] keyVal = sub_filter_filters[i].split(IS_EQUAL_TO);
                        if (keyVal != null && keyVal.length == 2)
                            queryMap.put(keyVal[0], keyVal[1]);
                    }
                }
            }
        } catch (Exception e) {
            Logger2.info("Exception in QueryMapBuilder" + e);
        }
        return queryMap;
    }

    /**
     * queryString Builder for application content.
     */

    public static String ApplicationContentQueryBuilder(String content_id, String tag_code, String sub_fi_value, String contentKey,
                                                        String contentLanguage) {
        // An empty tag code becomes the string null and is still sent as filter[tags.code]=null,
        // since this builder always writes the tag pair.
        if (TextUtils.isEmpty(tag_code))
            tag_code = DynamicDrupalContent.NULL;
        // sub_fi_value is appended right after the tag value with no separator added.
        if (TextUtils.isEmpty(sub_fi_value))
            sub_fi_value = "";
        String query = null;
        try {
            String[] queryKeys = contentKey.split("\\.");
            String localeCode = getLocaleCode(contentLanguage, queryKeys[0]);
            if (queryKeys.length == 3 && queryKeys[0] != null
                    && queryKeys[1] != null
                    && queryKeys[2] != null) {
                // Unlike QueryBuilder, the result has no leading ? and no business, application,
                // workspace or no_cache pairs; the key only supplies the locale and the three-part
                // check. Example: content_id home, no tag, language in and key biz.app.live give
                // filter[langcode]=id&filter[application_domain.content_id]=home&filter[tags.code]=null.
                query = DynamicDrupalContent.FILTER_LANG_CODE
                        + DynamicDrupalContent.IS_EQUAL_TO + localeCode
                        + DynamicDrupalContent.AMPERSAND
                        + APPLICATION_DOMAIN_CONTENT_ID
                        + DynamicDrupalContent.IS_EQUAL_TO + content_id
                        + DynamicDrupalContent.AMPERSAND
                        + TAGS_CODE
                        + DynamicDrupalContent.IS_EQUAL_TO + tag_code
                        + sub_fi_value;
            }
        } catch (Exception e) {
            Logger2.info("Exception in QueryBuilder" + e);
        }
        return query;
    }

    /**
     * queryMap Builder for application content. Sub filters are given as key=value pairs joined by '&'.
     */

    public static Map<String, String> ApplicationContentQueryMapBuilder(String content_id, String tag_code, String sub_filters, String contentKey, String contentLanguage) {
        Map<String, String> queryMap = new HashMap<>();
        String[] sub_filter_filters = new String[0];
        try {
            String[] queryKeys = contentKey.split("\\.");
            String localeCode = getLocaleCode(contentLanguage, queryKeys[0]);
            int sub_filter_length = 0;
            if (sub_filters != null && !sub_filters.isEmpty()) {
                sub_filter_filters = sub_filters.split("&");
                sub_filter_length = sub_filter_filters.length;

            }
            if (queryKeys.length == 3 && queryKeys[0] != null
                    && queryKeys[1] != null
                    && queryKeys[2] != null) {
                queryMap.put(ContentConstant.DynamicDrupalContent.BUSINESS_ID, queryKeys[0]);
                queryMap.put(ContentConstant.DynamicDrupalContent.APPLICATION_ID, queryKeys[1]);
                queryMap.put(ContentConstant.DynamicDrupalContent.WORKSPACE_ID, queryKeys[2]);
                // The internal type is fixed to json_content, and unlike the nodes map no channel
                // or jsonapi_include pairs are added.
                queryMap.put(ContentConstant.DynamicDrupalContent.FILTER_DRUPAL_INTERNAL_TYPE, JSON_CONTENT);
                queryMap.put(ContentConstant.DynamicDrupalContent.APPLICATION_DOMAIN_CONTENT_ID, content_id);
                // Here an empty tag code is left out, whereas ApplicationContentQueryBuilder sends
                // it as null.
                if (!TextUtils.isEmpty(tag_code)) {
                    queryMap.put(ContentConstant.DynamicDrupalContent.TAGS_CODE, tag_code);
                }
                queryMap.put(FILTER_LANG_CODE, localeCode);

                if (queryKeys[2].equalsIgnoreCase(ContentConstant.DynamicDrupalContent.DRAFT)) {
                    queryMap.put(NO_CACHE, ONE);
                }

                // Same rules as in QueryMapBuilder: later sub filters replace earlier keys, and
                // malformed pieces are skipped.
                if (sub_filter_length > 0) {
                    for (int i = 0; i < sub_filter_length; i++) {
                        String[] keyVal = sub_filter_filters[i].split(IS_EQUAL_TO);
                        if (keyVal != null && keyVal.length == 2)
                            queryMap.put(keyVal[0], keyVal[1]);
                    }
                }
            }
        } catch (Exception e) {
            Logger2.info("Exception in QueryMapBuilder" + e);
        }
        return queryMap;
    }

    /**
     * Adds businessId from the first part of a three-part key only when the caller's map lacks it.
     * It returns the same map it was given, so the caller's map is changed in place. A null map
     * throws inside the try and is returned as null.
     */
    public static Map<String, Object> getDynamicDrupalRequestParams(Map requestParams, String contentKey) {
        try {
            // An existing businessId wins over the key; for example, {businessId=x} with key
            // biz.app.live stays x.
            if (!requestParams.containsKey(ContentConstant.DynamicDrupalContent.BUSINESS_ID)) {
                String[] queryKeys = contentKey.split("\\.");
                if (queryKeys.length == 3 && queryKeys[0] != null) {
                    requestParams.put(ContentConstant.DynamicDrupalContent.BUSINESS_ID, queryKeys[0]);
                }
            }
        } catch (Exception e) {
            Logger2.info("Exception in RequestParam Builder" + e);
        }
        return requestParams;
    }

    /**
     * Builds a cache key by appending each map key and value straight after the content key, with
     * no separators; key k with {b=2, a=1} gives ka1b2 in either insertion order. An empty content
     * key starts the string with null.
     */
    public static String getDynamicDrupalContentKey(String contentKey, Map queryMap) {
        StringBuilder str_contentKey = new StringBuilder();
        try {
            str_contentKey.append(TextUtils.isEmpty(contentKey) ? DynamicDrupalContent.NULL : contentKey);
            if (queryMap != null && queryMap.size() > 0) {
                // Sorted by key so the same parameters always give the same content key
                Map<?, ?> newMap = new TreeMap<>(queryMap);
                for (Map.Entry<?, ?> entry : newMap.entrySet()) {
                    // Keys must be Strings: the cast or the TreeMap's comparison throws on other
                    // types, and the method then returns null. A null value is appended as the
                    // text null.
                    str_contentKey.append((String) entry.getKey()).append(entry.getValue());
                }
            }
        } catch (Exception e) {
            Logger2.info("Exception in ContentKey Builder" + e);
            return null;
        }
        return str_contentKey.toString();
    }

    /**
     * Maps an app language to a Drupal langcode. in gives id; zh gives zh-hant for the hkgcb or
     * twgcb business in any letter case, and zh-hans for any other; other values pass through and
     * null gives null. The switch is case-sensitive, so IN or ZH pass through unchanged.
     * businessId is read only for zh, where a null one throws NullPointerException.
     */
    public static String getLocaleCode(String language, String businessId) {
        String localCode;
        if (language != null) {
            switch (language) {
                case LOCALE_IN:
                    localCode = DynamicDrupalContent.LOCALE_ID;
                    break;
                case LOCALE_ZH:
                    if (businessId.equalsIgnoreCase(DynamicDrupalContent.HKGCB) || businessId.equalsIgnoreCase(DynamicDrupalContent.TWGCB))
                        localCode = DynamicDrupalContent.ZH_HANT;
                    else
                        localCode = DynamicDrupalContent.ZH_HANS;
                    break;
                default:
                    localCode = language;
                    break;
            }
        } else {
            localCode = null;
        }
        return localCode;
    }

    /**
     * Returns TRUE at the first key that repeats among the a=b pieces of an &-joined string;
     * a=1&b=2&a=3 returns TRUE at the third piece, and a=1&b=2 returns FALSE. Pieces without
     * exactly two parts around = are not counted, so a&a=1 is FALSE. Any exception, such as one
     * from a null input, ends in FALSE.
     */
    public static Boolean keyDuplicationStatus(String contentKey) {
        Map<String, String> duplicationHelper = new HashMap<>();
        try {
            String[] queryKeys = contentKey.split(AMPERSAND);
            int sub_filter_length = queryKeys.length;
            if (sub_filter_length > 0) {
                for (int i = 0; i < sub_filter_length; i++) {
                    String[] keyVal = queryKeys[i].split(IS_EQUAL_TO);
                    if (keyVal != null && keyVal.length == 2) {
                        if (duplicationHelper.containsKey(keyVal[0]))
                            return TRUE;
                        duplicationHelper.put(keyVal[0], keyVal[1]);
                    }
                }
            }
        } catch (Exception e) {

        }
        return FALSE;
    }
}

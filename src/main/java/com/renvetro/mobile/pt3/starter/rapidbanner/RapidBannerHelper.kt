/*
 * Builds the query map for the rapid banner request. It may add application and workspace IDs
 * taken from a dotted string. It always sets fixed filters for type outage, tag mbol and the given
 * language. It also requires an outage end time later than the start of the current UTC day.
 */
package com.renvetro.mobile.pt3.starter.rapidbanner

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Builds the request params for the rapid banner call.
 */
class RapidBannerHelper {

    companion object {

        private const val WORKSPACE_ID = "workspace_id"
        private const val APPLICATION_ID = "applicationId"
        private const val BUSINESS_ID = "businessId"
        const val RESPONSE_DATA = "data"
        const val HK_CHINESE_LOCALE = "zh-hant"

        private const val FILTER_DRUPAL_INTERNAL_TYPE = "filter[drupal_internal__type]"
        private const val FILTER_OUTAGE_CONDITION_OPERATOR =
            "filter[outagetime][condition][operator]"
        private const val FILTER_OUTAGE_CONDITION_PATH = "filter[outagetime][condition][path]"
        private const val FILTER_OUTAGE_CONDITION_VALUE = "filter[outagetime][condition][value]"
        private const val FILTER_TAGS_CODE = "filter[tags.code]"
        private const val FILTER_LANG_CODE = "filter[langcode]"
        private const val OUTAGE = "outage"
        private const val OUTAGE_TIME = "outagetime.end_value"

        /**
         * Get params for the rapid banner API
         * @param locale language code to filter on
         */
        fun getRapidBannerParam(
            locale: String,
            dynamicContentQueryParam: String,
        ): Map<String, String> {
            val params = mutableMapOf<String, String>()
            try {
                // For "x.app.ws" the split gives three parts, so applicationId is "app" and
                // workspace_id is "ws"; the first part is ignored, and with fewer than three parts
                // both keys are omitted.
                val splittedQueryParam = dynamicContentQueryParam.split(".")
                if (splittedQueryParam.isNotEmpty() && splittedQueryParam.size > 2) {
                    params[APPLICATION_ID] = splittedQueryParam[1]
                    params[WORKSPACE_ID] = splittedQueryParam[2]
                }
                params[FILTER_DRUPAL_INTERNAL_TYPE] = OUTAGE
                params[FILTER_OUTAGE_CONDITION_PATH] = OUTAGE_TIME
                params[FILTER_OUTAGE_CONDITION_OPERATOR] = ">"
                // Converts the current local time to UTC, and the pattern keeps only that UTC date
                // with a literal 00:00:00 time, so near midnight it can differ from the local
                // date.
                params[FILTER_OUTAGE_CONDITION_VALUE] =
                    LocalDateTime.now().atZone(ZoneId.systemDefault())
                        .withZoneSameInstant(ZoneId.of("UTC")).toLocalDateTime()
                        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'00:00:00"))
                params[FILTER_TAGS_CODE] = "mbol"
                params[FILTER_LANG_CODE] = locale
            } catch (e: Exception) {
                e.stackTrace
            }
            // If a step above throws, the map still holds every entry added before the failure.
            return params
        }
    }
}

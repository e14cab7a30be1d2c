/*
 * Loads prelogin articles from a content service and turns the JSON into a model class chosen by
 * the caller, delivered as a Flow of Result2. getDrupalContent first reads a stored customer
 * segment and maps it to a content segment code through a "global" rule. It then evaluates a
 * GDPR/OWSP gate and several feature rules, and logs all of these before deciding. When any gate
 * fails it emits a single "No Data" error; otherwise it builds a query string and maps the Rx
 * response to Success or Error. Stored flags are read synchronously with blockingGet, so each call
 * blocks its thread on the key-value store.
 */
package com.renvetro.mobile.pt3.starter.preloginarticles.data.repository

import android.content.Context
import com.renvetro.mobile.framework.content.exception.CitiContentException
import com.renvetro.mobile.framework.content.utils.DynamicDrupalContentUtil
import com.renvetro.mobile.framework.storage.base.IKeyValueStore
import com.renvetro.mobile.pt3.starter.common.utils.convertToString
import com.renvetro.mobile.pt3.starter.common.utils.recordAndPushLog
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils
import com.google.gson.Gson
import app.content.ContentApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.asFlow
import app.logging2.Logger2
import app.analytics4.FeatureToggleChecker
import org.json.JSONException
import org.json.JSONObject
import repository.PreLoginViewModelFactory
import rules.RulesManager
import common.SchedulerProvider
import app.context.SessionPrefs
import usecase.DomainFailure
import usecase.Result2
import java.util.Locale

class PreloginArticlesDrupalContentRepositoryImpl(
    private val contentManager: ContentApi,
    private val gson: Gson,
    private val sharedPrefKeyValueStore: IKeyValueStore,
    private val ruleManager: RulesManager,
    private val context: Context,
    private val nextGenLoginRuleHelper: FeatureToggleChecker,
    private val mAppFlowPerfLogger: AppFlowPerfLogger
) : PreLoginViewModelFactory {
    override fun <T : Any> getDrupalContent(modelClass: Class<T>): Flow<Result2<DomainFailure, T>> {
        val customerSegmentOdysseySplash = getCustomerSegmentOdysseySplash()
        // An empty code here means the segment has no mapping, and that later forces the "No Data"
        // path.
        val drupalSegmentCode = getPreloginSegmentMapping(customerSegmentOdysseySplash)
        // Articles are blocked only when the OWSP/GDPR check is on and the stored flags do not allow them
        val isGdprOwspEnabled =
            !isPreloginOwspGdprCheckOn() || (getOwspGdprCheckOnLoginFlag() != "true" || (getGdprDataProtectionFlag() == "false" && getOffshoreWealthServicesFlag() == "true"))

        // Logging runs before the gate, so blocked calls are recorded too.
        logPreloginStatus(drupalSegmentCode, isGdprOwspEnabled)

        // Example: the check rule is on, owspGdprCheckonLoginFlag is "true" and
        // generalDataProtectionFlag is "true", so isGdprOwspEnabled is false and the caller gets
        // "No Data". Data is also withheld when next-gen login is off, when all four category
        // rules are off, or when the segment code is empty.
        return if (!isGdprOwspEnabled || !isNextGenLoginEnabled() ||
            (!isWeeklyFocusOn() && !isHighlightsOn() && !isWealthIdeasOn() && !isInvestOn()) ||
            drupalSegmentCode.isEmpty()
        ) {
            flow { emit(Result2.Error(DomainFailure.ErrorMessage("No Data"))) }
        } else {
            // Requests non-expired articles tagged prelogin, at most 50 of them, sorted by
            // descending priority, then descending publish date, then id. Each article's segment
            // must be the mapped code or "All", and its language must match the session locale.
            val segmentCodeUrl =
                "&filter[tags_hidden.code]=prelogin&filter[drupal_internal__type]=article&filter[expire]=false&include=categories,articles,article_category,tags," +
                        "cta_groups,cta_groups.navigate_action_cvp,cta_groups.navigate_action_deep_drop,video,tags_featured,tags_hidden" +
                        "&page[limit]=50" +
                        "&sort=-priority,-publish_date,id" +
                        "&filter[segments][condition][path]=segments.name" +
                        "&filter[segments][condition][operator]=IN" +
                        "&filter[segments][condition][value][]=" + drupalSegmentCode +
                        "&filter[segments][condition][value][]=All" +
                        "&filter[langcode]=" + getLocaleCode2()

            try {
                contentManager.fetchWithParams(
                    "article",
                     "",
                    segmentCodeUrl
                )
                    .subscribeOn(SchedulerProvider.scheduler())
                    .observeOn(SchedulerProvider.scheduler())
                    .onErrorReturn { throwable: Throwable ->
                        Logger2.error(
                            "getDrupalContent " + throwable.message
                        )
                        // Any stream error becomes an empty object, which the map below reports as
                        // "No Data", so the original error message reaches only the log.
                        JSONObject()
                    }
                    .asFlow()
                    .map { articleResponse ->
                        return@map try {
                            when {
                                // An empty JSON object means no articles, whether the service
                                // returned none or the request failed.
                                articleResponse?.length() == 0 -> {
                                    Result2.Error(DomainFailure.ErrorMessage("No Data"))
                                }
                                else -> {
                                    val json = articleResponse.toString()
                                    // The whole response is parsed into modelClass; a Gson failure
                                    // is caught below and returned as an Error carrying the
                                    // exception message.
                                    val drupalArticle = gson.fromJson(json, modelClass)
                                    Result2.Success(drupalArticle)
                                }
                            }
                        } catch (excep: Exception) {
                            Result2.Error(DomainFailure.ErrorMessage(excep.message.toString()))
                        }
                    }
            } catch (excep: JSONException) {
                // Only exceptions thrown while building the Rx chain arrive here; errors emitted
                // later are already absorbed by onErrorReturn.
                return flow { emit(Result2.Error(DomainFailure.ErrorMessage(excep.message.toString()))) }
            } catch (excep: CitiContentException) {
                return flow { emit(Result2.Error(DomainFailure.ErrorMessage(excep.message.toString()))) }
            }
        }
    }

    private fun getCustomerSegmentOdysseySplash(): String {
        // Falls back to "" when nothing is stored, which then maps to no segment code.
        return sharedPrefKeyValueStore.retrieveString("CustomerSegmentOdysseySplash", "").blockingGet()
    }

    private fun isHighlightsOn(): Boolean {
        return RuleUtils.isFeatureRuleEnable("isHighlightsOn", ruleManager)
    }

    private fun isWealthIdeasOn(): Boolean {
        return RuleUtils.isFeatureRuleEnable("isWealthIdeasOn", ruleManager)
    }

    private fun isInvestOn(): Boolean {
        return RuleUtils.isFeatureRuleEnable("isInvestOn", ruleManager)
    }

    private fun isWeeklyFocusOn(): Boolean {
        return RuleUtils.isFeatureRuleEnable("isWeeklyFocusOn", ruleManager)
    }

    private fun getOffshoreWealthServicesFlag(): String {
        return sharedPrefKeyValueStore.retrieveString("offshoreWealthServicesFlag", "").blockingGet()
    }

    private fun getGdprDataProtectionFlag(): String {
        return sharedPrefKeyValueStore.retrieveString("generalDataProtectionFlag", "").blockingGet()
    }

    private fun isPreloginOwspGdprCheckOn(): Boolean {
        return RuleUtils.isFeatureRuleEnable("isPreloginOwspGdprCheckOn", ruleManager)
    }

    private fun getOwspGdprCheckOnLoginFlag(): String {
        return sharedPrefKeyValueStore.retrieveString("owspGdprCheckonLoginFlag", "").blockingGet()
    }

    private fun isCardOnly(): Boolean {
        // A missing entry defaults to "false"; toBoolean gives true only for "true", ignoring
        // case.
        return sharedPrefKeyValueStore.retrieveString("isCardOnly", "false").blockingGet().toBoolean()
    }

    private fun isNextGenLoginEnabled(): Boolean {
        return nextGenLoginRuleHelper.isNextGenLoginEnabled()
    }

    private fun getPreloginSegmentMapping(customerSegmentOdysseySplash: String): String {
        // Example: segment "CITI_BLUE" with isCardOnly "true" looks up the key
        // "CITI_BLUE_CARDS_ONLY"; any other segment is looked up under its own name.
        val value = if (customerSegmentOdysseySplash == "CITI_BLUE" && isCardOnly()) {
            "CITI_BLUE_CARDS_ONLY"
        } else {
            null
        }

        // If the rule is absent, the segment code stays "".
        val rulesData = ruleManager.getRuleValue("global", "preloginCustomerSegmentMapping") as JSONObject?
        var segmentCode = ""
        if (rulesData != null) {
            try {
                // optString returns "" for a key that is not in the mapping, so unknown segments
                // end up on the "No Data" path.
                segmentCode = rulesData.optString(value ?: customerSegmentOdysseySplash)
            } catch (e: Exception) {
                Logger2.error("getPreloginGridSegmentCount", e)
            }
        }
        return segmentCode
    }

    /**
     * The session locale is lowercased and passed along with a fixed market code, also lowercased.
     */
    private fun getLocaleCode2() = DynamicDrupalContentUtil.getLocaleCode(
        SessionPrefs.getInstance(context).getLocale().lowercase(Locale.getDefault()),
        "HKGCB".lowercase(Locale.getDefault())
    )

    // Logs the prelogin status details
    private fun logPreloginStatus(drupalSegmentCode: String, isGdprOwspEnabled: Boolean) {
        // A linked map keeps insertion order, so the fields are logged in this order. Each rule
        // and flag is queried again here rather than reused from getDrupalContent.
        val logMessages = linkedMapOf<String, String>().apply {
            put("isNextGenLoginEnabled", isNextGenLoginEnabled().toString())
            put("isHighlightsEnabled", isHighlightsOn().toString())
            put("isWealthIdeasEnabled", isWealthIdeasOn().toString())
            put("isWeeklyFocusEnabled", isWeeklyFocusOn().toString())
            put("CustomerSegment", getCustomerSegmentOdysseySplash())
            put("DrupalSegmentCode", drupalSegmentCode)
            put("isGdprOwspEnabled", isGdprOwspEnabled.toString())
            put("isInvestCategoryEnabled", isInvestOn().toString())
        }

        // Produces text such as "isNextGenLoginEnabled : true | isHighlightsEnabled : false |
        // ...".
        val comments = logMessages.convertToString(" | ") { "${it.key} : ${it.value}" }
        mAppFlowPerfLogger.recordAndPushLog(
            "PreLogin",
            "NextGenArticles",
            comments
        )
    }
}

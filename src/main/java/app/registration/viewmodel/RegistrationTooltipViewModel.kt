/*
 * Drives a password rule checklist shown as tooltips. At construction it wires services into
 * AuthContentViewModel, parses the default error content and publishes up to six tooltip messages
 * on tooltipContent. buildToolTipRules pairs those messages with the PASSWORD-type validation
 * rules, producing rule objects in state 0. buildSensitiveFieldRules then scores each rule against
 * the current input, writes 1 or 2 into those same objects and maps them to display rules.
 * allRulesPassed reads these shared states, resetRules sets them back to 0, and onUserInput routes
 * typed text to passwordInput or clearSignal.
 */
package app.registration.viewmodel

import app.api.ServiceApi
import app.auth.api.MasAuthManager
import app.auth.content.AuthContentViewModel
import app.bridge.StorageSession
import app.content.ContentApi
import app.logging2.Logger2
import common.LiveEvent
import auth.api.AuthService
import com.renvetro.mobile.framework.storage.base.IKeyValueStore
import com.renvetro.mobile.framework.ui.views.tooltips.model.SensitiveFieldRules
import com.renvetro.mobile.pt3.odyssey.model.NGARegexValidationResponse
import com.renvetro.mobile.pt3.services.identity.model.NgaContentRuleMappingInfo
import com.renvetro.mobile.pt3.starter.common.Constants
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler
import com.ralvirio.mobile.domain_common.common.utils.UIUtils
import org.json.JSONException
import javax.inject.Inject

class RegistrationTooltipViewModel @Inject constructor(
    sessionManager: StorageSession,
    e2EManager: ServiceApi,
    contentManager: ContentApi,
    errHandler: ErrorHandler,
    authenticationManager: AuthService,
    keyValueStore: IKeyValueStore,
    masManager: MasAuthManager
) : AuthContentViewModel(contentManager) {

    private val sessionManager: StorageSession
    private val e2eManager: ServiceApi
    private val errorHandler: ErrorHandler
    private val authenticationManager: AuthService
    private val keyValueStore: IKeyValueStore
    private val _masManager: MasAuthManager

    /**
     * Initialised at its declaration, which runs before the init block below, so
     * loadTooltipContent() can already write to it there.
     */
    private val _tooltipContent: LiveEvent<Map<String, String>> = LiveEvent()
    private val _passwordInput: LiveEvent<String>
    private val _clearSignal: LiveEvent<Void>

    /**
     * Sets each rule's currentState to 1 when ruleMatches() holds and to 2 otherwise. The state is
     * written into the passed rule objects themselves, so allRulesPassed() on the same list sees
     * it. Each rule then becomes a SensitiveFieldRules built from spEyeIconBaseOnPwd() and its
     * content text, or "" when that text is null.
     */
    fun buildSensitiveFieldRules(input: String, rules: List<NgaContentRuleMappingInfo>): List<SensitiveFieldRules> {
        // Computed once per call. It is true only when UIUtils.getMarketType("HK") returns "EMEA",
        // and it switches ruleMatches() to its EMEA branch.
        val isEmea = UIUtils.getMarketType("HK") == "EMEA"
        return rules.also { list ->
            list.forEach { rule ->
                rule.currentState = if (rule.ruleMatches(input, isEmea)) 1 else 2
            }
        }.map { rule ->
            SensitiveFieldRules(spEyeIconBaseOnPwd(rule.currentState), rule.contentValue ?: "")
        }
    }

    /**
     * Walks the rules the same way as PasswordValidationViewModel.validatePassword, but skips only
     * a null pattern. An empty pattern is compiled and matches only the empty string, so with type
     * "1" every non-empty password fails on it. A failing rule with no key and a null label yields
     * "".
     */
    fun findFailingRuleMessage(password: String, response: NGARegexValidationResponse?): String {
        for (rule in getFlashPasswordRegs(response) ?: emptyList()) {
            val pattern = rule.value ?: continue
            val regex = pattern.toRegex()
            val fails = when (rule.ruleType) {
                "1" -> !password.matches(regex)
                "2" -> password.matches(regex)
                else -> false
            }
            if (fails) {
                return if (!rule.key.isNullOrEmpty()) {
                    errorHandler.getErrorMessage("Flash_Reg_FUIP_" + rule.key, rule.label)
                } else {
                    rule.label ?: ""
                }
            }
        }
        return ""
    }

    companion object {
        /**
         * Case-insensitive, so "password" or "Password" also selects the credential.
         */
        private fun isPasswordCredential(validation: NGARegexValidationResponse.CredentialValidation): Boolean {
            return validation.credentialType.equals("PASSWORD", ignoreCase = true)
        }

        private fun getValidationRules(
            validation: NGARegexValidationResponse.CredentialValidation
        ): Iterable<NGARegexValidationResponse.ValidationRuleList> {
            // A credential without a rule list contributes no rules.
            return validation.validationRuleList ?: emptyList()
        }
    }

    init {
        this.sessionManager = sessionManager
        this.e2eManager = e2EManager
        errorHandler = errHandler
        this.authenticationManager = authenticationManager
        this.keyValueStore = keyValueStore
        _masManager = masManager
        setEligibilityChecker(e2EManager)
        setSessionManager(sessionManager)
        setErrorHandler(errHandler)
        setOnboardingState(authenticationManager)
        setAnalyticsTracker(masManager)
        parseDefaultErrorContent()
        loadTooltipContent()
        // Assigned only after loadTooltipContent(), which touches nothing but _tooltipContent.
        _passwordInput = LiveEvent()
        _clearSignal = LiveEvent()
    }

    // Rule states: 0 = not evaluated, 1 = passed, 2 = failed.
    private fun spEyeIconBaseOnPwd(tooltipCurrentState: Int): Int {
        return when (tooltipCurrentState) {
            2 -> 2131231986
            1 -> 2131232159
            else -> 0
        }
    }

    private fun loadTooltipContent() {
        // When the error content is missing or has no entries, nothing is published and
        // tooltipContent is never set.
        val errorContent = getErrorContent() ?: return
        if (errorContent.length() == 0) return
        try {
            val mapContent = LinkedHashMap<String, String>()
            // Only these six keys are read, and the LinkedHashMap keeps them in this order for
            // later iteration. A key that is absent, JSON null or an empty string is left out, so
            // the map can hold fewer than six entries, possibly none.
            for (key in listOf(
                "Msg_Flash_Reg_FUIP_pwdNoLeadingTailBlank",
                "Msg_Flash_Reg_FUIP_pwdNo2Consecutive",
                "Msg_Flash_Reg_FUIP_pwdSeq3Num",
                "Msg_Flash_Reg_FUIP_pwdSeq3Char",
                "Msg_Flash_Reg_FUIP_pwdOneUpperOneLower",
                "Msg_Flash_Reg_FUIP_pwdLengthRange"
            )) {
                if (!errorContent.isNull(key)) {
                    val value = errorContent.optString(key, Constants.UiStringConstants.empty)
                    if (value.isNotEmpty()) {
                        mapContent[key] = value
                    }
                }
            }
            _tooltipContent.setValue(mapContent)
        } catch (e: JSONException) {
            // A parse error is only logged, and tooltipContent is then not set.
            Logger2.debug("TooltipRules : Failed to parse error content JSON", e)
        }
    }

    fun allRulesPassed(rules: List<NgaContentRuleMappingInfo>?): Boolean? {
        // A null list gives null. An empty list gives true, because all() holds when there is
        // nothing to check. Otherwise the result is true only if every rule is in state 1.
        return rules?.all { r -> r.currentState == 1 }
    }

    fun buildToolTipRules(
        toolTipContentMap: Map<String, String>,
        passwordRegXList: NGARegexValidationResponse?
    ): List<NgaContentRuleMappingInfo> {
        val credentialValidations = passwordRegXList?.credentialsValidations
        // Returns an empty list when there are no credential validations or no tooltip messages.
        if (credentialValidations.isNullOrEmpty() || toolTipContentMap.isEmpty()) {
            return ArrayList()
        }

        // Indexes PASSWORD-type rules by the tooltip key form; for example, validationRule
        // "pwdSeq3Num" becomes "Msg_Flash_Reg_FUIP_pwdSeq3Num". When two rules share a name,
        // associateBy keeps the later one.
        val regexByKey = credentialValidations
            .asSequence()
            .filter { isPasswordCredential(it) }
            .flatMap { getValidationRules(it) }
            .associateBy { "Msg_Flash_Reg_FUIP_" + it.validationRule }

        // Produces one rule per tooltip entry that has a matching validation rule, in the map's
        // iteration order, and drops entries without one. Each new rule starts in state 0, not
        // evaluated.
        return toolTipContentMap.entries.mapNotNull { entry ->
            val regex = regexByKey[entry.key] ?: return@mapNotNull null
            NgaContentRuleMappingInfo(
                entry.value,
                regex.validationRule,
                regex.validationExpression,
                regex.validationRuleType,
                0
            )
        }.toMutableList()
    }

    val clearSignal: LiveEvent<Void>
        get() = _clearSignal
    val passwordInput: LiveEvent<String>
        get() = _passwordInput
    val tooltipContent: LiveEvent<Map<String, String>>
        get() = _tooltipContent
    val masManager: MasAuthManager
        get() = _masManager

    fun onUserInput(userInput: String?) {
        // Non-empty text is republished on passwordInput; null or empty input fires clearSignal
        // instead.
        if (!userInput.isNullOrEmpty()) _passwordInput.setValue(userInput) else _clearSignal.signal()
    }

    fun resetRules(ruleList: List<NgaContentRuleMappingInfo>?) {
        // Puts every rule back to state 0, not evaluated; a null list is ignored.
        ruleList?.forEach { rule ->
            rule.currentState = 0
        }
    }

    fun NgaContentRuleMappingInfo.ruleMatches(input: String, isEmea: Boolean): Boolean {
        // Regex.matches requires the whole input to match, and a null fuipRegex becomes an empty
        // pattern that matches only "". Outside EMEA, type "1" passes on a match and type "2"
        // passes on a non-match. Any other type never passes, so buildSensitiveFieldRules() marks
        // it 2.
        return Regex(fuipRegex ?: "")
            .matches(input)
            .let { satisfied ->
                if (isEmea) {
                    // In EMEA, the three listed keys and every type "1" rule pass on a match, and
                    // every other rule passes only on a non-match, whatever its type. For example,
                    // a type "2" rule "pwdSeq3Num" whose pattern matches the input fails.
                    if (fuipKey in listOf("pwdLengthRange", "pwdOneValidChar", "pwdOneWordLeast") || ruleType == "1") {
                        satisfied
                    } else {
                        !satisfied
                    }
                } else {
                    when (ruleType) {
                        "1" -> satisfied
                        "2" -> !satisfied
                        else -> false
                    }
                }
            }
    }
}

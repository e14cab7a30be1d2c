/*
 * Provides the user-ID screen's rule checks, masking and link text. It combines prelogin rules,
 * feature flags and content strings from AuthContentViewModel's contentMap. Masking takes its
 * digit count from a rule and its mask character from content, with a bullet as the default.
 */
package app.login.di2

import app.auth.content.AuthContentViewModel
import app.content.ContentApi
import app.util2.asInt
import androidx.databinding.ObservableMap
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils
import app.payment.qr.PaymentUtils.getMapValueOrDefault
import features.FeatureFlags
import rules.RulesManager
import javax.inject.Inject

class UserIdViewModel @Inject constructor(
    private val rulesManager: RulesManager,
    private val odysseyManager: FeatureFlags,
    private val textFieldMaskUtils: TextFieldMaskUtils,
    contentManager: ContentApi
) : AuthContentViewModel(contentManager) {

    fun isAppBrandingEnabled(): Boolean {
        // The rule value is read twice. Both the type check and the Odyssey enabled and
        // branding-supported flags must pass, and any other rule value gives false.
        return if (rulesManager.getRuleValue<Any?>("prelogin", "isAppBrandingEnabledForDVP") is Boolean) {
            rulesManager.getRuleValue<Any?>(
                "prelogin",
                "isAppBrandingEnabledForDVP"
            ) as Boolean && odysseyManager.isOdysseyEnabled() && odysseyManager.isBrandingSupported()
        } else {
            false
        }
    }

    fun maskUserId(requiredUserID: String): String? {
        // The rule count is read twice. If userId is 10 characters and the count is 4, the mask
        // util gets 4 and 6. A count larger than the length gives a negative second argument.
        val maskedUserId: String = textFieldMaskUtils.getMaskedUserId(
            requiredUserID,
            getMaskingDigitCount(),
            requiredUserID.length - getMaskingDigitCount(),
            getMapValueOrDefault(
                "Signon_200",
                "Lbl_Masking_Character",
                contentMap,
                "\u2022"
            )
        )
        return maskedUserId
    }

    fun getSwitchLinkText(pairedUserId: String, activeProfileId: String): String {
        val map: ObservableMap<String, String>? =
            contentMap.get("Signon_230")
        // A paired user ID picks the different-user link. Otherwise SG_LEGAL_ENTITY, in any case,
        // picks the IPB link and every other profile picks the GCB link. A null result from
        // getValueOrDefault throws at the !!.
        return if (pairedUserId.isNotEmpty()
        ) getValueOrDefault(
            map,
            "Txt_LoginWith_DifferentUserID_Link"
        )!! else (if (activeProfileId.equals(
                "SG_LEGAL_ENTITY",
                ignoreCase = true
            )
        ) getValueOrDefault(map, "Txt_IPB_Switch_Link") else getValueOrDefault(
            map,
            "Txt_GCB_Switch_Link"
        ))!!
    }

    fun isOdysseyFlowEnabled(): Boolean = odysseyManager.isOdysseyFlowSupported()
    fun isPasteInPasswordEnabled(): Boolean {
        return RuleUtils.isFeatureRuleEnable("enablePasteInPwdField", rulesManager)
    }

    fun isUserIdHidden(): Boolean = rulesManager.getModuleRulesBoolean("SignOn", "hideUserId")

    fun isUserIdMasked(): Boolean {
        // The SignOn module rule comes first. The feature rule is checked only when the module
        // rule is false.
        var isUserIDMasked =
            rulesManager.getModuleRulesBoolean("SignOn", "isUserIDMasked")
        if (!isUserIDMasked) {
            isUserIDMasked = RuleUtils.isFeatureRuleEnable(
                "isUserIDMasking",
                rulesManager
            )
        }
        return isUserIDMasked
    }

    fun getMaskingDigitCount(): Int {
        // The raw rule value has no type guarantee, so asInt does the conversion.
        return rulesManager.getRuleValue<Any?>(
            "prelogin",
            "userIdMaskingSupportedDigits"
        ).asInt()
    }
}

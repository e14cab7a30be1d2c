/*
 * Loads prelogin page text into a shared nested map and serves pages from it. It also uses that
 * map, together with rule values, to mask user IDs and fill the user-registration bottom sheet.
 * loadContent reports its outcome through loadState, and getPageContent, maskUserId and
 * showUserRegistrationSheet all read pageContentMap, falling back when a page is absent.
 * showUserRegistrationSheet records whether it chose the create-account link, and
 * isCreateAccountLinkShown reports that choice.
 */
package app.repository

import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableArrayMap
import androidx.databinding.ObservableMap
import app.logging2.Logger2
import app.payment.qr.PaymentUtils
import auth.api.AuthService
import io.reactivex.rxjava3.functions.Function
import rules.RulesManager
import common.LiveEvent
import app.content.ContentApi
import com.renvetro.mobile.framework.storage.base.IKeyValueStore
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet
import com.renvetro.mobile.framework.ui.views.CitiConfirmationView
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest
import com.renvetro.mobile.pt3.starter.common.Constants
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils
import org.json.JSONObject
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class PreloginViewModel @Inject constructor(
    private val contentManager: ContentApi,
    private val rulesManager: RulesManager,
    private val keyValueStore: IKeyValueStore,
    private val authenticationManager: AuthService,
) : BaseViewModel() {
    /**
     * Reads the masking rule twice. A missing rule gives 0, and a present value that is not an Int
     * fails the cast and throws.
     */
    private val supportedMaskDigits: Int
        get() = if (rulesManager.getRuleValue<Any?>("prelogin", "userIdMaskingSupportedDigits") != null) {
            rulesManager.getRuleValue<Any?>("prelogin", "userIdMaskingSupportedDigits") as Int
        } else {
            0
        }

    val loadState: LiveEvent<Boolean?> = LiveEvent<Boolean?>()

    private var createAccountLinkShown = false

    /**
     * Outer keys are page names such as Userregistration_220, and the inner maps hold that page's
     * label keys and their text.
     */
    private var pageContentMap: ObservableMap<String, ObservableMap<String, String>> = ObservableArrayMap<String, ObservableMap<String, String>>()

    fun getPageContentMap(): ObservableMap<String, ObservableMap<String, String>> {
        return pageContentMap
    }

    /**
     * Unwraps a top-level content object when present and merges the pages with putAll, which
     * replaces same-named pages but keeps pages from earlier loads, then posts true. On error it
     * logs the message only when one exists and posts false.
     */
    fun loadContent(moduleName: String) {
        compositeDisposable.add(contentManager.fetchJson(moduleName).subscribe({ json: JSONObject ->
                pageContentMap
                    .putAll(CommonBaseViewModel.toNestedMap(if (json.has("content")) json.getJSONObject("content") else json))
                loadState.post(true)
            }
        ) { throwable: Throwable ->
                val throwableStr = throwable.message
                if (throwableStr != null){
                    Logger2.error(throwableStr)
                }
                loadState.post(false)
            })
    }

    fun getPageContent(moduleName: String, pageName: String): Observable<ObservableMap<String, String>> {
        // The cache is used only for the prelogin module and only when the page is present and
        // non-null. Every other case fetches the section again through ContentJsonMapper, and that
        // fetched result is not stored in pageContentMap.
        return if (moduleName == "prelogin" && pageContentMap.containsKey(pageName) && pageContentMap[pageName] != null) {
            Observable.just(pageContentMap[pageName]!!)
        } else {
            fetchContentSection(contentManager, moduleName, pageName)
                .map(ContentJsonMapper)
        }
    }

    /**
     * Passes the rule's digit count and the ID length minus that count: a 10-character ID with 4
     * digits gives 4 and 6, and an ID shorter than the count gives a negative second value. The
     * masking character comes from the Signon_200 page, with • passed as the fallback.
     */
    fun maskUserId(textFieldMaskUtils: TextFieldMaskUtils, displayUserID: String): String {
        return textFieldMaskUtils.getMaskedUserId(
            displayUserID,
            this.supportedMaskDigits,
            displayUserID.length - this.supportedMaskDigits,
            PaymentUtils.getMapValueOrDefault(
                "Signon_200", "Lbl_Masking_Character", this.pageContentMap, "•"
            )
        )
    }

    /**
     * Only the exact string EmergencyCenterFlow maps to authentication; every other value,
     * including an empty one, maps to prelogin.
     */
    fun resolveModuleName(flowAction: String): String {
        return if (flowAction == "EmergencyCenterFlow") "authentication" else "prelogin"
    }

    fun showUserRegistrationSheet(
        view: View,
        cardBottomSheet: CitiBottomSheet?,
        displayUserID: String,
        confirmationView: CitiConfirmationView
    ) {
        var btnText = ""
        var title: String? = ""
        var body: String? = ""
        var link: String? = Constants.UiStringConstants.missingContent
        // Without the Userregistration_220 page, btnText, title and body stay empty and the link
        // passed on is null.
        if (pageContentMap.get("Userregistration_220") != null) {
            val content = pageContentMap.get("Userregistration_220")
            btnText = getValueOrDefault(content!!, "Btn_UR220_logIn")
            title = getValueOrDefault(content, "Txt_userregistration_220_Title")
            body = getValueOrDefault(content, "Txt_Userregistration_220_Desc1")
            // The create-account link is chosen only when no user ID is shown and both the link
            // text and Desc2 are non-empty. Otherwise the forgot-password link is used if it is
            // non-empty, and if not, link keeps the missing-content constant.
            if (TextUtils.isEmpty(displayUserID) && !TextUtils.isEmpty(content["Link_UR220_createLoginAccount"]) && !TextUtils.isEmpty(
                    content["Txt_Userregistration_220_Desc2"]
                )
            ) {
                createAccountLinkShown = true
                link = content["Link_UR220_createLoginAccount"] ?: link
            } else {
                createAccountLinkShown = false
                if (!TextUtils.isEmpty(content["Link_UR220_forgotPassword"])) {
                    link = content["Link_UR220_forgotPassword"]
                }
            }
        } else {
            createAccountLinkShown = false
            link = null
        }
        // The sheet is skipped when cardBottomSheet is null, but the confirmation view's body and
        // title are still set.
        cardBottomSheet?.createBottomSheet("ERROR", "", view, -1, btnText, link)
        confirmationView.setBodyText(body)
        confirmationView.setTitleText(title)
    }

    /**
     * Applies the same content unwrapping as loadContent but produces a single string map,
     * matching the per-page shape that getPageContent returns from the cache.
     */
    private object ContentJsonMapper : Function<JSONObject, ObservableMap<String, String>> {
        override fun apply(json: JSONObject): ObservableMap<String, String> {
            return CommonBaseViewModel.toStringMap(if (json.has("content")) json.getJSONObject("content") else json)
        }
    }

    /**
     * True only when both feature rules are enabled; if the first is off, && skips checking the
     * second.
     */
    val isCcActivationMaskEnabled: Boolean
        get() {
            val ccActivationMaskUserId = RuleUtils.isFeatureRuleEnable(
                "isPreloginCCActivationMaskUserId", rulesManager
            ) &&
                    RuleUtils.isFeatureRuleEnable("isPreloginCCActivationEnabled", rulesManager)
            return ccActivationMaskUserId
        }

    /**
     * False until showUserRegistrationSheet runs, then reflects only its most recent call.
     */
    val isCreateAccountLinkShown: Boolean
        get() = this.createAccountLinkShown

    /**
     * Forwards the request unchanged, even when it is null; nothing from the call is kept or
     * returned.
     */
    fun submitEventHistory(request: ServicingEventHistoryRequest?) {
        authenticationManager.fetchEventHistory(request)
    }
}

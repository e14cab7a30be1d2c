/*
 * Presents a CVV bottom sheet and routes pre-login actions, based on feature rules, account rules
 * and stored values. The CVV model must be set through setCvvBottomSheetModel before getCvvBundle
 * can return its texts. configureButton refreshes accountRules, which isIxteNexEnabled then reads
 * to decide whether a button is eligible. onCardSelected and handleNextStep share the
 * navigationPending flag when they hide views. Most user actions also send an analytics state
 * through the tracker.
 */
package app.syleren

import ixtenex.IxteNexManager
import rules.RulesManager
import events.EventBus
import common.LiveEvent
import app.analytics2.AnalyticsTracker
import app.analytics4.PreLoginQuaviTroHelper
import app.identity.IdentityServiceApi
import app.logging2.Logger2
import app.ui.state.SupportTopic
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager
import com.renvetro.mobile.framework.storage.base.IKeyValueStore
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCBadgeViewData
import com.renvetro.mobile.pt3.odyssey.model.OdysseyCvvBottomSheetModel
import com.renvetro.mobile.pt3.odyssey4.login.ui.LoginHomeFragment
import com.renvetro.mobile.pt3.starter.common.Constants
import com.ralvirio.mobile.domain_common.common.utils.ButtonConfigData
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils
import com.ralvirio.mobile.domain_common.common.utils.UIUtils
import com.ralvirio.mobile.domain_common.ixtenex.model.IxteNexRules
import com.google.gson.Gson
import kdkj.strings.StringIndexer
import navigation2.FragmentHost
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import identity.ArticleRepository

class OdysseyCvvPresenter(
    private val ixteNexManager: IxteNexManager,
    private val rulesManager: RulesManager,
    private val identityService: IdentityServiceApi,
    private val secureStorageManager: SecureStorageManager,
    private val gson: Gson,
    private val context: Context?,
    private val eventBus: EventBus,
    private val navigationController: FragmentHost,
    private val quaviTroManager: AnalyticsTracker,
    private val keyValueStore: IKeyValueStore,
    private val preLoginQuaviTroHelper: PreLoginQuaviTroHelper
) : ArticleRepository {

    /**
     * Set while views are being hidden, so setViewVisibility or setBottomNavVisible runs only when
     * the flag is clear; clearNavigationPending resets it.
     */
    private var navigationPending = false
    private var cvvModel: OdysseyCvvBottomSheetModel? = null
    private var accountRules: MutableList<String> = arrayListOf()
    /**
     * One instance is reused, so every getCvvBundle call with a model set returns this same
     * Bundle, with its keys overwritten.
     */
    private val bundle = Bundle()

    /**
     * Card type 2 goes through a feature rule: either a loading state or the default deep link.
     * Any other value hides the views once while the flag is clear. Every call, whatever the type,
     * ends by tracking the card type.
     */
    override fun onCardSelected(cardType: Int) {
        if (cardType == 2) {
            if (isFeatureEnabled())
                navigationController.showLoading()
            else
                openDefaultScreen()
        } else {
            if (!navigationPending) {
                navigationPending = true
                navigationController.setViewVisibility(false, true)
                // The no-argument Handler binds to the calling thread's Looper and clears the flag
                // again after 1000 ms.
                Handler().postDelayed({ clearNavigationPending() }, 1000)
            }
            clearNavigationPending()
        }

        trackCardType(cardType)
    }

    override fun setCvvBottomSheetModel(odysseyCvvBsModel: OdysseyCvvBottomSheetModel?) {
        this.cvvModel = odysseyCvvBsModel
    }

    override fun getCvvBundle(): Bundle {
        cvvModel?.run {
            bundle.putString(StringIndexer._getString("3667"), cvvModel?.getmEnterCvvText())
            bundle.putString(StringIndexer._getString("3668"), cvvModel?.getmCvvFloatingText())
            bundle.putString(StringIndexer._getString("3669"), cvvModel?.getmCvv3DigitsText())
            bundle.putString(StringIndexer._getString("3670"), cvvModel?.getmSecurityMsgText())
            bundle.putString(StringIndexer._getString("3671"), cvvModel?.getmSkipButtonText())
            bundle.putString(StringIndexer._getString("3672"), cvvModel?.getmContinueButtonText())
            bundle.putString(StringIndexer._getString("3673"), cvvModel?.getmCvvErrorText())
            bundle.putString(StringIndexer._getString("3674"), cvvModel?.getmCvvLengthErrorText())
            bundle.putString(StringIndexer._getString("3675"), cvvModel?.getmActivatePhysicalCardText())
            bundle.putString(StringIndexer._getString("3676"), cvvModel?.getmEnterCvvAppendText())
            return bundle
        }
        return Bundle()
    }

    override fun applyBadgeServicingEvent(
        badgedIconData: CCBadgeViewData, servicingEventType: LiveEvent<String>
    ): CCBadgeViewData {
        // Only the help and inbox icons get a new onClick through copy. Any other icon comes back
        // unchanged. The inbox click also tracks badge analytics after posting its event.
        return when (badgedIconData.iconId) {
            SupportTopic.HelpTopic.id -> {
                badgedIconData.copy(onClick = {
                    servicingEventType.post(StringIndexer._getString("3664"))
                })
            }

            SupportTopic.InboxTopic.id -> {
                badgedIconData.copy(onClick = {
                    servicingEventType.post(StringIndexer._getString("3665"))
                    val ctx = preLoginQuaviTroHelper.getBadgeClickData()
                    quaviTroManager.trackStateWithData(StringIndexer._getString("3666"), ctx)
                })
            }

            else -> {
                badgedIconData
            }
        }
    }

    override fun configureButton(
        buttonConfigData: ButtonConfigData, accountType: String, buttonLabel: String
    ): ButtonConfigData? {
        // Stored rules are refreshed before the id check, so isIxteNexEnabled reads this
        // account's rules. An empty account type returns null and leaves the previous rules in
        // place.
        if (accountType.isNotEmpty()) accountRules =
            fetchAccountRules(accountType) else return null
        // Only one button id yields a config; every other id returns null. isEligible is computed
        // when this method runs, not when the button is clicked.
        return when (buttonConfigData.id) {
            StringIndexer._getString("3682") -> {
                buttonConfigData.copy(
                    isEligible = isIxteNexEnabled(buttonConfigData.id),
                    btnOnClick = { navigateToLoginHome(buttonLabel) })
            }

            else -> {
                null
            }
        }
    }

    override fun trackScreenView() {
        quaviTroManager.trackLinkWithData(StringIndexer._getString("3683"), null)
    }

    /**
     * Clears a shared static flag in Constants before showing the error screen, so other readers
     * of that flag see it off from then on.
     */
    override fun onCancel() {
        Constants.OdysseyConstants.defaultEnabled = false
        navigationController.showErrorScreen()
    }

    /**
     * Branches are checked in order, and the first match wins. The first two feature rules store a
     * value and refresh the content. Next comes the postpone-permission flag. After that come
     * nested rules, then a stored boolean rule, and finally the fallback that hides the bottom
     * nav. The first nested branch and the fallback track the same analytics state.
     */
    override fun handleNextStep(
        isPostPonePermissionEnabled: Boolean, servicingEventType: LiveEvent<String>
    ) {
        if (RuleUtils.isFeatureRuleEnable(StringIndexer._getString("3685"), rulesManager)) {
            keyValueStore.storeItem(StringIndexer._getString("3687"), StringIndexer._getString("3686"))
            navigationController.refreshContent()
        } else if (RuleUtils.isFeatureRuleEnable(StringIndexer._getString("3688"), rulesManager)) {
            keyValueStore.storeItem(StringIndexer._getString("3689"), StringIndexer._getString("3686"))
            navigationController.refreshContent()
        } else if (isPostPonePermissionEnabled) {
            UIUtils.handleBCTCPermission(StringIndexer._getString("3690"))
        } else {
            if (RuleUtils.isFeatureRuleEnable(StringIndexer._getString("3691"), rulesManager)) {
                postServicingEvent(servicingEventType)
                quaviTroManager.trackStateWithData(
                    StringIndexer._getString("3693"),
                    PreLoginQuaviTroHelper.getInstance().getEventData(StringIndexer._getString("3692"))
                )
            } else if (RuleUtils.isFeatureRuleEnable(StringIndexer._getString("3694"), rulesManager)) {
                navigationController.showLoading()
            } else if (getStoredBooleanFlag()) {
                openDefaultScreen()
            } else {
                if (!navigationPending) {
                    navigationPending = true
                    navigationController.setBottomNavVisible(false)
                }
                clearNavigationPending()
                quaviTroManager.trackStateWithData(
                    StringIndexer._getString("3693"),
                    PreLoginQuaviTroHelper.getInstance().getEventData(StringIndexer._getString("3692"))
                )
            }
        }
    }

    override fun handleReportLostCard(activity: FragmentActivity?) {
        handleIxteNex(IxteNexRules.DD_REPORT_LOST_ODY, activity)
    }


    /**
     * True only when the feature rule is on and the stored string differs from the compared value.
     * blockingGet makes the calling thread wait for the store.
     */
    fun isCvvFlowEnabled(): Boolean {
        return RuleUtils.isFeatureRuleEnable(StringIndexer._getString("3695"), rulesManager) &&
                !TextUtils.equals(
                    keyValueStore.retrieveString(
                        StringIndexer._getString("3696"), StringIndexer._getString("3697")
                    ).blockingGet(), StringIndexer._getString("3698")
                )
    }


    private fun postServicingEvent(servicingEventType: LiveEvent<String>) {
        servicingEventType.post(StringIndexer._getString("3647"))
    }

    private fun clearNavigationPending() {
        navigationPending = false
    }

    private fun openDefaultScreen() {
        navigationController.openDeepLinkUrl(StringIndexer._getString("3648"))
    }

    /**
     * For the first id, eligibility needs both the profile-and-search rule in the current
     * accountRules and an enabled CVV flow. Any other id is eligible only if it equals the second
     * constant.
     */
    private fun isIxteNexEnabled(id: String?): Boolean {
        return when (id) {
            StringIndexer._getString("3649") -> accountRules.contains(
                IxteNexRules.DD_PROFILE_AND_SEARCH.value
            ) && isCvvFlowEnabled()

            else -> id == StringIndexer._getString("3650")
        }
    }

    /**
     * Returns an empty list when the rule value is not a JSONObject. If reading the array throws
     * JSONException, the error is logged and the strings added before it are kept. For example, an
     * array of three strings gives a list of those three strings in the same order.
     */
    private fun fetchAccountRules(accountName: String): ArrayList<String> {
        val accountRules = ArrayList<String>()
        val rules = rulesManager.getAccountRuleValue(StringIndexer._getString("3651"), accountName)
        val jsonObject: JSONObject? = rules as? JSONObject
        if (jsonObject != null) {
            try {
                val jsonArray = jsonObject[StringIndexer._getString("3652")] as JSONArray
                val length = jsonArray.length()
                (0 until length).forEach { i ->
                    accountRules.add(jsonArray.getString(i))
                }
            } catch (e: JSONException) {
                Logger2.debug(StringIndexer._getString("3654"))
            }
        }
        return accountRules
    }

    private fun trackButtonClick(buttonName: String?) {
        // A null or empty button name is replaced by a fallback label before the click data is
        // built.
        val ctx = PreLoginQuaviTroHelper.getInstance().getButtonClickData(
            if (TextUtils.isEmpty(buttonName)) StringIndexer._getString("3655") else buttonName
        )
        quaviTroManager.trackStateWithData(StringIndexer._getString("3656"), ctx)
    }

    /**
     * The rule is read twice, once to check its type and once to return it. A null or non-Boolean
     * value yields false.
     */
    private fun getStoredBooleanFlag(): Boolean {
        val group = StringIndexer._getString("3657")
        val key = StringIndexer._getString("3658")
        if (rulesManager.getRuleValue<Any?>(
                group, key
            ) is Boolean
        ) return rulesManager.getRuleValue(group, key) as Boolean
        return false
    }

    private fun isFeatureEnabled(): Boolean {
        return RuleUtils.isFeatureRuleEnable(StringIndexer._getString("3660"), rulesManager)
    }

    private fun trackCardType(position: Int) {
        val ctx = PreLoginQuaviTroHelper.getInstance().getCardTypeData(position)
        quaviTroManager.trackStateWithData(StringIndexer._getString("3661"), ctx)
    }

    /**
     * Order of steps: the click is tracked, then the IxteNex flow is launched, then the login home
     * fragment is attached.
     */
    private fun navigateToLoginHome(buttonName: String) {
        trackButtonClick(buttonName)
        handleIxteNex(IxteNexRules.DD_PROFILE_AND_SEARCH, null)
        navigationController.attachFragment(LoginHomeFragment.newInstance())
    }

    /**
     * A null or unlisted rule does nothing. The activity argument is not used in choosing or
     * launching the flow.
     */
    private fun handleIxteNex(ixteNexType: IxteNexRules?, activity: FragmentActivity?) {
        when (ixteNexType) {
            IxteNexRules.DD_REPORT_LOST_ODY -> ixteNexManager.launch(StringIndexer._getString("3662"))
            IxteNexRules.DD_PROFILE_AND_SEARCH -> ixteNexManager.launch(StringIndexer._getString("3663"))
            else -> {}
        }
    }
}

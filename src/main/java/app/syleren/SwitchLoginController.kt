/*
 * Drives a pre-login switch-login screen. It decides which buttons are eligible, wires their click
 * handlers, opens bottom sheets and fragments through the login navigation controller, reports
 * IxteNex rules and holds an error-toast state flow. Eligibility comes from RulesManager feature
 * rules, the identity service, the key-value store and the user profile. isAccountTypeEnabled only
 * returns true after configureButton has handled the button wired to onIxteNexClick, because that
 * call fills the list it reads. Clicks chain: the multi-relationship sheet can lead to the
 * switch-login confirmation sheet, whose primary action clears the paired user and restarts login.
 */
package app.syleren

import android.os.Bundle
import android.text.TextUtils
import app.analytics2.AnalyticsTracker
import app.analytics4.PreLoginQuaviTroHelper
import app.dialog.SwitchLoginConfirmationCallback
import app.dialog.SwitchMultiRelationshipCallback
import app.identity.IdentityServiceApi
import app.login3.LoginNavigationControllerImpl
import app.logging2.Logger2
import app.profile.UserProfileManager
import app.session3.LoginSessionService
import com.renvetro.mobile.pt3.R
import ixtenex.IxteNexManager
import rules.RulesManager
import com.renvetro.mobile.framework.storage.base.IKeyValueStore
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCToastType
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCToastViewData
import com.renvetro.mobile.pt3.odyssey4.common.model.SwitchLoginConfirmationInput
import com.renvetro.mobile.pt3.odyssey4.common.model.SwitchMultiRelationshipInput
import com.renvetro.mobile.pt3.odyssey4.common.ui.BottomSheetHolderFragment
import com.renvetro.mobile.pt3.odyssey4.common.ui.SharedBottomSheetHolderFragment
import com.renvetro.mobile.pt3.odyssey4.login.ui.LoginHomeFragment
import com.renvetro.mobile.pt3.odyssey4.registration.ui.RegResetFragment
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel
import com.ralvirio.mobile.domain_common.common.utils.ButtonConfigData
import com.ralvirio.mobile.domain_common.common.utils.ContentKeys
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils
import com.ralvirio.mobile.domain_common.ixtenex.model.IxteNexRules
import kdkj.strings.StringIndexer
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import identity.IdentityManager
import java.util.UUID

/**
 * All collaborators are injected, and the only mutable state is enabledAccountTypes and the value
 * held by toastFlow.
 */
class SwitchLoginController(
    private val identityService: IdentityServiceApi,
    private val navigationControllerImpl: LoginNavigationControllerImpl,
    private val rulesManager: RulesManager,
    private val ixteNexManager: IxteNexManager,
    private val loginManager: LoginSessionService,
    private val keyValueStore: IKeyValueStore,
    private val userProfileManager: UserProfileManager,
    private val quavitroManager: AnalyticsTracker
) : IdentityManager {

    /**
     * Starts empty, so isAccountTypeEnabled is false until configureButton reloads it. Each reload
     * replaces the whole list rather than adding to it.
     */
    private var enabledAccountTypes: List<String> = arrayListOf()

    /**
     * Passes whether the current profile is primary into the sheet; its primary click runs
     * onSwitchLoginConfirm. Also reached from the second card of the multi-relationship sheet.
     */
    override fun showSwitchLoginConfirmation() {
        navigationControllerImpl.attachFragment(
            SharedBottomSheetHolderFragment.create(
                flowAction = SharedBottomSheetHolderFragment.BottomSheetType.SWITCH_LOGIN_CONFIRMATION,
                callback = SwitchLoginConfirmationCallback(
                    onPrimaryClick = { onSwitchLoginConfirm() }
                ),
                input = SwitchLoginConfirmationInput(isPrimaryUser())
            )
        )
    }

    /**
     * Reports whichever core rule getIxteNexRule picks from the current feature state, then
     * returns to login home. showMultiRelationshipOrLogin also calls this directly when the
     * security feature is off.
     */
    override fun onSecurityPromptCompleted() {
        reportIxteNexRule(getIxteNexRule())
        navigationControllerImpl.attachFragment(LoginHomeFragment.newInstance())
    }

    /**
     * Returns null both when accountType is empty and when the id matches none of the three
     * branches. A matched id gets a copy with eligibility and click handler filled in.
     */
    override fun configureButton(buttonConfigData: ButtonConfigData, accountType: String): ButtonConfigData? {
        if(accountType.isNotEmpty()){
            return when (buttonConfigData.id) {
                // Each branch looks up eligibility again by the same id in isButtonEnabled, which
                // returns false for any id it does not list.
                StringIndexer._getString("3455") -> {
                    buttonConfigData.copy(
                        isEligible = isButtonEnabled(buttonConfigData.id),
                        btnOnClick = { onTransmitAuthClick() }
                    )
                }

                StringIndexer._getString("3457") -> {
                    // Reloaded on every call, so the list reflects the account type passed in the
                    // latest call for this id.
                    enabledAccountTypes = loadEnabledAccountTypes(accountType)
                    buttonConfigData.copy(
                        isEligible = isButtonEnabled(buttonConfigData.id),
                        btnOnClick = { onIxteNexClick() }
                    )
                }

                StringIndexer._getString("3456") -> {
                    buttonConfigData.copy(
                        isEligible = isButtonEnabled(buttonConfigData.id),
                        btnOnClick = { onSwitchMultiRelationshipClick() },
                        imageResId = R.drawable.ic_password_small_gray_24dp
                    )
                }

                else -> null
            }
        }
        return null
    }

    /**
     * Used by callers and by showMultiRelationshipOrLogin to choose between showing the bottom
     * sheet and completing the prompt at once.
     */
    override fun isSecurityFeatureEnabled(): Boolean {
        return RuleUtils.isFeatureRuleEnable(StringIndexer._getString("3458"), rulesManager)
    }

    /**
     * Unlike configureButton, an unknown id returns the input unchanged rather than null.
     * Eligibility comes from isNavigationButtonId, which tests its own pair of ids.
     */
    override fun configureNavigationButton(buttonConfigData: ButtonConfigData): ButtonConfigData {
        return when (buttonConfigData.id) {
            StringIndexer._getString("3460") -> {
                // Only this branch sets content, which getContentKeys picks from the login session
                // state.
                buttonConfigData.copy(
                    isEligible = isNavigationButtonId(buttonConfigData.id),
                    btnOnClick = { navigateToLogin() },
                    content = getContentKeys()
                )
            }

            StringIndexer._getString("3461") -> {
                buttonConfigData.copy(
                    isEligible = isNavigationButtonId(buttonConfigData.id),
                    btnOnClick = { navigateToRegReset() }
                )
            }
            else -> buttonConfigData
        }
    }

    /**
     * Always reports DD_REPORTLOST200, whatever feature state getIxteNexRule would see, then
     * returns to login home.
     */
    override fun onReportLost() {
        reportIxteNexRule(IxteNexRules.DD_REPORTLOST200)
        navigationControllerImpl.attachFragment(LoginHomeFragment.newInstance())
    }

    /**
     * Must stay above toastFlow, because Kotlin runs property initializers in declaration order
     * and toastFlow's initializer reads this value. resetToast reuses this same instance.
     */
    private val defaultToast = Pair(StringIndexer._getString("3408"),
        CCToastViewData(text = StringIndexer._getString("3407"),
            toastType = CCToastType.ERROR))
    private val toastFlow: MutableStateFlow<Pair<String, CCToastViewData>> = MutableStateFlow(defaultToast)

    // Emits an error toast with a fresh id
    override fun showErrorToast(desc: String) {
        // A random UUID as itemId gives each error toast its own id, so two errors with the same
        // text still produce different values.
        val newToast = UUID.randomUUID().toString()
        toastFlow.value = Pair(StringIndexer._getString("3464"),
            CCToastViewData(itemId = newToast, text = desc, toastType = CCToastType.ERROR))
    }
    override fun resetToast() {
        toastFlow.value = defaultToast
    }
    /**
     * Returns the mutable flow itself, not a read-only view, so holders can both collect and
     * assign the toast.
     */
    override fun getToastFlow(): MutableStateFlow<Pair<String, CCToastViewData>> {
        return toastFlow
    }

    /**
     * Maps a button id to its eligibility check. An id matching none of the three returns false.
     */
    private fun isButtonEnabled(id: String): Boolean {
        return when (id) {
            StringIndexer._getString("3411") -> isAccountTypeEnabled()
            // Short-circuits, so isIdentityReady runs only when isEnabled returns true.
            StringIndexer._getString("3409") -> identityService.isEnabled() && isIdentityReady()
            StringIndexer._getString("3410") -> isSwitchLoginEnabled()
            else -> false
        }
    }

    private fun isSwitchLoginEnabled(): Boolean {
        // blockingGet waits on the calling thread for the store read. The result is true only when
        // the two indexed strings match ignoring case, the stored value does not match ignoring
        // case, and the feature rule is on. A matching stored value alone makes it false.
        val storedValueMatches = keyValueStore.retrieveString(StringIndexer._getString("3447"),
            StringIndexer._getString("3448")).blockingGet().equals(StringIndexer._getString("3449"), true)
        return StringIndexer._getString("3450")
            .equals(StringIndexer._getString("3451"), true) && !storedValueMatches && rulesManager.isFeatureEnabled(StringIndexer._getString("3452"))
    }

    private fun isIxteNexFeatureEnabled(): Boolean {
        return RuleUtils.isFeatureRuleEnable(StringIndexer._getString("3412"), rulesManager)
    }

    private fun isIdentityReady(): Boolean {
        return try {
            // The && chain stops at the first false check, so later service calls are skipped;
            // TextUtils.isEmpty treats a null identifier as empty, so a null or empty identifier
            // means not ready.
            identityService.isEnabled() && identityService.isInitialized() && identityService.isBound() &&
            !TextUtils.isEmpty(identityService.getUserIdentifier())
        } catch (exception: Exception) {
            // Any exception from the identity service is reported as not ready instead of
            // propagating.
            false
        }
    }

    private fun isNavigationButtonId(id: String): Boolean {
        return id == StringIndexer._getString("3434") || id == StringIndexer._getString("3435")
    }

    /**
     * Branches are tried in order, so an available fingerprint wins even when a paired user id
     * exists. Example: no fingerprint and a non-empty pairedUserId gives the second key pair;
     * neither gives the third pair, which shares its first key with the first.
     */
    private fun getContentKeys(): ContentKeys {
        return when {
            loginManager.isFingerprintAvailable -> {
                ContentKeys(StringIndexer._getString("3436"), StringIndexer._getString("3437"))
            }
            loginManager.pairedUserId.isNotEmpty() -> {
                ContentKeys(StringIndexer._getString("3438"), StringIndexer._getString("3439"))
            }
            else -> {
                ContentKeys(StringIndexer._getString("3436"), StringIndexer._getString("3440"))
            }
        }
    }

    /**
     * Builds a fresh list per call, one entry per array element in order, so an array of two
     * strings yields two entries. A rule value that is not a JSONObject gives an empty list. On a
     * JSONException, logged at debug, the list keeps what was added before it, which is nothing if
     * the key lookup fails.
     */
    private fun loadEnabledAccountTypes(accountType: String): ArrayList<String> {
        val enabledAccountTypes = arrayListOf<String>()
        val ixteNexRule = rulesManager.getRuleValue<Any?>(StringIndexer._getString("3441"), accountType)
        if (ixteNexRule is JSONObject) {
            try {
                val enabledAccountsJSON = ixteNexRule[StringIndexer._getString("3442")] as JSONArray
                (0 until enabledAccountsJSON.length()).forEach { index ->
                    enabledAccountTypes.add(enabledAccountsJSON.getString(index))
                }
            } catch (e: JSONException) {
                Logger2.debug(StringIndexer._getString("3444"))
            }
        }
        return enabledAccountTypes
    }

    /**
     * Needs both conditions: the value of the rule chosen by getIxteNexRule must be in the list
     * loaded by configureButton, and a separate feature rule must be on.
     */
    private fun isAccountTypeEnabled(): Boolean {
        return enabledAccountTypes.contains(getIxteNexRule().value) &&
            RuleUtils.isFeatureRuleEnable(StringIndexer._getString("3446"), rulesManager)
    }

    /**
     * Re-evaluated on every call, not cached: an enabled feature rule selects DD_KILLSWITCH_CORE,
     * otherwise DD_EVNOREN_CORE.
     */
    private fun getIxteNexRule(): IxteNexRules {
        return if (isIxteNexFeatureEnabled()) {
            IxteNexRules.DD_KILLSWITCH_CORE
        } else {
            IxteNexRules.DD_EVNOREN_CORE
        }
    }

    /**
     * Each known rule is reported under its own indexed string; null or any other rule reports
     * nothing.
     */
    private fun reportIxteNexRule(ixteNexRule: IxteNexRules?) {
        when (ixteNexRule) {
            IxteNexRules.DD_EVNOREN_CORE -> ixteNexManager.reportRule(
                StringIndexer._getString("3432")
            )

            IxteNexRules.DD_KILLSWITCH_CORE -> ixteNexManager.reportRule(
                StringIndexer._getString("3433")
            )

            IxteNexRules.DD_REPORTLOST200 -> ixteNexManager.reportRule(
                StringIndexer._getString("3431")
            )

            else -> {}
        }
    }

    private fun navigateToLogin() {
        navigationControllerImpl.attachFragment(LoginHomeFragment.newInstance())
    }

    private fun onTransmitAuthClick() {
        navigateToTransmitAuth()
    }

    private fun navigateToRegReset() {
        navigationControllerImpl.attachFragment(RegResetFragment.createEmpty())
    }

    private fun navigateToTransmitAuth() {
        // A new bundle is built on each click, so flags never carry over from an earlier
        // navigation.
        val nextArguments = Bundle()
        nextArguments.putBoolean(StringIndexer._getString("3413"), true)
        nextArguments.putBoolean(StringIndexer._getString("3414"), false)
        nextArguments.putString(
            StringIndexer._getString("3415"),
            StringIndexer._getString("3416")
        )
        navigationControllerImpl.navigateToTransmitAuthFragment<CommonBaseViewModel>(
            null, nextArguments
        )
    }

    private fun onIxteNexClick() {
        showMultiRelationshipOrLogin()
    }

    private fun onSwitchMultiRelationshipClick() {
        showSwitchMultiRelationship()
    }

    private fun showMultiRelationshipOrLogin() {
        // When the feature is on, a bottom sheet is shown instead. When it is off, the prompt
        // counts as completed, which reports the rule and returns to login home.
        if (isSecurityFeatureEnabled()) {
            navigationControllerImpl.attachFragment(BottomSheetHolderFragment.newInstance(StringIndexer._getString("3417")))
        } else {
            onSecurityPromptCompleted()
        }
    }

    private fun showSwitchMultiRelationship() {
        // Tracks analytics first, with a profile key chosen by isPrimaryUser, then reads the store
        // on the calling thread before building the sheet. The message-center flag sent to the
        // sheet needs a case-insensitive match on the stored value and an enabled feature rule.
        // Card one opens the activity action; card two falls back to the switch-login
        // confirmation.
        val quaviTroHelper = PreLoginQuaviTroHelper.getInstance()
        val profileKey = if (isPrimaryUser()) StringIndexer._getString("3418") else StringIndexer._getString("3419")
        val quaviTroData = quaviTroHelper.buildStateData(StringIndexer._getString("3421"),
            StringIndexer._getString("3420") + profileKey)
        quavitroManager.trackStateWithData(StringIndexer._getString("3422"), quaviTroData)
        val messageCenterEnable = keyValueStore.retrieveString(StringIndexer._getString("3423"), StringIndexer._getString("3424")).blockingGet() as String
        navigationControllerImpl.attachFragment(
            SharedBottomSheetHolderFragment.create(
                flowAction = SharedBottomSheetHolderFragment.BottomSheetType.SWITCH_MULTI_RELATIONSHIP,
                callback = SwitchMultiRelationshipCallback (
                    onCard1Click = { onMultiRelationshipConfirm() },
                    onCard2Click = { onMultiRelationshipDismiss() }
                ),
                input = SwitchMultiRelationshipInput (isPrimaryUser(),
                    messageCenterEnable.equals(StringIndexer._getString("3426"), true) &&
                        rulesManager.isFeatureEnabled(StringIndexer._getString("3427")))
            )
        )
    }

    private fun onMultiRelationshipConfirm() {
        // Only the title depends on the profile; the second argument is the same for both.
        val pageTitle = if(isPrimaryUser()) StringIndexer._getString("3428") else StringIndexer._getString("3429")
        navigationControllerImpl.handleActivityAction(pageTitle, StringIndexer._getString("3430"))
    }

    private fun onMultiRelationshipDismiss() {
        showSwitchLoginConfirmation()
    }

    private fun isPrimaryUser(): Boolean {
        // The comparison ignores case, so a profile id differing from the indexed string only in
        // letter case still counts as primary.
        return userProfileManager.currentProfileId.equals(StringIndexer._getString("3445"), true)
    }

    private fun onSwitchLoginConfirm() {
        // Runs before the restart, so the login flow restarts only after the paired user has been
        // cleared.
        loginManager.clearPairedUser()
        navigationControllerImpl.restartLoginForProfileSwitch()
    }
}

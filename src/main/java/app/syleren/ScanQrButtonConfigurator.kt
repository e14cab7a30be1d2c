/*
 * Builds the settings for a set of payment action buttons and handles their clicks.
 * configureButton loads the account's enabled rule names from RulesManager into the shared
 * enabledRules field. It then matches the base config's id against five button ids and returns a
 * copy with an eligibility result and a click lambda, or null. Eligibility combines those rule
 * names with feature flags that are read from RulesManager on every call. When a button is
 * pressed, its handler reads enabledRules again, checks device registration or authentication
 * where needed, calls applyPaymentType to launch a target through IxteNexManager, and then
 * attaches a fragment or shows an error through FragmentHost.
 */
package app.syleren

import ixtenex.IxteNexManager
import rules.RulesManager
import app.billpay.messages.PaymentDashboardResponse
import app.device2.PreferenceUtils
import app.identity.IdentityServiceApi
import app.content.ContentApi
import app.logging2.Logger2
import com.renvetro.mobile.framework.common.error.ModuleException
import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager
import com.renvetro.mobile.pt3.odyssey4.common.ui.BottomSheetHolderFragment
import com.renvetro.mobile.pt3.odyssey4.login.ui.LoginHomeFragment
import com.renvetro.mobile.pt3.starter.authentication.view.nextgenlogin.manager.ScanQRBottomSheetOptions
import com.renvetro.mobile.pt3.starter.authentication.view.nextgenlogin.manager.ScanQRPreLoginContent
import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.PreLoginElvaVelTabFragment
import com.ralvirio.mobile.domain_common.common.utils.ButtonConfigData
import com.ralvirio.mobile.domain_common.ixtenex.model.IxteNexRules
import com.google.gson.Gson
import kdkj.strings.StringIndexer
import navigation2.FragmentHost
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import identity.ArticleSource
import events.EventBus
import android.content.Context
import android.os.Bundle
import android.text.TextUtils

/**
 * Decides whether the payment action buttons are shown and what primary
 * action each of them triggers.
 */
class ScanQrButtonConfigurator(
    private val ixteNexManager: IxteNexManager,
    private val rulesManager: RulesManager,
    private val identityService: IdentityServiceApi,
    private val secureStorageManager: SecureStorageManager,
    private val contentManager: ContentApi,
    private val gson: Gson,
    private val context: Context?,
    private val eventBus: EventBus,
    private val navigationController: FragmentHost

) : ArticleSource {

    /**
     * Holds the rule names for the account passed to the latest configureButton call, and is empty
     * until the first call. Click lambdas read this field when pressed, not when built, so a later
     * configureButton call for another account changes what buttons built earlier see.
     */
    private var enabledRules: List<String> = arrayListOf()




    /**
     * True when enabledRules holds any of the three ElvaVel rule values. The check is exact,
     * case-sensitive list membership, so it reflects whatever list loadAccountRules returned last.
     */
    private fun hasElvaVelRule():Boolean{


        val ruleCSDSSC = enabledRules.contains(IxteNexRules.DD_ELVAVEL_CORE_FEATURE.value)
        val ruleCRDSSC = enabledRules.contains(IxteNexRules.DD_ELVAVEL_CORE.value)
        val ruleHRDSSC = enabledRules.contains(IxteNexRules.DD_ELVAVEL_HYBRID.value)

        return (ruleCSDSSC || ruleCRDSSC || ruleHRDSSC)

    }


    /**
     * Reads a feature flag from RulesManager on every call with no caching. This flag is separate
     * from the one isElvaVelRuleON reads.
     */
    private fun isElvaVelFlagOn(): Boolean {
        val flagName = StringIndexer._getString("3903")
        return rulesManager.isEnabled(flagName)
    }


     /**
      * Both isAccountEligible and the first bottom-sheet choice consult this flag. In the sheet, a
      * true result sends the user to the pre-login tab without any device check.
      */
     fun isPreLoginScanEnabled(): Boolean {
        val isPreLoginScanOn = rulesManager.isEnabled(StringIndexer._getString("3929"))
        return isPreLoginScanOn
    }


    /**
     * Asks the identity service for verification, whereas isIdentityCheckPassed asks for
     * authentication.
     */
    fun isAccountVerified(): Boolean {
        return identityService.isVerified()
    }

    /**
     * Eligible only when the rule is on. For the two listed account types the
     * pre-login scan flag qualifies as well as a verified account.
     */

    private fun isAccountEligible(accountType: String): Boolean {
        // When this flag is off the method returns false without calling the identity service or
        // reading the pre-login flag.
        val ruleON = isElvaVelRuleON()
        var isEligible: Boolean
        if (ruleON) {
            // TextUtils.equals compares case-sensitively, so an account type that differs only in
            // case takes the verified-only branch.
            val matchesFirstAccountType = TextUtils.equals(accountType, StringIndexer._getString("3904"))
            val matchesSecondAccountType = TextUtils.equals(accountType, StringIndexer._getString("3905"))

            isEligible = if (matchesFirstAccountType || matchesSecondAccountType) {
               if(isAccountVerified() || isPreLoginScanEnabled()) {
                   true
               }else{
                   false
               }



            } else {
                isAccountVerified()
            }

        } else {
            isEligible = false
        }
        return isEligible

    }


    /**
     * The button shows if either pair holds: the ElvaVel flag with any ElvaVel rule, or the
     * payment flag with the Jetco withdraw rule. Example: ElvaVel flag on with no ElvaVel rule,
     * plus payment flag on with the withdraw rule present, gives true through the second pair.
     * Both flags are read even when the first pair has already matched.
     */
    private fun shouldShowScanQrButton(): Boolean {

        var showScanQRButton = false
        var isJetcoFlagOn = false
        var hasJetcoRule = false

        val isCoreFlagOn = isElvaVelFlagOn()
        val hasCoreRule = hasElvaVelRule()

        if(isCoreFlagOn && hasCoreRule){
            showScanQRButton = true
        }

        isJetcoFlagOn = isPaymentFlagOn()

        hasJetcoRule = hasJetcoWithdrawRule()


        if(isJetcoFlagOn && hasJetcoRule){
            showScanQRButton = true
        }


        return showScanQRButton

    }


    private fun loadConfigModel(): PaymentDashboardResponse? {
        // The cast throws if the config is missing or is not a JSONObject. The only caller wraps
        // this call in a try, so such a failure becomes false there.
        val ddRules = rulesManager.getConfig(StringIndexer._getString("3906")) as JSONObject

        // The JSONObject is turned back into text so that Gson can map it onto
        // PaymentDashboardResponse.
        val paymentDashboardResponse = gson.fromJson(
            ddRules.toString(),
            PaymentDashboardResponse::class.java
        )

        return paymentDashboardResponse
    }

    /**
     * Returns the enrollment-needed flag of the given dashboard row. It returns false when the
     * response is null, the row list is empty, or anything throws, such as a parse failure or a
     * rowIndex past the end (index 2 of a one-row list). onInstantPayClicked is the only caller
     * and passes index 0.
     */
    private fun isConfigItemEnabled(rowIndex: Int): Boolean {
        try {
            val paymentDashboardResponse = this.loadConfigModel()
            if (paymentDashboardResponse != null) {
                val paymentDashboard = paymentDashboardResponse.paymentDashboard
                val rowItemList = paymentDashboard.rowItems
                if (!rowItemList.isEmpty()) {
                    return rowItemList[rowIndex].isObneZaEnrollementNeeded()
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return false
    }


    /**
     * Reads the rule entry for accountType and copies the string array stored under one key into a
     * new list. A value that is not a JSONObject gives an empty list. A missing key raises
     * JSONException, which is logged and leaves the list empty. Only JSONException is caught here,
     * so other failures, such as a value that fails the JSONArray cast, reach configureButton.
     */
    private fun loadAccountRules(accountType: String): ArrayList<String> {
        // This local shadows the field of the same name; configureButton assigns the returned list
        // to the field.
        val enabledRules = ArrayList<String>()
        val value = rulesManager.getRuleFor(StringIndexer._getString("3910"), accountType)
                (value as? JSONObject)?.let {
                    try {
                        val jsonArray = it.get(StringIndexer._getString("3911")) as JSONArray
                        for (i in 0 until jsonArray.length()) {
                            enabledRules.add(jsonArray.getString(i))
                        }
                    } catch (e: JSONException) {
                        Logger2.debug(StringIndexer._getString("3913"))
                    }
                }

        return enabledRules

    }


    /**
     * Maps a rule to a target key and launches it through IxteNexManager. A null rule, or any rule
     * not listed, falls to the empty else and launches nothing. The click handlers call this
     * before attaching their fragment.
     */
    fun applyPaymentType(rule: IxteNexRules?) {
        when (rule) {

            IxteNexRules.DD_ANGBAO_HYBRID -> {
                ixteNexManager.launch(StringIndexer._getString("3949"))
            }

            // Both branches put the same true boolean into the args; only the launch key depends
            // on isAltModeEnabled.
            IxteNexRules.DD_ANGBAO_CORE -> {
                if (isAltModeEnabled()) {
                    val args = Bundle()

                    args.putBoolean(StringIndexer._getString("3950"), true)
                    ixteNexManager.launchWithArgs(StringIndexer._getString("3951"), args)
                } else {
                    val args = Bundle()

                    args.putBoolean(StringIndexer._getString("3950"), true)
                    ixteNexManager.launchWithArgs(StringIndexer._getString("3952"), args)
                }
            }

            IxteNexRules.DD_PAYNOW_HYBRID -> {
                ixteNexManager.launch(StringIndexer._getString("3946"))
            }

            // As with the ElvaVel core rule below, the alt mode flag, read at click time, chooses
            // between two launch keys.
            IxteNexRules.DD_PAYNOW_CORE -> {
                var isJetcoORParticipant =
                    if (isAltModeEnabled()) StringIndexer._getString("3947") else StringIndexer._getString("3948")
                ixteNexManager.launch(isJetcoORParticipant)

            }

            IxteNexRules.DD_LORVILIN_CORE -> {
                ixteNexManager.launch(StringIndexer._getString("3944"))

            }

            IxteNexRules.DD_PAYID_CORE -> {
                ixteNexManager.launch(StringIndexer._getString("3945"))

            }

            IxteNexRules.DD_ELVAVEL_ID -> {
                ixteNexManager.launch(StringIndexer._getString("3941"))
            }

            IxteNexRules.DD_ELVAVEL_CORE -> {

                val isJetcoORMerchantFlagOn = if (isAltModeEnabled())
                    StringIndexer._getString("3942")
                else
                    StringIndexer._getString("3943")

                ixteNexManager.launch(isJetcoORMerchantFlagOn)
            }

            IxteNexRules.DD_ELVAVEL_CORE_PRELOGIN -> {
                ixteNexManager.launch(StringIndexer._getString("3939"))
            }

            IxteNexRules.DD_ELVAVEL_HYBRID -> {
                ixteNexManager.launch(StringIndexer._getString("3940"))
            }

            IxteNexRules.PL_ELVAVEL_HYBRID -> {
                ixteNexManager.launch(StringIndexer._getString("3938"))
            }

            IxteNexRules.DD_INSTANTPAY_HYBRID -> {
                ixteNexManager.launch(StringIndexer._getString("3930"))
            }


            IxteNexRules.DD_ELVAVEL_RU -> {
                ixteNexManager.launch(StringIndexer._getString("3931"))
            }

            IxteNexRules.DD_PAYMENT_SLIP_GENERATOR_HYBRID -> {
                ixteNexManager.launch(StringIndexer._getString("3932"))
            }

            IxteNexRules.DD_EPAYMENT_HYBRID -> {
                ixteNexManager.launch(StringIndexer._getString("3933"))
            }


            IxteNexRules.DD_JETCO_SCANANDWITHDRAW_HYBRID -> {
                ixteNexManager.launch(StringIndexer._getString("3934"))
            }

            IxteNexRules.DD_FPS_HYBRID -> {
                ixteNexManager.launch(StringIndexer._getString("3935"))
            }
            IxteNexRules.DD_DUITNOW_HYBRID -> {
                ixteNexManager.launch(StringIndexer._getString("3936"))
            }
            IxteNexRules.PL_SNPPREDP_HYBRID -> {
                ixteNexManager.launch(StringIndexer._getString("3937"))
            }

            else -> {
            }
        }


    }


    /**
     * Returns null for an empty accountType before enabledRules is touched, so the previous rule
     * list stays in place. Otherwise it reloads the rules, and each known id yields a copy of
     * baseConfig with isEligible set and a click lambda that calls back into this instance.
     * Unknown ids give null.
     */
    override fun configureButton(
        baseConfig: ButtonConfigData,
        accountType: String,
        preLoginContent: ScanQRPreLoginContent
    ): ButtonConfigData? {
        if (accountType.isEmpty()) {
            return null
        }

        enabledRules = loadAccountRules(accountType)
        val buttonType = baseConfig.id

        return when (buttonType) {
            // The FPS button depends only on the FPS hybrid rule being present; no flag is
            // consulted.
            StringIndexer._getString("3956") -> {

                val config = baseConfig.copy( isEligible = enabledRules.contains(IxteNexRules.DD_FPS_HYBRID.value),
                    btnOnClick = {
                        this.onFpsClicked()

                    })

                config

            }

            StringIndexer._getString("3957") -> {
                // If the picked label is null, let yields null and the whole Scan QR config
                // becomes null, rather than a copy that keeps the base title.
                val scanQrLabel = pickScanQrLabel(preLoginContent)


                val config = scanQrLabel?.let {
                    // Label and eligibility are decided separately. For example, the ElvaVel flag
                    // on with no matching rule and the payment flag off gives labelScanPay, yet
                    // isEligible is false.
                    baseConfig.copy(
                        title = it,
                        isEligible = shouldShowScanQrButton(),
                        btnOnClick = {

                            this.onScanQrClicked(accountType, preLoginContent)

                        })

                }

                config

            }

            // PayNow is eligible when either its core or its hybrid rule is present, with no flag
            // check.
            StringIndexer._getString("3958") -> {
                val isEnabled = (enabledRules.contains(IxteNexRules.DD_PAYNOW_CORE.value)
                        || enabledRules.contains(IxteNexRules.DD_PAYNOW_HYBRID.value))

                val config = baseConfig.copy(
                    isEligible = isEnabled,
                    btnOnClick = {

                        this.onPayNowClicked()
                    }

                )

                config

            }

            StringIndexer._getString("3959") -> {
                // Unlike PayNow, Angbao also needs its flag. With the flag off the button is
                // ineligible even if both rules are present.
                val isAngbaoEnbled =
                    isAngbaoFlagOn() && (enabledRules.contains(IxteNexRules.DD_ANGBAO_CORE.value) || enabledRules.contains(
                        IxteNexRules.DD_ANGBAO_HYBRID.value
                    ))
                // apply returns the same map it is called on, so these four entries are written
                // into baseConfig.additionalData itself, and the returned copy holds that same
                // map.
                val updatedData = baseConfig.additionalData
                    .apply {
                        put(StringIndexer._getString("3960"), false)
                        put(StringIndexer._getString("3961"), false)
                        put(StringIndexer._getString("3962"), false)
                        put(StringIndexer._getString("3963"), 44)
                    }

                baseConfig.copy(
                    isEligible = isAngbaoEnbled,
                    additionalData = updatedData,
                    btnOnClick = {
                        this.onAngbaoClicked()
                    }
                )

            }

            // Instant Pay is eligible on the hybrid rule alone.
            StringIndexer._getString("3964") -> {
                val isInstantPayEnabled =
                    enabledRules.contains(IxteNexRules.DD_INSTANTPAY_HYBRID.value)

                val config = baseConfig.copy(
                    isEligible = isInstantPayEnabled,
                    btnOnClick = {

                        this.onInstantPayClicked()
                    }

                )

                config

            }


            else -> {
                null
            }
        }

    }


    /**
     * Launches FPS and opens the login home only when canScanQr passes. Otherwise nothing is
     * launched and an error is shown instead of navigating.
     */
    private fun onFpsClicked() {

        if (canScanQr(context)) {
            applyPaymentType(IxteNexRules.DD_FPS_HYBRID)
            navigationController.attachFragment(LoginHomeFragment.newInstance())


        } else {
            val scanQrError = ModuleException(StringIndexer._getString("3915"))
            navigationController.showError(scanQrError, false)
        }
    }


    /**
     * Chooses among three paths in a fixed priority. Both the ElvaVel hybrid and Jetco withdraw
     * rules open a two-choice bottom sheet. Failing that, account eligibility or the pre-login
     * account rule opens the pre-login tab. Failing both, the first matching rule in enabledRules
     * decides.
     */
    private fun onScanQrClicked(
        accountType: String,
        preLoginContent: ScanQRPreLoginContent
    ) {

        if (enabledRules.contains(IxteNexRules.DD_ELVAVEL_HYBRID.value) && enabledRules.contains(
                IxteNexRules.DD_JETCO_SCANANDWITHDRAW_HYBRID.value
            )
        ) {
            // The sheet's click handler forwards the tapped index to onScanQrSheetChoice, and the
            // return stops the later checks from running.
            navigationController.attachFragment(

                BottomSheetHolderFragment.FACTORY.createWithClickHandler(
                    StringIndexer._getString("3917")

                ) { titleOrEmpty, selectedIndex ->
                    this.onScanQrSheetChoice(titleOrEmpty, selectedIndex)
                }

            )
            return
        }


        // Created before the checks, but shown only by the hybrid and withdraw branches when
        // canScanQr fails.
        val scanQRError = ModuleException(StringIndexer._getString("3918"))
        val isAccountEligible = isAccountEligible(accountType) || isPreLoginAccountRule()
        if (isAccountEligible) {
            navigationController.attachFragment(
                PreLoginElvaVelTabFragment.newInstance()
            )

            return
        }


        // Walks enabledRules in stored order and stops at the first of the three rules it meets.
        // It compares case-insensitively, unlike the contains checks above. Example: a list with
        // the hybrid rule before the core rule takes the hybrid branch. If none matches, nothing
        // is launched or shown. The core branch does not check canScanQr.
        for (rule in enabledRules) {
            if (rule.equals(IxteNexRules.DD_ELVAVEL_CORE.value, true)) {
                applyPaymentType(IxteNexRules.DD_ELVAVEL_CORE)
                navigationController.attachFragment(LoginHomeFragment.newInstance())
                break
            } else if (rule.equals(IxteNexRules.DD_ELVAVEL_HYBRID.value, true)) {
                if (canScanQr(context)) {
                    applyPaymentType(IxteNexRules.DD_ELVAVEL_HYBRID)
                    navigationController.attachFragment(LoginHomeFragment.newInstance())
                } else {
                    navigationController.showError(
                        scanQRError,
                        false
                    )
                }
                break
            } else if (rule.equals(IxteNexRules.DD_JETCO_SCANANDWITHDRAW_HYBRID.value, true)) {
                if (canScanQr(context)) {
                    // The withdraw rule does not go through applyPaymentType. Instead it opens
                    // LoginHomeFragment with ScanQRBottomSheetOptions(true).
                    val configuration = ScanQRBottomSheetOptions(true)
                    navigationController.attachFragment(
                        LoginHomeFragment.newInstance(configuration)
                    )
                } else {



                    navigationController.showError(scanQRError, false)

                }
                break
            }
        }




    }


    /**
     * Handles the sheet built in onScanQrClicked by index. Only 0 and 1 are handled; any other
     * index does nothing.
     */
    private fun onScanQrSheetChoice(titleOrEmpty: String, selectedIndex: Int) {

        val scanQRError = ModuleException(StringIndexer._getString("3919"))

        when (selectedIndex) {

            0 -> {


                // With the pre-login scan flag on, the user goes straight to the pre-login tab
                // with no device or identity check. Otherwise canScanQr gates a launch whose rule
                // depends on the separate flag read by isPreLoginScanFlagOn.
                if (isPreLoginScanEnabled()) {
                    navigationController.attachFragment(
                        PreLoginElvaVelTabFragment.newInstance()
                    )

                } else {
                    if (canScanQr(context)) {

                        if (isPreLoginScanFlagOn()) {
                            applyPaymentType(IxteNexRules.DD_ELVAVEL_CORE_PRELOGIN)


                        } else {

                            applyPaymentType(IxteNexRules.DD_ELVAVEL_HYBRID)


                        }
                        navigationController.attachFragment(LoginHomeFragment.newInstance())

                    } else {

                        navigationController.showError(scanQRError, false)

                    }
                }


            }

            1 -> {
                // Opens the same target as the withdraw branch of onScanQrClicked.
                if (canScanQr(context)) {
                    val configuration = ScanQRBottomSheetOptions(true)
                    navigationController.attachFragment(LoginHomeFragment.newInstance(configuration))
                } else {



                    navigationController.showError(scanQRError, false)

                }
            }
        }
    }


    private fun onPayNowClicked() {
        val ruleHRDPN = IxteNexRules.DD_PAYNOW_HYBRID
        val ruleCRDPN = IxteNexRules.DD_PAYNOW_CORE


        // The hybrid rule wins when present. The core rule is used otherwise, even when
        // enabledRules holds neither, which can happen if the rules were reloaded after the button
        // was built.
        val rulePayType = if (!enabledRules.contains(IxteNexRules.DD_PAYNOW_HYBRID.value)) {
            ruleCRDPN
        } else {
            ruleHRDPN
        }


        applyPaymentType(rulePayType)
        navigationController.attachFragment(LoginHomeFragment.newInstance())


    }


    private fun onInstantPayClicked() {

        // The registration check applies only when context is non-null, dashboard row 0 has its
        // enrollment flag set, and the user is not authenticated. Example: an authenticated user
        // skips the check and launches directly, while an unauthenticated user with that flag set
        // needs isDeviceRegistered to be true or gets an error. A null context or an unset flag
        // also launches directly.
        if (context != null && isConfigItemEnabled(0) && !isIdentityCheckPassed()) {
            if (isDeviceRegistered(context)) {
                applyPaymentType(IxteNexRules.DD_INSTANTPAY_HYBRID)
                navigationController.attachFragment(LoginHomeFragment.newInstance())
            } else {
                val scanQrError = ModuleException(StringIndexer._getString("3916"))
                navigationController.showError(scanQrError, false)
            }
        } else {
            applyPaymentType(IxteNexRules.DD_INSTANTPAY_HYBRID)
            navigationController.attachFragment(LoginHomeFragment.newInstance())
        }


    }


    /**
     * Uses the same hybrid-over-core choice as onPayNowClicked, without re-checking the Angbao
     * flag.
     */
    private fun onAngbaoClicked() {

        val ruleHRDAB = IxteNexRules.DD_ANGBAO_HYBRID
        val ruleCRDAB = IxteNexRules.DD_ANGBAO_CORE

        val rulePayType = if (!enabledRules.contains(IxteNexRules.DD_ANGBAO_HYBRID.value)) {
            ruleCRDAB
        } else {
            ruleHRDAB
        }
        applyPaymentType(rulePayType)
        navigationController.attachFragment(LoginHomeFragment.newInstance())
    }


    /**
     * The device counts as registered when secure storage holds a non-null value under its key.
     * That success is also written as a marker into private shared preferences using asynchronous
     * apply. A null value returns false and leaves any stored marker untouched. Only when secure
     * storage throws is the marker read back, using a default when absent and comparing
     * case-insensitively.
     */
    private fun isDeviceRegistered(context: Context): Boolean {
        val registeredValue = StringIndexer._getString("3921")
        val registeredKey = StringIndexer._getString("3922")
        val prefsName = StringIndexer._getString("3923")
        return try {
            (secureStorageManager.getString(StringIndexer._getString("3924")) != null)
                .also { result ->
                    if (result) {
                        context
                            .getSharedPreferences(
                                prefsName,
                                Context.MODE_PRIVATE
                            )
                            .edit()
                            .putString(registeredKey, registeredValue)
                            .apply()
                    }
                }
        } catch (exception: java.lang.Exception) {
            // Secure storage unavailable: fall back to the value kept in shared preferences
            PreferenceUtils.getString(
                context
                    .getSharedPreferences(
                        prefsName,
                        Context.MODE_PRIVATE
                    ), registeredKey, StringIndexer._getString("3925")
            ).equals(registeredValue, ignoreCase = true)
        }
    }


    /**
     * True with a non-null, registered context, or when the identity service reports
     * authentication, so a null context still passes for an authenticated user. The registration
     * check runs first and may write the preference marker.
     */
    fun canScanQr(context: Context?): Boolean {
        return (context != null && isDeviceRegistered(context))
                || isIdentityCheckPassed()
    }


    /**
     * Picks the Scan QR label according to the enabled flags and account rules.
     */
    private fun pickScanQrLabel(preLoginInfo: ScanQRPreLoginContent): String? {
        // All four conditions together give qrLabel. Otherwise only the flags decide: the ElvaVel
        // flag alone picks labelScanPay even with no matching rule, and the payment flag alone
        // picks labelJetcoScanPay. The fixed fallback applies when both flags are off.
        val shouldShowScanJetcoAttr = (isElvaVelFlagOn() && hasElvaVelRule() && isPaymentFlagOn() && hasJetcoWithdrawRule())


        val shouldShowScan = isElvaVelFlagOn()
        val shouldShowJetco = isPaymentFlagOn()

       return  if (shouldShowScanJetcoAttr) {
           preLoginInfo.qrLabel
        } else if (shouldShowScan) {


            preLoginInfo.labelScanPay
        } else if (shouldShowJetco) {
            preLoginInfo.labelJetcoScanPay
        } else {
            StringIndexer._getString("3914")
        }
    }


    /**
     * Uses exact, case-sensitive membership, like hasElvaVelRule.
     */
    private fun hasJetcoWithdrawRule(): Boolean {
        return enabledRules.contains(IxteNexRules.DD_JETCO_SCANANDWITHDRAW_HYBRID.value)
    }

    private fun isPaymentFlagOn() : Boolean {

        val isPaymentFlag = rulesManager.isEnabled (StringIndexer._getString("3927"))
        return isPaymentFlag

    }

    /**
     * Reads the account-level flag that gates isAccountEligible, which is distinct from the flag
     * isElvaVelFlagOn reads.
     */
    private fun isElvaVelRuleON():Boolean{
        val isIxteNexAccRuleON = rulesManager.isEnabled(StringIndexer._getString("3902"))
        return isIxteNexAccRuleON

    }


    /**
     * Checks authentication, not verification; isAccountVerified asks the identity service for
     * verification.
     */
    private fun isIdentityCheckPassed(): Boolean {
        return identityService.isAuthenticated()

    }


    /**
     * In applyPaymentType, chooses between alternate launch keys for the Angbao, PayNow and
     * ElvaVel core rules.
     */
    private fun isAltModeEnabled():Boolean{

        return rulesManager.isEnabled(StringIndexer._getString("3926"))

    }

    /**
     * Gates only the Angbao button's eligibility; onAngbaoClicked does not read it.
     */
    private fun isAngbaoFlagOn():Boolean{


        return rulesManager.isEnabled(StringIndexer._getString("3920"))
    }

    /**
     * Lets onScanQrClicked open the pre-login tab even when isAccountEligible returns false.
     */
    private fun isPreLoginAccountRule(): Boolean {
        val isEligible = rulesManager.isEnabled(StringIndexer._getString("3928"))
       return isEligible
    }

    /**
     * Chooses the core pre-login rule over the hybrid rule for the first sheet choice. It is read
     * only when isPreLoginScanEnabled is false and canScanQr passes.
     */
    fun isPreLoginScanFlagOn( ):Boolean{
        return rulesManager.isEnabled(StringIndexer._getString("3965"))
    }

}

/*
 * Runs a pre-login home screen as a presenter: it binds to a fragment and a NextGenLoginViewModel,
 * builds header, screen and menu state, and turns view-model and activity events into navigation.
 * The section StateFlows it exposes are passed straight through from the view model, so all UI
 * state lives there and this class only computes and pushes new copies. bindView must run first,
 * because it sets the lateinit fragment and view model, reads the arguments, stored user id and
 * launch flag, and then runs initialize. initialize sets the theme, builds the initial states and
 * registers the observers. Those observers feed handleHomeEvent or the navigation controller
 * directly. The fields userId, freshLaunch, currentTheme and savedArguments are shared by most
 * helpers, so changing when they are set changes badges, backgrounds, logos and menus.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.nextgenlogin.presenter

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.renvetro.mobile.framework.content.utils.DynamicDrupalContentUtil
import com.renvetro.mobile.framework.storage.base.IKeyValueStore
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCBadgeViewData
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCZennoViaData
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCToastType
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCToastViewData
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.GridCellSizeHandler
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.GridStatesHandler
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.HeaderBadgeLeftIconData
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.ZennoViaLineItemData
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.getDrawableResourceId
import com.renvetro.mobile.framework.ui.theme.impl.ThemeManager
import com.renvetro.mobile.framework.ui.utils.DisplayUtils
import com.renvetro.mobile.framework.ui.utils.StringUtils
import com.renvetro.mobile.framework.ui.utils.WindowInsetsUtils
import com.renvetro.mobile.pt3.odyssey.model.OdysseyCvvBottomSheetModel
import com.renvetro.mobile.pt3.odyssey4.common.ui.BottomSheetHolderFragment
import com.renvetro.mobile.pt3.odyssey4.login.ui.LoginHomeFragment
import com.renvetro.mobile.pt3.odyssey4.zeroFiveAuth.ui.ZeroAuthFragment
import com.renvetro.mobile.pt3.starter.authentication.data.model.AnnouncementResponseModel
import com.renvetro.mobile.pt3.starter.authentication.data.model.SelectCardTypeBottomSheetDialogDataModel
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.SelectCardTypeBottomSheetDialog
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.NextGenLoginViewModel
import com.renvetro.mobile.pt3.starter.common.cordova.AppLevelCordovaWebViewCreator
import com.renvetro.mobile.pt3.starter.common.model.GenericErrorContent
import com.renvetro.mobile.pt3.starter.common.utils.LocaleUtil
import com.renvetro.mobile.pt3.starter.rapidbanner.RapidBannerResponse
import com.ralvirio.mobile.domain_common.common.base.CommonBaseFragment
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection
import com.ralvirio.mobile.domain_common.common.utils.NGPreloginMenuManager
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils
import com.ralvirio.mobile.domain_common.common.utils.UIUtils
import com.google.gson.Gson
import ixtenex.IxteNexManager
import events.EventBus as RxEventBus
import app.analytics4.DialogListener
import app.bridge.StorageSession
import app.context.SessionPrefs
import app.login3.LoginNavigationControllerImpl
import app.ui.state.ArticleTabBarUiState
import app.ui.state.ContentUiState
import app.ui.state.GenericPopupUiState
import app.ui.state.InvestmentInfoState
import app.ui.state.LoginWidgetUiState
import app.ui.state.ScreenAnimationCallbacks
import app.ui.state.ScreenHeaderUiState
import app.ui.state.ScreenUiState
import app.ui.state.SupportTopic
import app.ui.state.ZennoViaUiState
import features.FeatureFlags
import fund.prelogin.ui.NavigationDestination
import io.reactivex.rxjava3.observers.DisposableObserver
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.Logger
import org.json.JSONObject
import app.profile.UserProfileManager
import rules.RulesManager

/**
 * Every collaborator arrives through the constructor, but the fragment, view model and shared
 * preferences are supplied later by bindView. Any method that touches them before bindView fails
 * with an uninitialized lateinit property.
 */
class NextGenHomeFragmentPresenterImpl(
    private val mIKeyValueStore: IKeyValueStore,
    private val mNavigationController: LoginNavigationControllerImpl,
    private val mRulesManager: RulesManager,
    private val mRxEventBus: RxEventBus,
    private val mIxteNexManager: IxteNexManager,
    private val mSessionManager: StorageSession,
    private val odysseyManager: FeatureFlags,
    private val userProfileManager: UserProfileManager
) : NextGenLoginPresenter {

    /** The screens this presenter opens; each maps to one navigation in handleHomeEvent. */
    private sealed class HomeEvent {
        object ShowTerms : HomeEvent()
        object ShowTellUs : HomeEvent()
        object ShowProminentDisclosure : HomeEvent()
        object IxteNexLogin : HomeEvent()
        object ShowPnInbox : HomeEvent()
        object ShowDisclaimer : HomeEvent()
        object ShowOpenBankAccount : HomeEvent()
        class ShowImportantInfo(val product: String) : HomeEvent()
        class ShowCardsOnlyInfo(val product: String) : HomeEvent()
    }

    /* The section states are the view model's flows. */
    override val screenHeaderState: StateFlow<ScreenHeaderUiState>
        get() = viewModel.headerUiStateReadOnly
    override val screenState: StateFlow<ScreenUiState>
        get() = viewModel.screenUiStateReadOnly
    override val zennoViaState: StateFlow<ZennoViaUiState>
        get() = viewModel.zennoViaStateReadOnly
    override val loginWidgetState: StateFlow<LoginWidgetUiState>
        get() = viewModel.loginWidgetStateReadOnly
    override val contentState: StateFlow<ContentUiState>
        get() = viewModel.tileStateReadOnly
    override val articleTabBarState: StateFlow<ArticleTabBarUiState>
        get() = viewModel.tabBarStateReadOnly
    override val genericPopupState: StateFlow<GenericPopupUiState>
        get() = viewModel.toastStateReadOnly
    override val gridStatesHandler: GridStatesHandler
        get() = viewModel.getGridStatesHandler()
    override val gridCellSizeHandler: GridCellSizeHandler
        get() = viewModel.getGridCellSizeHandler()
    // The tile swipe preview is shown until it has ended once.
    override val screenAnimationCallbacks: ScreenAnimationCallbacks
        get() = ScreenAnimationCallbacks(
            onTileSwipePreviewEnd = { mIKeyValueStore.storeItem("isTileSwipePreviewCompleted", "true") }
        )

    /* ------------------------------------------------------------------------ */
    /* ---------------------  Fields & Simple Accessors --------------------- */
    /* ------------------------------------------------------------------------ */

    lateinit var fragment: CommonBaseFragment<*>
    lateinit var viewModel: NextGenLoginViewModel
    lateinit var sharedpreferences: SharedPreferences
    /**
     * Set only by the card-type observer in observeBottomSheets. showCardTypeDialog reads it, so
     * that dialog needs at least one emission first.
     */
    lateinit var mSelectCardTypeBottomSheetDialogDataModel: SelectCardTypeBottomSheetDialogDataModel
    /**
     * Set in prepareArguments, either from the arguments or forced true after a sign-out launch.
     * While it is true, shouldShowTnc returns false.
     */
    private var termsAgreed = false
    /**
     * The fragment's own argument Bundle, as returned by prepareArguments. It is passed on to
     * terms, tell-us, bank-account and bottom-sheet navigation.
     */
    private var savedArguments: Bundle? = null
    private var selectedLanguage: LanguageSelection.SupportedLanguages? = null
    /**
     * Starts as the stored user id from prepareArguments and is replaced whenever the
     * paired-user-id LiveData emits. A non-empty value means a stored user, which turns on blur,
     * the header logo, menu loading and the seasonal theme check.
     */
    private var userId = ""
    /**
     * These defaults go into the no-network toast until onLoginDataChanged replaces them with the
     * view model's generic error content.
     */
    private var errorTitle = "Unable to connect"
    private var errorMessage = "Please try again later."
    /**
     * Read from the arguments in onViewCreated. onBottomSheetFlowRequested compares it against two
     * flow names.
     */
    private var loginDrawerScreenFlow: String? = ""
    private val preloginMenuManager = NGPreloginMenuManager()
    private var languageSelection = LanguageSelection()
    /**
     * True unless the session cache already holds false for "isFreshLaunch" or this is a launch
     * after sign-out. It controls the background animation and screen tracking.
     */
    private var freshLaunch = true
    /**
     * A cache for getCurrentTheme. applyTheme overwrites it on every call, so a theme changed for
     * a segment is picked up on resume.
     */
    private var currentTheme = ""
    private val logTag = "NextGenHomeFragmentPresenterImpl"

    /* ------------------------------------------------------------------- */
    /* ------------------------  Lifecycle Hooks ------------------------ */
    /* ------------------------------------------------------------------- */

    override fun bindView(
        fragment: CommonBaseFragment<*>,
        viewModel: NextGenLoginViewModel
    ) {
        this.fragment = fragment
        // Only the staff-indicator check reads these preferences, and it first checks that they
        // are initialized.
        sharedpreferences = fragment.requireContext().getSharedPreferences("citiLaunch", Context.MODE_PRIVATE)
        this.viewModel = viewModel
        // prepareArguments runs before the cache write below, so it still sees the previous launch
        // flag. On the first bind of a session the flag is missing, prepareArguments defaults it
        // to true, and only then is false stored for later binds.
        savedArguments = prepareArguments()

        // Perform first-time only logic
        if (freshLaunch) {
            // Marks the session so that later binds, for example after the fragment is recreated,
            // read false and skip the fresh-launch animation and tracking.
            mSessionManager.getCache().putItem("isFreshLaunch", false)
        }

        // Loads the button configuration that refreshMenus copies into the view model. It has to
        // happen before initialize, which can call refreshMenus through loadConfig or
        // loadSavedUser.
        preloginMenuManager.fetchButtonsConfig(fragment.requireContext(), "logindata/NGPreloginButtonConfig.json")
        initialize()
    }

    override fun onResume() {
        applyTheme()
        // Runs on every resume so that cached investment content is refreshed once it has expired.
        // The theme is applied first so that a segment change is reflected.
        viewModel.refreshInvestCacheIfExpired()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
    }

    override fun onDestroy() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Returns without doing anything if bindView has not run yet, since every later step needs
        // the fragment and view model.
        if (!this::fragment.isInitialized) {
            return
        }
        val context = fragment.context
        if (context != null) {
            if (odysseyManager.isOdysseyEnabled()) {
                viewModel.onOdysseyEnabled()
            }
        }
        // The terms screen is opened here and the prominent disclosure below, so both may be
        // requested on the same view creation.
        if (shouldShowTnc(viewModel.isMigratedUser(), viewModel.isVersionUpdatedUser())) {
            openTermsAndConditions()
        }
        val arguments = savedArguments
        if (arguments != null) {
            loginDrawerScreenFlow = arguments.getString("LoginDrawerScreenFlow", "")
        }
        showProminentDisclosureIfNeeded()
        showRapidBannerIfNeeded()
        val activity = fragment.activity
        // Tracking runs only inside a LoginActivity and only on a fresh launch. The screen name
        // depends on whether a stored user id exists at this point.
        if (activity is LoginActivity && freshLaunch) {
            activity.trackScreen(if (userId.isEmpty()) "NextGenLoginNoUserView" else "NextGenLoginStoredUserView")
        }
    }

    /* ------------------------------------------------------------------------- */
    /* -------------------------  Init Content & Observers ------------------------- */
    /* ------------------------------------------------------------------------- */

    private fun initialize() {
        // The theme is set first because the screen state, logos and badge text built next all
        // read currentTheme through getCurrentTheme.
        applyTheme()
        loadSavedUser()
        updateScreenState()
        buildBadgesList()
        loadConfig()
        // Observers are registered before loadScreenContent and fetchTiles, so the results of
        // those calls reach the handlers registered here.
        observeViewModel()
        viewModel.loadScreenContent()
        checkSessionTimeout()
        observePendingPrompt()
        viewModel.fetchTiles()
    }

    private fun checkPostLoginNavigation() {
        // Runs after the saved-user content stream reports a value, completes or fails. It
        // reapplies menus, footer text and header labels that depend on the loaded content.
        refreshMenus()
        updateCopyright()
        refreshHeaderAndMenu()
    }

    private fun observeLoginFlags() {
        viewModel.getNetworkStatusEvent().observe(fragment.viewLifecycleOwner) { noNetwork: Boolean? ->
            onNoNetworkCheck(noNetwork)
        }
    }

    private fun onLoginDataChanged(content: GenericErrorContent?) {
        if (content != null) {
            errorTitle = content.genericErrorTitle
            errorMessage = content.genericErrorMsg
        }
    }

    private fun onNoNetworkCheck(noNetwork: Boolean?) {
        if (noNetwork != null && noNetwork) {
            // Toasts are stored as tag and data pairs. Checking for an existing "NoNetworkState"
            // tag keeps repeated no-network events from stacking duplicate toasts.
            val noNetworkToasts = viewModel.toastStateReadOnly.value.popupViewDataList.filter { it.first == "NoNetworkState" }
            if (noNetworkToasts.isEmpty()) {
                onLoginDataChanged(viewModel.getGenericErrorContent())
                val toastId = UUID.randomUUID().toString()
                val messageFormat = ContextCompat.getString(fragment.requireContext(), 2131952867)
                // The format resource takes two string arguments, the title and then the message,
                // both taken from the generic error content when the view model has it.
                val message = String.format(messageFormat, errorTitle, errorMessage)
                viewModel.addToast(
                    "NoNetworkState",
                    CCToastViewData(toastId, CCToastType.ERROR, message, showCloseIcon = true)
                )
            }
        }
    }

    private fun checkSessionTimeout() {
        val dialogPurpose = mSessionManager.getSessionCache().getItem("dialogPurposeForNextGenLogin")
        // Only the session-timeout dialog purpose is handled here
        if (dialogPurpose != null) {
            // A purpose stored as any type other than String is ignored. Only the exact value
            // "sessionTimedOut" starts the alert fetch.
            if (dialogPurpose !is String) {
                return
            }
            if (dialogPurpose == "sessionTimedOut") {
                handlePreLoginIxteNex()
            }
        }
    }

    private fun fetchAnnouncements() {
        // The shown flag is reset before observing, so the announcement LiveData can emit afresh
        // for this screen.
        viewModel.setAnnouncementShown(false)
        viewModel.getAnnouncementLiveData().observe(fragment.viewLifecycleOwner) { model: AnnouncementResponseModel ->
            onAnnouncementsLoaded(model)
        }
    }

    private fun onAnnouncementsLoaded(model: AnnouncementResponseModel) {
        val bannerItems = ArrayList<ZennoViaLineItemData>()
        for (announcement in model.announcements) {
            // Null entries are skipped. If every entry is null, or the list is empty, nothing is
            // shown.
            if (announcement != null) {
                val title = announcement.announcement.title
                val body = announcement.announcement.body
                bannerItems.add(ZennoViaLineItemData(2131231531, title = title, description = body))
            }
        }
        if (bannerItems.isEmpty()) {
            return
        }
        viewModel.showZennoVia(
            CCZennoViaData(
                bannerItems,
                true,
                TimeUnit.MILLISECONDS.toSeconds(viewModel.getAnnouncementBannerDuration()).toInt(),
                2131231311,
                onDismissListener = { onRefreshHeaderIcon() },
                timerContentPrefix = viewModel.getDynamicContent("Signon_200", "Txt_Banner_Close_Prefix", "Closes in"),
                timerContentSuffix = "s"
            )
        )
        // The header logo is replaced only in the new-header layout, using the narrow-screen
        // variant below 375 dp of width.
        if (shouldShowNewHeader()) {
            val iconRes = if (isNarrowScreen()) 2131231286 else 2131231284
            viewModel.updateHeaderLogo(HeaderBadgeLeftIconData(iconRes, "Citi logo"))
        }
    }

    private fun showRapidBannerIfNeeded() {
        val isRapidEnabled = RuleUtils.isFeatureRuleEnable(
            "isRapidBannerEnabled",
            mRulesManager
        )

        // A session-level flag, so the banner is requested at most until a response arrives in
        // this session. A missing or non-Boolean value counts as not shown.
        val isShown = mSessionManager.getCache().getItem("isRapidBannerShown") as? Boolean ?: false

        if (isRapidEnabled && !isShown) {
            val language = SessionPrefs.getInstance(fragment.requireContext()).getSavedValue()
            // The fixed country code is lowercased with the default locale, then combined with the
            // saved language to form the content locale passed to the fetch.
            val countryCode = "HKGCB".lowercase(Locale.getDefault())
            val locale: String? = DynamicDrupalContentUtil.getLocaleCode(language, countryCode)
            viewModel.fetchRapidBanner(locale)

            viewModel.getRapidBannerLiveData().observe(fragment.viewLifecycleOwner) { response: RapidBannerResponse? ->
                onRapidBannerLoaded(locale, response)
            }
        }
    }

    private fun onRapidBannerLoaded(drupalLocale: String?, response: RapidBannerResponse?) {
        if (response != null) {
            // The flag is set only when a non-null response arrives. A null response leaves it
            // false, so the next view creation tries again.
            mSessionManager.getCache().putItem("isRapidBannerShown", true)
            displayRapidBanner(response, drupalLocale!!)
        }
    }

    private fun displayRapidBanner(rapidBannerResponse: RapidBannerResponse, drupalLocale: String) {
        (fragment.requireActivity() as? LoginActivity)?.showRapidBanner(rapidBannerResponse, drupalLocale)
    }

    private fun handlePreLoginIxteNex() {
        viewModel.fetchTimeoutAlert()
        viewModel.timeoutAlertEvents.observe(fragment.viewLifecycleOwner) { state: Pair<String, String> ->
            onSessionTimeoutState(state)
        }
    }

    private fun onSessionTimeoutState(state: Pair<String, String>) {
        // Only the message half of the pair is used. An empty message adds no toast.
        val (_, message) = state
        if (message.isNotEmpty()) {
            val toastId = UUID.randomUUID().toString()
            viewModel.addToast(
                "SessionTimeoutState",
                CCToastViewData(
                    toastId,
                    CCToastType.ERROR,
                    message,
                    5000L,
                    showCloseIcon = true,
                    onDismissListener = { _: String ->
                        mSessionManager.getSessionCache().deleteItem("dialogPurposeForNextGenLogin")
                    }
                )
            )
        }
    }

    /* ------------------------------------------------------------------ */
    /* ----------------------  Theme & Resource Helpers ------------------ */
    /* ------------------------------------------------------------------ */

    override fun localizeTheme(currentTheme: String): String {
        // Because && binds tighter than ||, the test reads as "neither PLUS key, or the new header
        // is shown". Either PLUS theme key therefore maps to the blue no-action-bar key unless the
        // new header is shown. For example, with the new header off, "THEME_CITI_PLUS" becomes the
        // blue key, while the gold key comes back unchanged.
        return if (currentTheme != "THEME_CITI_PLUS_NO_ACTTIONBAR" && currentTheme != "THEME_CITI_PLUS" || shouldShowNewHeader()) {
            currentTheme
        } else "THEME_CITI_BLUE_NO_ACTTIONBAR"
    }

    private fun updateScreenState() {
        val theme = getCurrentTheme()
        // blockingGet waits on the calling thread for the stored value. A missing key reads as
        // "false", so the swipe preview stays on.
        val isSwipePreviewCompleted = mIKeyValueStore.retrieveString("isTileSwipePreviewCompleted", "false").blockingGet()
            .equals("true", ignoreCase = true)
        // A null conversion from pixels to dp falls back to 0, so the padding is then 0 dp.
        val topInsetDp: Number = DisplayUtils.pxToDp(WindowInsetsUtils.getStoredInsetValues().topInsetInPx) ?: 0
        val topSafeAreaPaddingDp = topInsetDp.toFloat()
        val bottomInsetDp: Number = DisplayUtils.pxToDp(WindowInsetsUtils.getStoredInsetValues().bottomInsetInPx) ?: 0
        val bottomSafeAreaPaddingDp = bottomInsetDp.toFloat()
        // A fresh launch animates the background; a stored user gets the blurred background.
        val screenState = viewModel.screenUiStateReadOnly.value.copy(
            backgroundImageRes = getBackgroundResId(theme),
            animateBackground = freshLaunch,
            shouldBlurBackground = userId.isNotEmpty(),
            showLogo = true,
            logoRes = getLogoDrawableResId(theme),
            logoContentDesc = getBrandTextKey(),
            footerText = viewModel.getDynamicContent("Signon_200", "Txt_Copyright", ""),
            enableTileSwipePreview = !isSwipePreviewCompleted,
            topPadding = Dp(topSafeAreaPaddingDp),
            bottomPadding = Dp(bottomSafeAreaPaddingDp)
        )
        viewModel.setScreenUiState(screenState)
    }

    private fun shouldShowNewHeader(): Boolean {
        // Both the logo helpers and the background helper check this first. When it is true, it
        // overrides their per-theme choice.
        return isLegacyLayout() && !isAngBaoThemeActive()
    }

    private fun isLegacyLayout(): Boolean {
        return false
    }

    private fun isAngBaoThemeActive(): Boolean {
        val isCardOnly = mIKeyValueStore.retrieveString("isCardOnly", "false").blockingGet()
            .equals("true", ignoreCase = true)
        // Needs a stored user, a card-only flag that is not "true" (case-insensitive, missing
        // counts as "false"), and the feature rule to be enabled.
        return userId.isNotEmpty() && !isCardOnly && mRulesManager.isFeatureEnabled("isAngBao2026ThemeEnabled")
    }

    private fun isOdysseyEnabled(): Boolean {
        return odysseyManager.isOdysseyEnabled()
    }

    fun refreshMenus() {
        try {
            // Does nothing while the fragment is not attached, and any exception during the update
            // leaves the menus as they were.
            if (fragment.isAdded) {
                // The lists are copied into new mutable lists, so the view model never holds the
                // menu manager's own list instances.
                viewModel.setPrimaryButtons(preloginMenuManager.preloginMenuData.primaryBtnData.toMutableList())
                viewModel.updateFloatingButtons(preloginMenuManager.preloginMenuData.quickActionBtnData.toMutableList())
                if (isAngBaoThemeActive()) {
                    // In the seasonal theme the login widget gets a light grey colour at 20%
                    // opacity. Otherwise its colour is left untouched.
                    viewModel.setLoginWidgetState(
                        viewModel.loginWidgetStateReadOnly.value.copy(
                            loginWidgetColor = Color(0xFFDDDDDD).copy(alpha = 0.2f)
                        )
                    )
                }
            }
        } catch (ignored: Exception) {
        }
    }

    private fun refreshHeaderAndMenu() {
        updateMenuState()
        updateBadges()
    }

    private fun getCurrentTheme(): String {
        try {
            // Reads the theme only once while the cache is empty. On failure it returns the blue
            // no-action-bar key without caching it, so the next call tries the lookup again.
            if (currentTheme.isEmpty()) currentTheme = ThemeManager.getCurrentTheme(fragment.requireActivity())
            return currentTheme
        } catch (e: Exception) {
            Logger.error("Error in retrieving current theme")
            return "THEME_CITI_BLUE_NO_ACTTIONBAR"
        }
    }

    private fun applyTheme() {
        try {
            val activity = fragment.requireActivity()
            val segment = viewModel.getCustomerSegment()
            // A non-empty segment applies the segment's theme before the current theme is read
            // back. A null segment throws inside the try, so the error is logged and currentTheme
            // keeps its old value.
            if (segment!!.isNotEmpty()) {
                UIUtils.setThemeForSegment(activity, segment, mRulesManager)
            }
            currentTheme = ThemeManager.getCurrentTheme(activity)
        } catch (e: Exception) {
            Logger.error("Error in setting theme")
        }
    }

    private fun loadConfig() {
        if (userId.isNotEmpty()) {
            // Menus load only for a stored user. With no stored user id, the primary and floating
            // buttons are not set here.
            refreshMenus()
        }
    }

    private fun loadSavedUser() {
        // Each of the three callbacks runs checkPostLoginNavigation and then disposes, so after
        // the first value arrives no later value is handled. Only completion and error write the
        // instrumentation log.
        viewModel.loadContent().subscribe(object : DisposableObserver<JSONObject>() {
            override fun onComplete() {
                logInstrumentation()
                checkPostLoginNavigation()
                dispose()
            }

            override fun onError(e: Throwable) {
                logInstrumentation(e)
                checkPostLoginNavigation()
                dispose()
            }

            override fun onNext(t: JSONObject) {
                checkPostLoginNavigation()
                dispose()
            }
        })
    }

    private fun logInstrumentation(e: Throwable? = null) {
        // The message reads "Complete" on success or "Error " plus the throwable's message, empty
        // when that is null. It is logged only under a LoginActivity.
        val message = if (e == null) "Complete" else "Error " + (e.message ?: "")
        (fragment.activity as? LoginActivity)
            ?.trackInstrumentation(
                "Login_Instrumentation",
                "Login_Screen",
                "$logTag-- initContent() $message"
            )
    }

    private fun checkLanguageRule(aSelectedLanguage: String) {
        // The rule is checked with the view lifecycle owner, so the result is handled only while
        // the view exists.
        RuleUtils.commonRuleWithChecking(
            "isOfferABTesting",
            mRulesManager,
            RuleUtils.RuleCallBack { isRuleEnabled ->
                onRuleChecked(aSelectedLanguage, isRuleEnabled)
            },
            fragment.viewLifecycleOwner
        )
    }

    private fun onRuleChecked(aSelectedLanguage: String, isRuleEnabled: Boolean) {
        Logger.info("Adobe Target isEnabled : $isRuleEnabled")
        // Offer content is fetched for the chosen language key only when the rule callback reports
        // enabled.
        if (isRuleEnabled) {
            viewModel.fetchAdobeOfferContent(aSelectedLanguage)
        }
    }

    private fun buildBadgesList() {
        // The badge order is fixed: tell-us (only for staff), then language, help and inbox. The
        // view model then filters the list according to whether a stored user exists.
        val combined = buildList {
            if (isStaffIndicated()) buildBadge(SupportTopic.TellUsTopic)?.let { add(it) }
            buildBadge(SupportTopic.LanguageTopic)?.let { add(it) }
            buildBadge(SupportTopic.HelpTopic)?.let { add(it) }
            buildBadge(SupportTopic.InboxTopic)?.let { add(it) }
        }
        val left = ScreenHeaderUiState(
            showHeader = true,
            imageLeftData = HeaderBadgeLeftIconData(
                imageLeft = if (userId.isNotEmpty()) getHeaderLogoResId() else null,
                imageContentDesc = buildBadgeText(getBrandTextKey())
            ),
            badgedIconList = viewModel.filterBadgeIcons(combined, userId.isNotEmpty()),
            overrideTintInHeader = shouldShowNewHeader()
        )
        viewModel.setHeaderUiState(left)
    }

    private fun buildBadge(badge: SupportTopic): CCBadgeViewData? {
        // Only the tell-us and language badges get click handlers here. Help and inbox are created
        // without onClick, and any other topic id yields null and is dropped.
        val badgeData = when (badge.id) {
            SupportTopic.TellUsTopic.id -> CCBadgeViewData(
                SupportTopic.TellUsTopic.id,
                2131231119,
                onClick = { handleHomeEvent(HomeEvent.ShowTellUs) }
            )
            SupportTopic.LanguageTopic.id -> CCBadgeViewData(
                SupportTopic.LanguageTopic.id,
                2131232289,
                onClick = { onLanguageSwitchClick() }
            )
            SupportTopic.HelpTopic.id -> CCBadgeViewData(SupportTopic.HelpTopic.id, 2131231628)
            SupportTopic.InboxTopic.id -> CCBadgeViewData(SupportTopic.InboxTopic.id, 2131232225)
            else -> null
        }
        return badgeData?.let { applyBadgeLabel(it) }
    }

    private fun buildBadgeText(contentDesc: String): String {
        // Joins the brand text, the title and the first header text with ", ". Each piece falls
        // back to its English default when dynamic content has no value.
        return contentDesc + ", " +
            viewModel.getDynamicContent("Signon_200", "Txt_PreLoginTitle", "Login Screen") + ", " +
            viewModel.getDynamicContent("Signon_200", "Txt_HeaderOne", "Header One")
    }

    private fun prepareArguments(): Bundle? {
        val args = fragment.arguments
        userId = viewModel.getStoredUserId()
        // A missing or non-Boolean cache value counts as a fresh launch.
        freshLaunch = mSessionManager.getCache().getItem("isFreshLaunch") as? Boolean ?: true
        if (args != null) {
            // A sign-out relaunch counts only while the fragment has a context and is not
            // detached. It then marks the terms as agreed and turns off the fresh-launch
            // behaviour.
            if (args.getBoolean("isLaunchAfterSignout", false) && fragment.context != null && !fragment.isDetached) {
                termsAgreed = true
                freshLaunch = false
                args.putBoolean("isLaunchAfterSignout", true)
            } else {
                // Otherwise the agreement comes from the "PreLoginTermsAgreed" argument,
                // defaulting to false.
                termsAgreed = args.getBoolean("PreLoginTermsAgreed", false)
            }
            // The stored user id is written into the same argument bundle that is later passed on
            // to navigation.
            args.putString("UserIdPaired", userId)
        }
        return args
    }

    private fun updateCopyright() {
        viewModel.setScreenUiState(
            viewModel.screenUiStateReadOnly.value.copy(footerText = viewModel.getContent("Signon_200", "Txt_Copyright"))
        )
    }

    private fun shouldShowTnc(isMigratedUser: Boolean, isVersionUpdatedUser: Boolean): Boolean {
        val freshInstall = mRulesManager.getBooleanConfig("TncConfig", "showTncOnFreshInstall")
        val appUpgrade = mRulesManager.getBooleanConfig("TncConfig", "showTncOnUpgrade")
        val versionUpdate = mRulesManager.getBooleanConfig("TncConfig", "showTncOnVersionUpdate")
        // The first clause covers a plain fresh install, where the user is neither migrated nor
        // version-updated. For example, a migrated user who has not agreed sees the terms only if
        // "showTncOnUpgrade" is true, or if they are also version-updated and
        // "showTncOnVersionUpdate" is true. Agreed terms make every clause false.
        return !termsAgreed && freshInstall && !isMigratedUser && !isVersionUpdatedUser ||
                isMigratedUser && !termsAgreed && appUpgrade ||
                isVersionUpdatedUser && !termsAgreed && versionUpdate
    }

    private fun getLogoResId(theme: String): Int {
        // The wide header logo: the new-header variant first, then one variant each for the gold
        // and CPC themes, and a default for all other themes.
        if (shouldShowNewHeader()) return 2131231281
        return when (theme) {
            "THEME_CITI_GOLD_NO_ACTTIONBAR" -> 2131231290
            "THEME_CITI_CPC_NO_ACTTIONBAR" -> 2131231359
            else -> 2131231284
        }
    }

    private fun getLogoDrawableResId(theme: String): Int {
        // The logo drawn on the screen body. For the CPC theme the drawable is looked up by name,
        // with the given resource id as the value used when the name finds nothing.
        if (shouldShowNewHeader()) return 2131231212
        return when (theme) {
            "THEME_CITI_GOLD_NO_ACTTIONBAR" -> 2131231294
            "THEME_CITI_CPC_NO_ACTTIONBAR" -> fragment.context.getDrawableResourceId("cpc_dark_splash_logo", 2131231369)
            else -> 2131231283
        }
    }

    private fun getNarrowLogoResId(theme: String): Int {
        // Narrow-screen counterpart of getLogoResId, with the same order of checks.
        if (shouldShowNewHeader()) return 2131231282
        return when (theme) {
            "THEME_CITI_GOLD_NO_ACTTIONBAR" -> 2131231292
            "THEME_CITI_CPC_NO_ACTTIONBAR" -> 2131231368
            else -> 2131231286
        }
    }

    private fun getHeaderLogoResId(): Int {
        val theme = getCurrentTheme()
        // Chooses between the narrow and wide logo sets using the same 375 dp width test as the
        // announcement and banner-dismiss logo updates.
        return if (isNarrowScreen()) getNarrowLogoResId(theme) else getLogoResId(theme)
    }

    private fun isNarrowScreen(): Boolean {
        val narrowWidth = Dp(375f)
        // Compares the display width in pixels with 375 dp converted to pixels. For example, at a
        // density of 2.0 the limit is 750 px, so a 720 px wide display counts as narrow.
        return DisplayUtils.getDisplayPixelWidth(fragment.requireContext()) <
            DisplayUtils.dpToPx(fragment.requireContext(), narrowWidth.value)
    }

    private fun updateBadges() {
        // Rebuilds only the labels and the left content description from current content. Icons,
        // click handlers and the order of the list stay as they are.
        val updatedLeftBadge = viewModel.headerUiStateReadOnly.value.imageLeftData
            .copy(imageContentDesc = buildBadgeText(getBrandTextKey()))
        val localizedRightList = viewModel.headerUiStateReadOnly.value.badgedIconList.map { applyBadgeLabel(it) }
        val updated = viewModel.headerUiStateReadOnly.value.copy(
            imageLeftData = updatedLeftBadge,
            badgedIconList = localizedRightList
        )
        viewModel.setHeaderUiState(updated)
    }

    private fun updateMenuState() {
        val updatedScreenState = viewModel.screenUiStateReadOnly.value.copy(
            logoContentDesc = getBrandTextKey()
        )
        viewModel.setScreenUiState(updatedScreenState)
    }

    private fun applyBadgeLabel(badge: CCBadgeViewData): CCBadgeViewData {
        // Labels are chosen by iconId. Any id not listed gets an empty content description.
        val localized = when (badge.iconId) {
            SupportTopic.TellUsTopic.id -> viewModel.getDynamicContent("Signon_200", "Lbl_Signon_TellUs", "Tell Us")
            SupportTopic.LanguageTopic.id -> viewModel.getDynamicContent("Signon_200", "Txt_ng_language", "English")
            SupportTopic.HelpTopic.id -> viewModel.getDynamicContent("Signon_200", "Txt_Support", "Help")
            SupportTopic.InboxTopic.id -> viewModel.getDynamicContent("Signon_200", "Lbl_Signon_PNInbox", "Inbox")
            else -> ""
        }
        return badge.copy(contentDesc = localized)
    }

    private fun getBackgroundResId(theme: String): Int {
        // The seasonal background applies only when its drawable is bundled
        if (isAngBaoThemeActive()) {
            // Uses -1 as the value returned when no drawable has that name, so the seasonal
            // background is used only when it can be found.
            val angBaoBackground = fragment.context.getDrawableResourceId("angbao_ng_bg", -1)
            if (angBaoBackground != -1) {
                return angBaoBackground
            }
        }
        if (shouldShowNewHeader()) return 2131232444
        if (isOdysseyEnabled()) return 2131232448
        // Each brand theme looks up its own named background and falls back to the same shared
        // resource. Themes not listed use that shared resource directly.
        return when (theme) {
            "THEME_CITI_GOLD_NO_ACTTIONBAR" -> fragment.context.getDrawableResourceId("citigold_ng_bg", 2131232440)
            "THEME_CITI_PRIORITY_NO_ACTTIONBAR",
            "THEME_CITI_PLUS_NO_ACTTIONBAR",
            "THEME_CITI_BLUE_NO_ACTTIONBAR" -> fragment.context.getDrawableResourceId("citiblue_ng_bg", 2131232440)
            "THEME_CITI_CPC_NO_ACTTIONBAR" -> fragment.context.getDrawableResourceId("cpc_ng_bg", 2131232440)
            else -> 2131232440
        }
    }

    private fun getBrandTextKey(): String {
        // The brand text follows the cached theme, with "Citi" as the default text for every
        // branch.
        return when (getCurrentTheme()) {
            "THEME_CITI_GOLD_NO_ACTTIONBAR" -> viewModel.getDynamicContent("Signon_200", "Txt_CitiGold", "Citi")
            "THEME_CITI_CPC_NO_ACTTIONBAR" -> viewModel.getDynamicContent("Signon_200", "Txt_PrivateClient", "Citi")
            else -> viewModel.getDynamicContent("Signon_200", "Txt_CitiBank", "Citi")
        }
    }

    /* ------------------------------------------------------------------------- */
    /* ----------------------------- Click Handlers --------------------------- */
    /* ------------------------------------------------------------------------- */

    private fun onRefreshHeaderIcon() {
        if (shouldShowNewHeader()) {
            // Restores the plain header logo after the announcement banner is dismissed, but only
            // in the new-header layout.
            val iconRes = if (isNarrowScreen()) 2131231282 else 2131231281
            viewModel.updateHeaderLogo(HeaderBadgeLeftIconData(iconRes, "Citi logo"))
        }
    }

    private fun openTermsAndConditions() {
        handleHomeEvent(HomeEvent.ShowTerms)
    }

    private fun showProminentDisclosureIfNeeded(): Boolean {
        val disclosureShown = mIKeyValueStore.retrieveString("prominent_disclosure_is_shown", "false").blockingGet()
        // The disclosure is requested only when the stored value is exactly "false", which is also
        // the default for a missing key. The return value reports whether it was requested.
        val isNotShown = TextUtils.equals(disclosureShown, "false")
        if (isNotShown) {
            handleHomeEvent(HomeEvent.ShowProminentDisclosure)
        }
        return isNotShown
    }

    private fun handleHomeEvent(event: HomeEvent) {
        when (event) {
            HomeEvent.ShowTerms -> mNavigationController.openPreLoginTerms(savedArguments)
            HomeEvent.ShowTellUs -> mNavigationController.openTellUs(savedArguments)
            // The prominent disclosure is opened with no arguments, unlike the terms, tell-us and
            // bank-account screens, which receive savedArguments.
            HomeEvent.ShowProminentDisclosure -> mNavigationController.showProminentDisclosure(null)
            HomeEvent.IxteNexLogin -> mNavigationController.showFragment(LoginHomeFragment.newInstance())
            HomeEvent.ShowPnInbox -> mNavigationController.showFragment(ZeroAuthFragment.newInstance("PreloginInbox"))
            HomeEvent.ShowOpenBankAccount -> mNavigationController.openBankAccount(savedArguments)
            HomeEvent.ShowDisclaimer -> {
                mNavigationController.showFragment(BottomSheetHolderFragment.newInstance("DISCLAIMER_TILE"))
            }
            is HomeEvent.ShowImportantInfo -> {
                val product = event.product
                // Only the "TRADE" and "STOCKS" product values open a sheet. Any other product
                // does nothing.
                if (product == "TRADE") {
                    mNavigationController.showFragment(BottomSheetHolderFragment.newInstance("IMPORTANT_INFO_TRADE"))
                } else if (product == "STOCKS") {
                    mNavigationController.showFragment(BottomSheetHolderFragment.newInstance("IMPORTANT_INFO_STOCK"))
                }
            }
            is HomeEvent.ShowCardsOnlyInfo -> {
                // Shown only to cards-only customers
                val product = event.product
                if (product == "TRADE") {
                    // parseBoolean accepts "true" in any case. Any other stored value, including
                    // the "false" default, suppresses the sheet.
                    if (java.lang.Boolean.parseBoolean(mIKeyValueStore.retrieveString("isCardOnly", "false").blockingGet())) {
                        mNavigationController.showFragment(
                            BottomSheetHolderFragment.newInstance("CARDS_ONLY_BOTTOM_SHEET_INVEST_TRADE")
                        )
                    }
                } else if (product == "STOCKS" &&
                    java.lang.Boolean.parseBoolean(mIKeyValueStore.retrieveString("isCardOnly", "false").blockingGet())
                ) {
                    mNavigationController.showFragment(
                        BottomSheetHolderFragment.newInstance("CARDS_ONLY_BOTTOM_SHEET_INVEST_STOCKS")
                    )
                }
            }
        }
    }

    /* ------------------------------------------------------------------------- */
    /* ------------------------------ Preference Handling ----------------------- */
    /* ------------------------------------------------------------------------- */

    private fun onLanguageSwitchClick() {
        // Nothing happens when multi-language is not supported, or when no language has been
        // selected yet.
        if (languageSelection.isMultiLanguageSupported) {
            for (language in languageSelection.supportedLanguages) {
                val selected = selectedLanguage
                // Switches to the first supported language that differs from the selected one
                if (selected != null && language != null && !TextUtils.equals(selected.key, language.key)) {
                    (fragment.requireActivity() as? LoginActivity)?.showLoading()
                    // The loading indicator is hidden after 3 seconds on the fragment's lifecycle
                    // scope, whether or not the language work below has finished.
                    fragment.lifecycleScope.launch {
                        delay(3000)
                        (fragment.activity as? LoginActivity)?.hideLoading()
                    }
                    // The new language is stored, applied to the context locale and saved as the
                    // app language before error content and the language selection are reloaded.
                    viewModel.storeSelectedLanguage(language, userProfileManager)
                    LocaleUtil.updateLocale(fragment.requireContext(), language.key)
                    SessionPrefs.getInstance(fragment.requireContext()).saveValue(language.key)
                    viewModel.loadErrorContent(language.key)
                    viewModel.fetchLanguageSelection()
                    // Stops after the first switch, so at most one language change happens per
                    // click.
                    return
                }
            }
        }
    }

    private fun onLanguageSwitched() {
        if (viewModel.isMultiUserLoginEnabled()) {
            // Sets the switch flag before recreating the activity when multi-user login is
            // enabled. The reloads below still run in this call.
            mNavigationController.setIsLanguageSwitchEvent(true)
            fragment.baseActivity?.recreate()
        }
        AppLevelCordovaWebViewCreator.reloadWebView(false)
        loadSavedUser()
        // A visible announcement banner is dismissed and the shown flag is reset, so the
        // announcement can appear again in the new language.
        if (viewModel.zennoViaStateReadOnly.value.zennoViaData != null) {
            viewModel.dismissZennoVia()
            viewModel.setAnnouncementShown(false)
        }
        Logger.info("Adobe Target Language click : " + selectedLanguage?.key)
        // Falls back to "en" when no language has been selected.
        val languageKey = if (selectedLanguage?.key != null) selectedLanguage?.key else "en"
        if (languageKey != null) {
            checkLanguageRule(languageKey)
        }
        loadConfig()
    }

    /* ------------------------------------------------------------------------------ */
    /* ---------------------------- Utility & Helper Methods ------------------------ */
    /* ------------------------------------------------------------------------------ */

    private fun isStaffIndicated(): Boolean {
        var staffIndFlag = ""
        if (this::sharedpreferences.isInitialized) {
            // Missing preferences or a missing key both leave the flag empty, which counts as not
            // staff.
            val storedFlag = sharedpreferences.getString("staffIndFlag", "")
            if (storedFlag != null) {
                staffIndFlag = storedFlag
            }
        }
        // Staff status needs the flag "Y" (any case) and the staff-feedback rule to be enabled.
        return staffIndFlag.equals("Y", ignoreCase = true)
                && RuleUtils.isFeatureRuleEnable("isStaffFeedbackEnabled", mRulesManager)
    }

    private fun showCardTypeDialog() {
        // Needs the card-type data model already delivered by observeBottomSheets. Otherwise
        // reading the lateinit property throws.
        val dialog = SelectCardTypeBottomSheetDialog(fragment.baseActivity, mSelectCardTypeBottomSheetDialogDataModel)
        dialog.setListener(object : DialogListener {
            override fun onOptionSelected(cardType: Int) {
                // The selected card type goes to the view model before the dialog is closed. A
                // plain dismiss only closes it.
                viewModel.onCardTypeSelected(cardType)
                dialog.dismiss()
            }

            override fun onDismiss() {
                dialog.dismiss()
            }
        })
        dialog.setCancelable(true)
        dialog.show()
    }

    private fun observePendingPrompt() {
        val activity = fragment.activity
        if (activity is LoginActivity) {
            // Reading the current consent value is wrapped so that a failure counts as no pending
            // prompt. The LiveData is then also observed for later changes.
            val isPromptPending = try {
                activity.getSharedViewModel().getPushConsent().value == true
            } catch (e: Exception) {
                false
            }
            if (isPromptPending) {
                activity.showPendingPrompt()
            }
            activity.getSharedViewModel().getPushConsent().observe(fragment.viewLifecycleOwner) { flag: Boolean? ->
                onPendingPromptFlag(activity, flag)
            }
        }
    }

    private fun onPendingPromptFlag(activity: LoginActivity, flag: Boolean?) {
        if (flag == true) {
            activity.showPendingPrompt()
        }
    }

    /* ------------------------------------------------------------------------- */
    /* ----------------------------- Observer Handlers ------------------------- */
    /* ------------------------------------------------------------------------- */

    private fun observeViewModel() {
        observeLoginFlags()
        // Tile navigation events arrive as nullable destinations. handleUiEvent ignores null and
        // any destination it does not list.
        viewModel.tileEventsFlow.observe(fragment.viewLifecycleOwner) { event: NavigationDestination? ->
            handleUiEvent(event)
        }
        viewModel.navigationEvents.observe(fragment.viewLifecycleOwner) { event: InvestmentInfoState? ->
            handleCoordinatorEvent(event)
        }
        // Takes the language selection that is already available now, before the selected-language
        // observer below needs it to decide badge icons.
        viewModel.getLanguageSelection()?.let {
            languageSelection = it
        }
        viewModel.getSelectedLanguage().observe(fragment.viewLifecycleOwner) { language: LanguageSelection.SupportedLanguages? ->
            onLanguagesChanged(language)
        }
        viewModel.fetchLanguageSelection()
        // Registered before fetchPairedUserId so the loaded id is received here.
        viewModel.getPairedUserIdLive().observe(fragment.viewLifecycleOwner) { id: String ->
            onUserIdChanged(id)
        }
        viewModel.fetchPairedUserId()
        // These three observers are registered only when the host is a LoginActivity. Under any
        // other host, announcements, login-sheet messages and inbox results are not handled.
        if (fragment.requireActivity() is LoginActivity) {
            (fragment.requireActivity() as LoginActivity)
                .getAnnouncementTrigger()
                .observe(fragment.viewLifecycleOwner) { showBanner ->
                    onAnnouncementCheck(showBanner)
                }
            (fragment.requireActivity() as LoginActivity)
                .getSharedViewModel()
                .getMessageEvent()
                .observe(fragment.viewLifecycleOwner) { actionId: String? ->
                    onLoginSheetRequested(actionId)
                }
            (fragment.requireActivity() as LoginActivity)
                .getSharedViewModel()
                .getInboxResult()
                .observe(fragment.viewLifecycleOwner) { result: HashMap<String, String>? ->
                    onSignInResult(result)
                }
        }
        // Every language-updated emission is treated as a language switch, whatever value it
        // carries.
        viewModel.getLanguageUpdated().observe(fragment.viewLifecycleOwner) { _: Any? ->
            onLanguageEvent("language_switch_trigger")
        }
        // The bottom-sheet and content observers are registered last, after the language and
        // user-id observers.
        observeBottomSheets()
    }

    private fun handleUiEvent(event: NavigationDestination?) {
        when (event) {
            is NavigationDestination.BrowserNavigation -> {
                viewModel.trackArticleEvent(event.title, event.category)
                // Article taps are tracked before the web view opens with the event's title and
                // URL.
                mNavigationController.openWebviewWithArgs(event.title, event.url, true)
            }
            is NavigationDestination.DeepLinkNavigation -> {
                try {
                    viewModel.trackArticleEvent(event.title, event.category)
                    // The deep link is handed to the IxteNex manager before the login sheet opens.
                    // Any exception is printed, and then neither tracking nor the login sheet
                    // happens.
                    mIxteNexManager.handleIxteNex(event.page, event.toBundle())
                    handleHomeEvent(HomeEvent.IxteNexLogin)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            is NavigationDestination.NoOp -> handleHomeEvent(HomeEvent.ShowDisclaimer)
            is NavigationDestination.Reset -> viewModel.resetTiles()
            is NavigationDestination.InvestBottomSheetNavigation -> handleHomeEvent(HomeEvent.ShowImportantInfo(event.fundType))
            is NavigationDestination.InvestCardsOnlyBottomNavigation -> handleHomeEvent(HomeEvent.ShowCardsOnlyInfo(event.fundType))
            else -> {}
        }
    }

    private fun handleCoordinatorEvent(event: InvestmentInfoState?) {
        when (event!!) {
            // Maps coordinator states to the same home events as tile destinations. Other states
            // are ignored.
            InvestmentInfoState.OpenBankAccount -> handleHomeEvent(HomeEvent.ShowOpenBankAccount)
            is InvestmentInfoState.INVESTIMPORTANTINFO -> handleHomeEvent(HomeEvent.ShowImportantInfo(event.fundType))
            is InvestmentInfoState.CARDSONLYINVEST -> handleHomeEvent(HomeEvent.ShowCardsOnlyInfo(event.fundType))
            else -> {}
        }
    }

    private fun onLanguagesChanged(language: LanguageSelection.SupportedLanguages?) {
        // Remembers the newly selected language only when it is non-null and multi-language is
        // supported. That remembered value is what onLanguageSwitchClick compares against.
        if (language != null && languageSelection.isMultiLanguageSupported) {
            selectedLanguage = language
            for (supported in languageSelection.supportedLanguages) {
                // For every supported language other than the selected one, the language badge
                // icon is set from the saved app language. "en" gets its own icon, "zh" gets the
                // icon buildBadge starts with, and any other value leaves the icon as it is.
                if (!TextUtils.equals(language.key, supported.key)) {
                    val badge = viewModel.findBadgeIcon("language")
                    if (badge != null) {
                        val appLanguage = SessionPrefs.getInstance(fragment.requireContext()).getSavedValue()
                        if (appLanguage == "en") {
                            viewModel.updateBadgeIcon(badge.copy(icon = 2131232290))
                            continue
                        }
                        if (appLanguage == "zh") {
                            viewModel.updateBadgeIcon(badge.copy(icon = 2131232289))
                        }
                    }
                }
            }
        } else {
            // When multi-language is off or no language is given, the badge falls back to the icon
            // buildBadge starts with.
            val badge = viewModel.findBadgeIcon("language")
            if (badge != null) {
                viewModel.updateBadgeIcon(badge.copy(icon = 2131232289))
            }
        }
    }

    private fun onUserIdChanged(userId: String) {
        // Updates both the view model's username and the local id. Later checks such as loadConfig
        // and the seasonal theme read the new value, but the header already built in initialize
        // keeps using the id read in prepareArguments.
        viewModel.username.set(userId)
        this.userId = userId
    }

    private fun onAnnouncementCheck(showBanner: Boolean) {
        if (showBanner) {
            // Announcements are fetched only when the trigger emits true. false is ignored.
            fetchAnnouncements()
        }
    }

    private fun onLoginSheetRequested(actionId: String?) {
        // Only these two action ids are handled. Showing adds the login sheet, and dismissing
        // removes every fragment of that class.
        if (actionId == "SHOW_LOGIN_BOTTOM_SHEET") {
            mNavigationController.showFragment(LoginHomeFragment.newInstance())
        } else if (actionId == "DISMISS_LOGIN_BOTTOM_SHEET") {
            mNavigationController.removeFragmentsOfClass(LoginHomeFragment::class.java)
        }
    }

    private fun onSignInResult(result: Map<*, *>?) {
        val map = result!!
        if (map.isNotEmpty()) {
            // A missing or unrecognised result does nothing except the log line below.
            when (map["result"] as String?) {
                "failed" -> {
                    val errorCode = map["errorCode"] as String?
                    if (errorCode == "authenticateError" || errorCode == "enrollmentRequired" || errorCode == "activeRequired") {
                        mIxteNexManager.setPendingIxteNex("ODYSSEY_PN_INBOX")
                        mNavigationController.showFragment(LoginHomeFragment.newInstance())
                    }
                }
                "success" -> mNavigationController.linkOutToPushInbox()
            }
        }
        // The whole result map is written as JSON at error level every time, including when it is
        // empty.
        Logger.error(Gson().toJson(map))
    }

    private fun onLanguageEvent(languageEvent: String) {
        if (languageEvent == "language_switch_trigger") {
            // Refreshes the language selection snapshot before tiles are refetched and the switch
            // handling reloads content and menus.
            viewModel.getLanguageSelection()?.let {
                languageSelection = it
            }
            viewModel.fetchTiles()
            onLanguageSwitched()
        } else {
            // Any other event reloads the saved-user content, resets the tiles and refreshes
            // menus, without the web view reload or activity recreation.
            loadSavedUser()
            viewModel.resetTiles()
            loadConfig()
        }
    }

    private fun observeBottomSheets() {
        // Observed with the fragment itself, not its view, so this observer stays registered
        // across view recreation until the fragment is destroyed.
        viewModel.getCardTypeSelectionLiveData().observe(fragment) { result: SelectCardTypeBottomSheetDialogDataModel ->
            mSelectCardTypeBottomSheetDialogDataModel = result
        }
        viewModel.dynamicContentEvents.observe(fragment.viewLifecycleOwner) { action: String? ->
            onBadgeAction(action)
        }
        // Observed with the fragment view's lifecycle, so this observer is removed with the view.
        viewModel.getContentLoaded().observe(fragment.viewLifecycleOwner) { _ ->
            onBottomSheetFlowRequested()
        }
        viewModel.cvvSheetModel.observe(fragment.viewLifecycleOwner) { model: OdysseyCvvBottomSheetModel? ->
            viewModel.submitCvvSheet(model!!)
        }
    }

    private fun onBadgeAction(action: String?) {
        // Both the inbox and support actions switch the activity to the blue no-action-bar theme
        // before navigating. Unknown actions are ignored.
        when (action) {
            "activateCardType" -> showCardTypeDialog()
            "pnInbox" -> {
                ThemeManager.setTheme(fragment.baseActivity, "THEME_CITI_BLUE_NO_ACTTIONBAR")
                handleHomeEvent(HomeEvent.ShowPnInbox)
            }
            "getMoreSupport" -> {
                ThemeManager.setTheme(fragment.baseActivity, "THEME_CITI_BLUE_NO_ACTTIONBAR")
                mNavigationController.openHelpSupport()
            }
        }
    }

    private fun onBottomSheetFlowRequested() {
        // Runs on every content-loaded event. A matching flow name opens its bottom sheet with the
        // saved arguments again each time, and any other value, including empty, opens nothing.
        if (loginDrawerScreenFlow == "ActivateCardFlow") {
            mNavigationController.showFragment(
                BottomSheetHolderFragment.newInstanceWithArguments("ActivateCardFlow", savedArguments)
            )
        } else if (loginDrawerScreenFlow == "newAlreadyRegisterUser") {
            mNavigationController.showFragment(
                BottomSheetHolderFragment.newInstanceWithArguments("newAlreadyRegisterUser", savedArguments)
            )
        }
    }
}

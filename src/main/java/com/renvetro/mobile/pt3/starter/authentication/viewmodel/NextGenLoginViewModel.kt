/*
 * Holds the Compose state for a pre-login screen as separate StateFlows for the screen, header,
 * tab bar, tiles, service banner, toasts and login widget, and exposes LiveEvent channels for
 * navigation, tile actions, timeout alerts and dynamic content. During construction it connects
 * the tile manager's fund and stock flows to the tile and tab-bar state, and it starts collecting
 * bio-error toasts from the identity manager. Button configurations are routed by id or domain to
 * the payment, servicing and identity collaborators. Buttons that are not eligible are dropped,
 * and the rest are mapped to view data for the login widget. fetchTiles starts tile loading and
 * stopTileManager releases the tile manager.
 */
package com.renvetro.mobile.pt3.starter.authentication.viewmodel

import identity.ArticleRepository
import identity.ArticleSource
import identity.IdentityManager
import app.analytics2.AnalyticsTracker
import androidx.databinding.ObservableMap
import androidx.lifecycle.viewModelScope
import app.prelogin.store.FeatureRules
import auth.api.AuthService
import auth.api.SessionState
import app.biometric.api.EnrollmentLoginApi
import com.renvetro.mobile.framework.security.base.SecurityManager
import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager
import com.renvetro.mobile.framework.storage.base.IKeyValueStore
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.ButtonType
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCBadgeViewData
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCButtonViewData
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCQuickActionBtnData
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCZennoViaData
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCToastViewData
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.GridCellSizeHandler
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.GridStatesHandler
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.HeaderBadgeLeftIconData
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.ZennoViaLineItemData
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper
import com.renvetro.mobile.pt3.odyssey.model.OdysseyCvvBottomSheetModel
import com.renvetro.mobile.pt3.starter.authentication.data.service.PartnerAuthService
import com.renvetro.mobile.pt3.starter.authentication.view.nextgenlogin.manager.ScanQRPreLoginContent
import com.renvetro.mobile.pt3.starter.common.Constants
import com.renvetro.mobile.pt3.starter.common.utils.DeviceDetailsBuilder
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler
import com.renvetro.mobile.pt3.starter.common.utils.convertToString
import com.renvetro.mobile.pt3.starter.common.utils.recordAndPushLog
import com.renvetro.mobile.pt3.starter.preloginarticles.presentation.manger.ArticleCache
import com.renvetro.mobile.pt3.starter.preloginarticles.presentation.manger.ArticlesViewModel
import com.renvetro.mobile.pt3.starter.preloginarticles.presentation.mapper.createPlaceholderColumns
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger
import com.ralvirio.mobile.domain_common.common.utils.ButtonConfigData
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils
import com.google.gson.Gson
import app.content.ContentApi
import events.EventBus
import common.LiveEvent
import common.SchedulerProvider
import ixtenex.IxteNexManager
import app.auth.fingerprint.FingerprintAuthenticator
import login.service.LoginService
import app.api.ServiceApi
import app.identity.IdentityServiceApi
import app.identity2.IdentityCache
import io.reactivex.rxjava3.observers.DisposableObserver
import app.config4.ConfigStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.session3.LoginSessionService
import app.auth.api.MasAuthManager
import app.servicing.ServicingEventRepository
import features.FeatureFlags
import org.json.JSONObject
import accounts.AccountDataSource
import rules.RulesManager
import app.bridge.StorageSession
import app.analytics4.PreLoginQuaviTroHelper
import fund.prelogin.ui.NavigationDestination
import fund.prelogin.ui.PreloginTile
import fund.prelogin.ui.toItem
import app.view.ContentScreen
import app.ui.state.ArticleTabBarUiState
import app.ui.state.ContentUiState
import app.ui.state.GenericPopupUiState
import app.ui.state.InvestmentInfoState
import app.ui.state.LoginWidgetUiState
import app.ui.state.toQuickActionData
import app.ui.state.ScreenEvent
import app.ui.state.ScreenHeaderUiState
import app.ui.state.ScreenUiState
import app.ui.state.ZennoViaUiState
import app.ui.state.SupportTopic

/**
 * ViewModel for the NextGen login screen.
 *
 * Extends LoginFragmentViewModel and exposes StateFlow-based UI state for the Compose UI.
 */
class NextGenLoginViewModel(
    authenticationRepository: AuthService,
    biometricManager: EnrollmentLoginApi,
    contentManager: ContentApi,
    sharedPrefKeyValueStore: IKeyValueStore,
    roomKeyValueStore: IRoomKeyValueStore,
    quaviTroManager: AnalyticsTracker,
    deviceCapabilityManager: FingerprintAuthenticator,
    mSessionManager: StorageSession,
    fingerprintDBHelper: FingerprintDBHelper,
    obnezaManager: LoginService,
    secureStorageManager: SecureStorageManager,
    eventBus: EventBus,
    gson: Gson,
    ixteNexManager: IxteNexManager,
    rulesManager: RulesManager,
    e2EManager: ServiceApi,
    preLoginQuaviTroHelper: PreLoginQuaviTroHelper,
    errorHandler: ErrorHandler,
    partnerAuthService: PartnerAuthService,
    mAppFlowPerfLogger: AppFlowPerfLogger,
    productServiceAvailabilityManager: AccountDataSource,
    iotaManager: ConfigStore,
    identityService: IdentityServiceApi,
    identityServiceStorage: IdentityCache,
    securityManager: SecurityManager,
    odysseyManager: FeatureFlags,
    loginEligibilityManager: SessionState,
    textFieldMaskUtils: TextFieldMaskUtils,
    deviceDetails: DeviceDetailsBuilder,
    moEngageManager: ServicingEventRepository,
    paymentManager: ArticleSource,
    preLoginTileManagerImpl: ArticlesViewModel,
    servicingManager: ArticleRepository,
    identityManager: IdentityManager,
    dynamicContentQueryParams: String,
    tmxManager: ContentScreen,
    loginManager: LoginSessionService,
    masManager: MasAuthManager,
    appRulesProvider: FeatureRules,
    investStorageProvider: ArticleCache

) : LoginFragmentViewModel(
    authenticationRepository,
    biometricManager,
    contentManager,
    sharedPrefKeyValueStore,
    roomKeyValueStore,
    quaviTroManager,
    deviceCapabilityManager,
    mSessionManager,
    fingerprintDBHelper,
    obnezaManager,
    secureStorageManager,
    eventBus,
    gson,
    ixteNexManager,
    rulesManager,
    e2EManager,
    preLoginQuaviTroHelper,
    errorHandler,
    partnerAuthService,
    mAppFlowPerfLogger,
    productServiceAvailabilityManager,
    iotaManager,
    identityService,
    identityServiceStorage,
    securityManager,
    odysseyManager,
    loginEligibilityManager,
    textFieldMaskUtils,
    deviceDetails,
    moEngageManager,
    dynamicContentQueryParams,
    tmxManager,
    loginManager,
    masManager
) {
    // Handed to servicingManager.handleNextStep and applyBadgeServicingEvent so those
    // collaborators can post their own events into it.
    val dynamicContentEvents = LiveEvent<String>()

    // Written only by setScreenUiState; the UI reads the read-only view below.
    private val screenUiStateFlow = MutableStateFlow(ScreenUiState())

    val screenUiStateReadOnly: StateFlow<ScreenUiState> = screenUiStateFlow.asStateFlow()

    // Written by setHeaderUiState, updateHeaderLogo and updateBadgeIcon; findBadgeIcon reads its
    // badge list.
    private val headerUiStateFlow = MutableStateFlow(ScreenHeaderUiState())

    val headerUiStateReadOnly: StateFlow<ScreenHeaderUiState> = headerUiStateFlow.asStateFlow()

    // Fed by the tile manager's stock flow; resetTabBar replaces it with a hidden tab bar.
    private val tabBarStateFlow = MutableStateFlow(ArticleTabBarUiState())

    val tabBarStateReadOnly: StateFlow<ArticleTabBarUiState> = tabBarStateFlow.asStateFlow()


    // Starts as EmptyState, becomes a shimmer placeholder in fetchTiles, and is then replaced by
    // each emission of the tile manager's fund flow.
    private val tileStateFlow = MutableStateFlow<ContentUiState>(ContentUiState.EmptyState)

    val tileStateReadOnly: StateFlow<ContentUiState> = tileStateFlow.asStateFlow()

    // A null zennoViaData means no banner is shown; dismissZennoVia sets it back to null.
    private val zennoViaStateFlow = MutableStateFlow(ZennoViaUiState())

    val zennoViaStateReadOnly: StateFlow<ZennoViaUiState> = zennoViaStateFlow.asStateFlow()

    // Receives destinations from tile selection callbacks and from handleTabEvent.
    val tileEventsFlow = LiveEvent<NavigationDestination>()

    // The dismissal callback is bound at construction, so dismissing a toast in the UI removes the
    // matching item through removeToast.
    private val toastStateFlow = MutableStateFlow(
        GenericPopupUiState(
            onItemDismissed = ::onToastDismissed
        )
    )

    val toastStateReadOnly: StateFlow<GenericPopupUiState> = toastStateFlow.asStateFlow()

    // quickActionBtnList and primaryBtnList are each updated through copy, so setting one keeps
    // the other.
    private val loginWidgetStateFlow = MutableStateFlow(LoginWidgetUiState())

    val loginWidgetStateReadOnly: StateFlow<LoginWidgetUiState> = loginWidgetStateFlow.asStateFlow()

    // Carries the timeout alert title first and the message second.
    val timeoutAlertEvents = LiveEvent<Pair<String, String>>()

    // The shown code posts only OpenBankAccount here.
    val navigationEvents = LiveEvent<InvestmentInfoState>()


    // Constructor arguments are stored again as private fields here so this class's own methods
    // can reach them.
    private val contentManager: ContentApi = contentManager

    private val sharedPrefKeyValueStore: IKeyValueStore = sharedPrefKeyValueStore


    private val quaviTroManager: AnalyticsTracker = quaviTroManager


    private val sessionManager24: StorageSession = mSessionManager

    private val secureStorageManager: SecureStorageManager = secureStorageManager

    private val eventBus4: EventBus = eventBus

    private val gson23: Gson = gson

    private val ixteNexManager: IxteNexManager = ixteNexManager

    private val rulesManager: RulesManager = rulesManager

    private val preLoginQuaviTroHelper: PreLoginQuaviTroHelper = preLoginQuaviTroHelper

    private val errorHandler: ErrorHandler = errorHandler

    private val appFlowPerfLogger: AppFlowPerfLogger = mAppFlowPerfLogger

    private val identityService: IdentityServiceApi = identityService
    private val odysseyManager: FeatureFlags = odysseyManager

    private val loginEligibilityManager: SessionState = loginEligibilityManager
    // From here down, these collaborators are not passed to LoginFragmentViewModel and exist only
    // in this class.
    private val paymentManager: ArticleSource = paymentManager

    private val preLoginTileManager: ArticlesViewModel = preLoginTileManagerImpl

    private val servicingManager: ArticleRepository = servicingManager
    private val identityManager: IdentityManager = identityManager

    // Also passed to the superclass constructor.
    private val dynamicContentQueryParams: String = dynamicContentQueryParams

    private val appRulesProvider: FeatureRules = appRulesProvider
    private val investStorageProvider: ArticleCache = investStorageProvider


    /**
     * Start observing the pre-login tiles and bio error toasts.
     */
    init {
        // Init blocks and property initializers run in declaration order, so this block has to
        // stay below the fields and flows it uses; placed earlier, it would see them
        // uninitialised.
        setUpPreLoginTileManager()
        setUpBioErrorStateFlow()
    }


    // Target of the function reference held by the toast state.
    private fun onToastDismissed(itemId: String) {
        removeToast(itemId)
    }

    /**
     * Set floating action buttons
     */
    private fun setFloatingButtons(floatingBtnDataList: List<CCQuickActionBtnData>) {
        // Copying the current value keeps primaryBtnList and the other widget fields unchanged.
        val currentState = loginWidgetStateFlow.value
        loginWidgetStateFlow.value = currentState.copy(quickActionBtnList = floatingBtnDataList)
    }

    /**
     * Override button click for cmtToken buttons to do nothing
     */
    private fun handleCmtTokenButtonClick(data: ButtonConfigData): ButtonConfigData {
        // isButtonEnabled returns false for "cmtToken", so this copy is always ineligible, and
        // buildQuickActions drops it before it reaches the UI.
        return if (data.id == "cmtToken") {
            data.copy(
                isEligible = isButtonEnabled(data.id),
                btnOnClick = { /* Do nothing */ }
            )
        } else {
            data
        }
    }


    /**
     * Set up listener for bio errors
     */
    private fun setUpBioErrorStateFlow() {
        // Called before the collector below starts.
        identityManager.resetToast()
        viewModelScope.launch {
            // Only pairs whose first element is "BioErrorState" get through. Each one goes to the
            // front of the toast list, and collection lasts as long as viewModelScope.
            identityManager.getToastFlow().filter { it.first == "BioErrorState" }.collect {
                addToast(it.first, it.second)
            }
        }
    }

    private fun setUpPreLoginTileManager() {
        // Both tile callbacks end in the same call, which posts tile.toItem() to tileEventsFlow.
        // The tile manager receives viewModelScope for its own work.
        preLoginTileManager.initialize(
            { tile -> onTileSelectedForEvents(tile) },
            { tile -> onTileSelected(tile) },
            viewModelScope
        )

        // Each flow gets its own child coroutine because collect suspends until its flow
        // completes, so a second collect in the same coroutine would never start.
        viewModelScope.launch {
            launch {
                preLoginTileManager.getFundFlow().collect { tileListUiState ->
                    withContext(Dispatchers.Main.immediate) {
                        tileStateFlow.value = tileListUiState
                    }
                }
            }
            launch {
                preLoginTileManager.getStockFlow().collect { tabBarUiState ->
                    withContext(Dispatchers.Main.immediate) {
                        tabBarStateFlow.value = tabBarUiState
                    }
                }
            }
        }
        // Tab-level ScreenEvents from the tile manager are turned into navigation destinations by
        // handleTabEvent.
        preLoginTileManager.setActionCallback(::handleTabEvent)
    }


    private fun openBankAccountAction() {
        navigationEvents.postValue(InvestmentInfoState.OpenBankAccount)
    }

    private fun activateCardAction() {
        // Passes the rule-based permission flag and the dynamic content channel, so the servicing
        // manager decides the next step and can post events.
        servicingManager.handleNextStep(isPostponePermissionEnabled(), dynamicContentEvents)
    }

    /**
     * Check if a button should be enabled based on its ID and feature rules
     */
    private fun isButtonEnabled(buttonId: String?): Boolean {
        // Examples: "login" gives true, "openBankAccount" follows the feature rule, and
        // "cmtToken", any other id or null give false.
        return when (buttonId) {
            "activateCard" -> true
            "login" -> true
            "newRegistration" -> true
            "openBankAccount" -> isOdysseyRAOFlowEnabled()
            else -> false
        }
    }

    private fun isOdysseyRAOFlowEnabled(): Boolean {
        // Reads the feature rule "isOdysseyRAOFlowEnabled" from rulesManager.
        return RuleUtils.isFeatureRuleEnable("isOdysseyRAOFlowEnabled", rulesManager)
    }

    /**
     * Convert button type string to ButtonType enum
     */
    private fun getButtonTypeFromString(buttonType: String?): ButtonType {
        // Unknown or null types fall back to PRIMARY, so "tertiary" becomes ButtonType.PRIMARY.
        return when (buttonType) {
            "primary" -> ButtonType.PRIMARY
            "secondary" -> ButtonType.SECONDARY
            else -> ButtonType.PRIMARY
        }
    }

    /**
     * Shows the given service banner, appending the line items of the banner already shown.
     */
    fun showZennoVia(zennoViaData: CCZennoViaData) {
        // The merged list puts the new banner's items first and the shown banner's items after
        // them. For example, shown [a, b] plus new [c] gives [c, a, b]. Null lists add nothing.
        val zennoVia = zennoViaStateFlow.value.zennoViaData
        val zennoViaDataList: MutableList<ZennoViaLineItemData> = mutableListOf()
        zennoViaData.dataList?.let { zennoViaDataList.addAll(it) }
        zennoVia?.dataList?.let { zennoViaDataList.addAll(it) }

        // All other fields come from the new banner. Its dismiss listener runs the caller's
        // listener first and then clears the banner state.
        val bannerData = zennoViaData.copy(dataList = zennoViaDataList, onDismissListener = {
            zennoViaData.onDismissListener.invoke()
            dismissZennoVia()
        })
        zennoViaStateFlow.value = zennoViaStateFlow.value.copy(zennoViaData = bannerData)
    }

    fun setPrimaryButtons(buttonConfigData: List<ButtonConfigData>) {
        // Eligibility filtering and the username rule are applied in buildPrimaryButtons; only
        // primaryBtnList is replaced.
        updatePrimaryButtonState(buildPrimaryButtons(buttonConfigData))
    }

    fun addToast(type: String, ccToastViewData: CCToastViewData) {
        // The list held by the current state is modified in place, with the newest toast at index
        // 0, and then set back through copy.
        val currentState = toastStateFlow.value
        val popupViewDataList = toastStateFlow.value.popupViewDataList
        popupViewDataList.add(0, Pair(type, ccToastViewData))
        toastStateFlow.value = currentState.copy(popupViewDataList = popupViewDataList)
    }

    fun dismissZennoVia() {
        // Clears only the banner and leaves the rest of the ZennoViaUiState as it is.
        zennoViaStateFlow.value = zennoViaStateFlow.value.copy(zennoViaData = null)
    }

    fun updateFloatingButtons(buttonConfigData: List<ButtonConfigData>) {
        // Without a username the quick actions are cleared and no configuration is evaluated.
        if (username.get().isNullOrEmpty()) {
            setFloatingButtons(emptyList())
            return
        }

        // The current value of errorMessageLiveData is used as the domain for product-key mapping.
        // When it is null, the method returns and the existing quick actions stay.
        val domain = errorMessageLiveData.value ?: return

        // Only when both the security feature and the kill switch are active is the list cut down
        // to buttons whose id is "killSwitch".
        val filteredButtons = if (identityManager.isSecurityFeatureEnabled() && identityService.isKillSwitchActive()) {
            buttonConfigData.filter { it.id == "killSwitch" }
        } else {
            buttonConfigData
        }

        setFloatingButtons(buildQuickActions(filteredButtons, mapDomainToProductKey(domain)))
    }

    private fun buildQuickActions(
        buttonConfigData: List<ButtonConfigData>, accountType: String
    ): List<CCQuickActionBtnData> {
        // Each configuration goes to a collaborator chosen by its domain. The result is kept only
        // when it is non-null with isEligible true, and its title is then resolved again from
        // content.
        val buttons: MutableList<CCQuickActionBtnData> = mutableListOf()
        buttonConfigData.forEachIndexed { _, data ->
            when (data.domain) {
                "payment" -> paymentManager.configureButton(data, accountType, buildScanQrContent(data))
                "service" -> servicingManager.configureButton(data, accountType, getButtonTitle(data))
                "identity" -> identityManager.configureButton(data, accountType)
                else -> handleCmtTokenButtonClick(data)
            }.takeIf { it?.isEligible == true }
                ?.let {
                    buttons.add(it.toQuickActionData(getButtonTitle(it)))
                }
        }
        return buttons
    }

    fun stopTileManager() {
        // Releases the tile manager's resources; fetchTiles starts its loading.
        preLoginTileManager.release()
    }

    /**
     * Fetch timeout alert content from CMS and post its title and message to timeoutAlertEvents
     */
    fun fetchTimeoutAlert() {
        // The page and subpage pair selects the CMS content that holds the alert texts.
        val timeoutPageName = "prelogin"
        val timeoutSubPageName = "timeout_100"

        // Work runs on the io scheduler and results are observed on main, so setValue below is
        // called on the main thread.
        contentManager.fetchPair(timeoutPageName, timeoutSubPageName)
            .subscribeOn(SchedulerProvider.io())
            .observeOn(SchedulerProvider.main())
            .subscribe(object : DisposableObserver<JSONObject>() {
                override fun onComplete() {
                    // Completing without a value posts no event.
                    dispose()
                }

                override fun onError(e: Throwable) {
                    // Errors are dropped without an event, so no timeout alert is posted on
                    // failure.
                    dispose()
                }

                override fun onNext(jsonObject: JSONObject) {
                    // org.json optString returns an empty string for a missing key, so an alert
                    // can be posted with empty texts.
                    val timeOutTitle = jsonObject.optString("timeout_alert_title")
                    val timeOutMessage = jsonObject.optString("timeout_alert_msg")
                    timeoutAlertEvents.setValue(Pair(timeOutTitle, timeOutMessage))
                    // Disposing after the first value means any later emissions are ignored.
                    dispose()
                }
            })
    }

    /**
     * Update badge icon in the badgedIconList with new data
     */
    fun updateBadgeIcon(iconData: CCBadgeViewData) {
        // Matching ignores case. Each match rebuilds the list from the current state, so several
        // matches all end up replaced. When nothing matches, the state is left untouched.
        headerUiStateFlow.value.badgedIconList.forEachIndexed { index, icon ->
            if (icon.iconId.equals(iconData.iconId, ignoreCase = true)) {
                val newList = headerUiStateFlow.value.badgedIconList.toMutableList()
                newList[index] = iconData
                setHeaderUiState(
                    headerUiStateFlow.value.copy(
                        badgedIconList = newList
                    )
                )
            }
        }
    }

    /**
     * Shows placeholder tiles and starts loading the pre-login tiles.
     */
    fun fetchTiles() {
        // On the main thread, Main.immediate sets the shimmer right away, before loadData runs.
        // The fund-flow collector later overwrites it with real tiles.
        viewModelScope.launch(Dispatchers.Main.immediate) {
            tileStateFlow.value = ContentUiState.ShimmerState(createPlaceholderColumns())
        }
        preLoginTileManager.loadData()
    }

    fun updateHeaderLogo(logoData: HeaderBadgeLeftIconData) {
        // Showing a logo also forces showHeader to true.
        headerUiStateFlow.value = headerUiStateFlow.value.copy(showHeader = true, imageLeftData = logoData)
    }

    /**
     * Sets the header UI state for the login screen.
     *
     * @param headerUiState The header UI state to apply to the screen.
     */
    fun setHeaderUiState(headerUiState: ScreenHeaderUiState) {
        headerUiStateFlow.value = headerUiState
    }

    /**
     * Sets the login widget UI state for the login screen.
     *
     * @param loginWidgetUiState The login widget UI state to apply to the screen.
     */
    fun setLoginWidgetState(loginWidgetUiState: LoginWidgetUiState) {
        loginWidgetStateFlow.value = loginWidgetUiState
    }

    /**
     * Sets the overall screen UI state.
     *
     * @param screenUiState The screen UI state to apply to the screen.
     */
    fun setScreenUiState(screenUiState: ScreenUiState) {
        screenUiStateFlow.value = screenUiState
    }

    /**
     * Get dynamic content for the specified module page and key, or the default value if missing.
     */
    fun getDynamicContent(lModulePage: String, lKey: String, defaultValue: String): String {
        // content comes from the superclass as a map from page to key-value map.
        val contentMapList = content
        var mapContent: String = defaultValue
        // A missing page or key gives defaultValue. A key stored with an empty value returns that
        // empty value, not the default.
        contentMapList?.get(lModulePage)?.let { map ->
            mapContent = map.getOrDefault(lKey, defaultValue)
        }
        return mapContent
    }

    fun findBadgeIcon(iconId: String): CCBadgeViewData? {
        // Returns the first badge whose iconId matches ignoring case, or null when none matches.
        headerUiStateFlow.value.badgedIconList.forEachIndexed { _, icon ->
            if (icon.iconId.equals(iconId, ignoreCase = true)) {
                return icon
            }
        }
        return null
    }

    fun getGridCellSizeHandler(): GridCellSizeHandler {
        return preLoginTileManager.getGridCellSizeHandler()
    }

    fun getGridStatesHandler(): GridStatesHandler {
        return preLoginTileManager.getGridStatesHandler()
    }

    /**
     * Lets the tile manager refresh cached invest data using the configured expiry times.
     */
    fun refreshInvestCacheIfExpired() {
        // A missing or non-numeric timestamp becomes 0L and nothing happens. A timestamp later
        // than the current time gives a non-positive elapsed time and is skipped too.
        if (investStorageProvider.getLastUpdateTime() != null) {
            try {
                val lastUpdatedTime = investStorageProvider.getLastUpdateTime()?.toLongOrNull() ?: 0L
                if (lastUpdatedTime > 0L) {
                    // For example, an update at 1,000,000 read at 1,060,000 gives an elapsed value
                    // of 60,000 for the tile manager to compare.
                    val elapsedTime = System.currentTimeMillis() - lastUpdatedTime
                    if (elapsedTime > 0L) {
                        // Rule values arrive as strings and fall back to the literals shown when a
                        // rule is absent; the tile manager receives them unparsed.
                        val stocksCacheExpiry =
                            appRulesProvider.getRuleValue("preloginTopRankStocksAPICacheExpiry") ?: "300000"
                        val fundsCacheExpiry =
                            appRulesProvider.getRuleValue("preloginTopPerformanceFundsAPICacheExpiry") ?: "86400000"
                        preLoginTileManager.updateCacheExpiry(stocksCacheExpiry, fundsCacheExpiry, elapsedTime)
                    }
                }
            } catch (e: Exception) {
                // Any exception is printed and swallowed, so a failed refresh leaves the caches as
                // they are.
                e.printStackTrace()
            }
        }
    }

    fun submitCvvSheet(cvvBsModel : OdysseyCvvBottomSheetModel) {
        servicingManager.setCvvBottomSheetModel(cvvBsModel)
    }

    fun onScreenPause() {
        // Delegates screen-view tracking to the servicing manager when the screen pauses.
        servicingManager.trackScreenView()
    }

    private fun applyButtonAction(buttonConfigData: ButtonConfigData): ButtonConfigData {
        // activateCard and openBankAccount get local click handlers and eligibility from
        // isButtonEnabled. login and newRegistration are configured by the identity manager. Other
        // ids pass through with their own isEligible.
        return when (buttonConfigData.id) {
            "activateCard" -> buttonConfigData.copy(
                isEligible = isButtonEnabled(buttonConfigData.id),
                btnOnClick = ::activateCardAction
            )

            "openBankAccount" -> buttonConfigData.copy(
                isEligible = isButtonEnabled(buttonConfigData.id),
                btnOnClick = ::openBankAccountAction
            )

            "login", "newRegistration" -> identityManager.configureNavigationButton(buttonConfigData)

            else -> buttonConfigData
        }
    }

    private fun buildScanQrContent(item: ButtonConfigData): ScanQRPreLoginContent {
        // All three labels are read from page "Signon_200" and passed to the constructor in the
        // order qr, scanPay, then the third label.
        val scanPay = getContent("Signon_200", "Lbl_Signon_ScanPay")
        val qr = getContent("Signon_200", "Lbl_Signon_qr")
        val jetcoElvaVel = getContent("Signon_200", "Lbl_Signon_JetcoElvaVel")
        return ScanQRPreLoginContent(qr, scanPay, jetcoElvaVel)
    }

    /**
     * Get button title from content with fallback to the configured title
     */
    private fun getButtonTitle(item: ButtonConfigData): String {
        // The non-null assertion throws if getContent returns null. An empty title or the
        // missing-content marker, checked ignoring case, falls back to item.title.
        var title = getContent(item.content.page, item.content.label)
        if (title!!.isEmpty() || title.equals(Constants.UiStringConstants.missingContent, ignoreCase = true)) {
            title = item.title
        }
        // Throws if the fallback item.title is null.
        return title!!
    }

    private fun buildPrimaryButtons(buttonConfigData: List<ButtonConfigData>): List<CCButtonViewData> {
        // Built with var because the username filter below reassigns it.
        var buttons = mutableListOf<CCButtonViewData>()
        buttonConfigData.forEach { data ->
            applyButtonAction(data).takeIf { it.isEligible }?.apply {
                // Each click runs the btnOnClick of the configured copy from applyButtonAction,
                // not of the raw configuration.
                buttons.add(CCButtonViewData(getButtonTitle(this), btnType = getButtonTypeFromString(this.buttonType), btnId = this.id, onClick = {
                    runButtonAction(this)
                }))
            }
            // This check runs inside the loop, so with a username set only "login" buttons
            // survive. For example, [login, newRegistration] with a username gives [login];
            // without one, both are kept if eligible.
            val currentStatus = username.get()
            if (currentStatus.isNullOrEmpty().not()) {
                buttons = buttons.filter { i -> i.btnId == "login" }.toMutableList()
            }
        }
        return buttons
    }

    private fun removeToast(itemId: String) {
        // Matches on the toast's itemId; an unknown id leaves the state unchanged.
        val removeItem = toastStateFlow.value.popupViewDataList.find { it.second.itemId == itemId }
        removeItem?.let {
            val currentState = toastStateFlow.value
            val popupViewDataList = toastStateFlow.value.popupViewDataList
            // Like addToast, this edits the existing list in place before setting it back through
            // copy.
            popupViewDataList.remove(it)
            toastStateFlow.value = currentState.copy(popupViewDataList = popupViewDataList)
        }
    }

    private fun runButtonAction(data: ButtonConfigData) {
        data.btnOnClick.invoke()
    }

    fun resetTiles() {
        // Clears the tile manager's own state; tileStateFlow keeps its last value until the
        // manager emits again.
        preLoginTileManager.clearState()
    }

    fun onOdysseyEnabled() {
        servicingManager.onCancel()
    }

    fun onCardTypeSelected(cardType: Int) {
        servicingManager.onCardSelected(cardType)
    }

    fun resetTabBar() {
        viewModelScope.launch {
            // Every other tab-bar field goes back to the ArticleTabBarUiState defaults.
            tabBarStateFlow.value = ArticleTabBarUiState(showTabBar = false)
        }
    }


    private fun mapDomainToProductKey(value: String): String {
        // Examples: CASA_LOANS maps to CASAONLY, and both CASA_CARDS and CASA_CARDS_LOANS map to
        // MRC. Any other domain maps to MRC only with an active relationship and no restriction;
        // otherwise it maps to "default".
        return when (value) {
            "CASA_ONLY" -> "CASAONLY"
            "CARDS_LOANS" -> "CARDS_LOANS"
            "CASA_CARDS" -> "MRC"
            "CASA_LOANS" -> "CASAONLY"
            "CASA_CARDS_LOANS" -> "MRC"
            "CARDS_ONLY" -> "CARDSONLY"
            else -> if (hasActiveRelationship() && !isRestrictedUser()) "MRC" else "default"
        }
    }

    private fun handleTabEvent(event: ScreenEvent) {
        // Only OpenBottomSheet records an analytics event, and it then posts NoOp. The other
        // events map to fixed destinations. Stock and fund login views build the same deep link,
        // with null tile fields replaced by empty strings.
        when (event) {
            is ScreenEvent.OpenBottomSheet -> {
                trackPreLoginEvent("All Tab", event.tile?.title)
                tileEventsFlow.setValue(NavigationDestination.NoOp)
            }

            is ScreenEvent.OpenInvestTab -> {
                tileEventsFlow.setValue(NavigationDestination.Close)
            }

            is ScreenEvent.OpenTradeImportantInfo -> {
                tileEventsFlow.setValue(NavigationDestination.InvestBottomSheetNavigation("TRADE"))
            }

            is ScreenEvent.OpenStockImportantInfo -> {
                tileEventsFlow.setValue(NavigationDestination.InvestBottomSheetNavigation("STOCKS"))
            }

            is ScreenEvent.OpenCardsOnlyBottomSheet -> {
                tileEventsFlow.setValue(NavigationDestination.InvestCardsOnlyBottomNavigation("TRADE"))
            }

            is ScreenEvent.OpenCardsOnlyBottomSheetStocks -> {
                tileEventsFlow.setValue(NavigationDestination.InvestCardsOnlyBottomNavigation("STOCKS"))
            }

            is ScreenEvent.StockLoginView -> {
                tileEventsFlow.setValue(
                    NavigationDestination.DeepLinkNavigation(
                        page = event.tile.deeplinkKey.orEmpty(),
                        title = event.tile.title,
                        preloginItemId = event.tile.preloginItemId.orEmpty(),
                        entranceParams = event.tile.entranceParam.orEmpty(),
                        isPreLoginInvest = event.tile.isPreLoginInvest.orEmpty(),
                        market = event.tile.feature.orEmpty()
                    )
                )
            }

            is ScreenEvent.FundLoginView -> {
                tileEventsFlow.setValue(
                    NavigationDestination.DeepLinkNavigation(
                        page = event.tile.deeplinkKey.orEmpty(),
                        title = event.tile.title,
                        preloginItemId = event.tile.preloginItemId.orEmpty(),
                        entranceParams = event.tile.entranceParam.orEmpty(),
                        isPreLoginInvest = event.tile.isPreLoginInvest.orEmpty(),
                        market = event.tile.feature.orEmpty()
                    )
                )
            }
        }
    }

    private fun onTileSelectedForEvents(tile: PreloginTile) {
        // Both tile callbacks post the same mapped item; the two methods do not differ.
        tileEventsFlow.setValue(tile.toItem())
    }

    private fun onTileSelected(tile: PreloginTile) {
        tileEventsFlow.setValue(tile.toItem())
    }

    private fun trackPreLoginEvent(tabName: String, articleTitle: String?) {
        // A null or empty title gives just the tab name, for example "All Tab". Otherwise the
        // label is "All Tab:<title>".
        val eventLabel = if (articleTitle.isNullOrEmpty()) tabName else "$tabName:$articleTitle"
        val eventMap = preLoginQuaviTroHelper.buildEventMap()
        // Throws if the helper returns a null map.
        eventMap!!["eventLabel"] = eventLabel
        quaviTroManager.trackStateWithData("preLoginArticlesBanner", eventMap)
    }

    fun trackArticleEvent(title: String, category: String) {
        // The analytics label takes the form "category:title:Login", for example
        // "Funds:Intro:Login". The map below is used only for the performance log.
        val eventData = preLoginQuaviTroHelper.buildEventMap()
        val s = linkedMapOf(
            "TabName" to category, "ArticleTitle" to title
        )
        eventData!!["eventLabel"] = "$category:$title:Login"
        appFlowPerfLogger.recordAndPushLog(
            "PreLogin", "NextGenArticles", s.convertToString(" | ") { entry -> "${entry.key} : ${entry.value}" }
        )
        quaviTroManager.trackStateWithData("preLoginArticlesBanner", eventData)
    }

    fun updatePrimaryButtonState(primaryBtnList: List<CCButtonViewData>) {
        // Copying keeps quickActionBtnList and the other widget fields unchanged.
        val prevState = loginWidgetStateFlow.value
        loginWidgetStateFlow.value = prevState.copy(primaryBtnList = primaryBtnList)
    }

    fun filterBadgeIcons(
        badgedIconList: List<CCBadgeViewData>, isUserIdPaired: Boolean,
    ): List<CCBadgeViewData> {
        val filteredIcons = mutableListOf<CCBadgeViewData>()
        // Help icons always go through the servicing manager, and Inbox icons only when a user id
        // is paired. Other icons pass through unchanged, and a null result drops the icon.
        badgedIconList.forEach { icon ->
            val processedIcon = when (icon.iconId) {
                SupportTopic.HelpTopic.id -> servicingManager.applyBadgeServicingEvent(icon, dynamicContentEvents)
                SupportTopic.InboxTopic.id -> if (isSupportIconVisible(isUserIdPaired)) servicingManager.applyBadgeServicingEvent(icon, dynamicContentEvents) else null
                else -> icon
            }
            processedIcon?.let {
                filteredIcons.add(it)
            }
        }
        return filteredIcons
    }

    // Relationship flags for the default product key, read from the feature rules (GUESS: rule keys named after the flags).
    private fun hasActiveRelationship(): Boolean = RuleUtils.isFeatureRuleEnable("hasActiveRelationship", rulesManager)

    // When true, it sends the fallback product key to "default" even when an active relationship
    // exists.
    private fun isRestrictedUser(): Boolean = RuleUtils.isFeatureRuleEnable("isRestrictedUser", rulesManager)

    // The paired-user support icon is shown only once a user id is paired.
    private fun isSupportIconVisible(isUserIdPaired: Boolean): Boolean = isUserIdPaired

}

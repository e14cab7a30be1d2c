/*
 * Drives the main interaction screen of a live session. It binds the audio, video, chat,
 * presentation and upgrade views and injects its collaborators. When the session's engagement
 * model enables it, it also shows two tabs, service team at index 0 and RM at index 1, each with a
 * label, an unread badge and an indicator. Tapping a tab starts a chain: onTabSelected locks the
 * UI, showPopupIfNeeded asks the repository whether to confirm, and showSwitchAgentPopup may ask
 * the user. Then terminateInitializedInteractionAndSwitch ends the current interaction, switchTab
 * changes the tab context, and onChangeTab clears chat state on the main thread. The flags
 * isActiveDialog and isReturnedTab are shared by the popups and the tab listener so that
 * re-selecting a tab from code does not start the chain again.
 */
package com.zennotor.vcc.android.activities.main

import com.zennotor.vcc.shared.events.collect
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.whenResumed
import com.google.android.material.tabs.TabLayout
import com.zennotor.util.extensions.bindView
import com.zennotor.util.extensions.isEllipsized
import com.zennotor.util.extensions.setHeight
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.ChatHeadService
import com.zennotor.vcc.android.ICleanupManager
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.LiveBankMainActivity
import com.zennotor.vcc.android.activities.audio.contract.BaseAudioView
import com.zennotor.vcc.android.activities.disconnect.CitiDisconnectionActivity
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.activities.summary.CitiSummaryActivity
import com.zennotor.vcc.android.activities.video.contract.BaseVideoView
import com.zennotor.vcc.android.business.ServicesState
import com.zennotor.vcc.android.components.conference.ConferenceComponent
import com.zennotor.vcc.android.components.conference.RoomActivePartiesChangedListener
import com.zennotor.vcc.android.components.conference.model.PartyData
import com.zennotor.vcc.android.components.connectivity.ConnectionInfo
import com.zennotor.vcc.android.components.initializing.technicalverification.TechnicalVerificationResults
import com.zennotor.vcc.android.components.initializing.viewcontrol.InitializationStepListener
import com.zennotor.vcc.android.components.interaction.closing.ClosingReasonInfo
import com.zennotor.vcc.android.components.permissions.PermissionsComponent
import com.zennotor.vcc.android.dialogs.files.CitiFilesDialog
import com.zennotor.vcc.android.events.chat.BindChatListenersEvent
import com.zennotor.vcc.android.events.interaction.initialization.CustomerPartyInitializedEvent
import com.zennotor.vcc.android.events.interaction.initialization.InteractionWillNotBeCreatedEvent
import com.zennotor.vcc.android.events.interaction.initialization.SecondInteractionConnectedEvent
import com.zennotor.vcc.android.events.reconnects.ReconnectStep
import com.zennotor.vcc.android.feature.interactionView.navigation.ScreenType
import com.zennotor.vcc.android.mvp.presenters.CitiMainPresenter
import com.zennotor.vcc.android.mvp.views.CitiMainView
import com.zennotor.vcc.android.repository.ChatRepository
import com.zennotor.vcc.android.repository.RMEngagementModelRepository
import com.zennotor.vcc.android.rest.ChangeNewEngagementTabContextRequest
import com.zennotor.vcc.android.rest.GetUnreadMessagesCountForNewEngagementTabRequest
import com.zennotor.vcc.android.rest.InteractionStatusCode
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.rest.RMEngagementModelTab
import com.zennotor.vcc.android.rest.SelectiveRecordingStatus
import com.zennotor.vcc.android.rest.ShouldDisplayNewEngagementModelPopupRequest
import com.zennotor.vcc.android.view.audio.view.CitiAudioView2
import com.zennotor.vcc.android.view.chat.BaseChatView
import com.zennotor.vcc.android.view.chat.CitiChatView2
import com.zennotor.vcc.android.view.presentation.BasePresentationView
import com.zennotor.vcc.android.view.presentation.CitiPresentationView2
import com.zennotor.vcc.android.view.upgrade.CitiUpgradeView
import com.zennotor.vcc.android.view.video.CitiVideoView2
import com.zennotor.vcc.android.widget.CitiRmBarView
import com.zennotor.vcc.android.widget.CitiThemeManager
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.interaction.IInteractionCallbackEventsFakeEmitter
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.InteractionObjectState
import com.zennotor.vcc.shared.interaction.TechnicalProblem
import app.bootstrap.ActivityHooks
import app.di11.LivebankSdkBootstrap
import javax.inject.Inject
import io.reactivex.Observable
import io.reactivex.Single
import app.util3.J0eS.DIct
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class CitiMainActivity : LiveBankMainActivity(),
    CitiMainView,
    BaseAudioView.AudioViewVisibilityListener,
    IInteractionObject.ConsultantInfoOnChangeListener,
    BaseVideoView.VideoViewVisibilityListener,
    RoomActivePartiesChangedListener,
    InitializationStepListener {
    /**
     * Holds the initial-history subscription made in getInitialHistory. onChangeTab clears it, so
     * a history result that arrives late for the old tab no longer updates labels or chat.
     */
    private val compositeDisposable = io.reactivex.disposables.CompositeDisposable()

    private val citiAudioView: CitiAudioView2 by bindView(R.id.activity_interaction_main_audio_view)
    private val citiVideoView: CitiVideoView2 by bindView(R.id.activity_interaction_citi_video_view)
    /**
     * Internal rather than private, so code outside this class can reach the chat view; most tab
     * and chat flows here go through it.
     */
    internal val citiChatView: CitiChatView2 by bindView(R.id.activity_interaction_main_layout_citi_chat_view)
    private val citiPresentationView: CitiPresentationView2 by bindView(R.id.activity_interaction_main_presentation_view)
    private val citiUpgradeView: CitiUpgradeView by bindView(R.id.activity_interaction_main_layout_citi_upgrade_view)

    @Inject lateinit var connectionInfo: ConnectionInfo

    @Inject lateinit var iCleanupManager: ICleanupManager

    @Inject lateinit var citiMainPresenter: CitiMainPresenter

    /**
     * Set by showReconnectDialog on the UI thread and dismissed by hideReconnectDialog. If hide
     * runs before show has assigned it, nothing is dismissed.
     */
    private var reconnectDialog: Dialog? = null

    @Inject lateinit var citiThemeManager: CitiThemeManager

    @Inject lateinit var interactionWillNotBeCreatedEventStream: Observable<InteractionWillNotBeCreatedEvent>

    @Inject lateinit var callbackEventsFakeEmitter: IInteractionCallbackEventsFakeEmitter

    @Inject lateinit var customerPartyInitializedEventStream: Observable<CustomerPartyInitializedEvent>

    @Inject lateinit var conferenceComponent: ConferenceComponent

    @Inject lateinit var secondInteractionConnectedStream: Observable<SecondInteractionConnectedEvent>

    @Inject lateinit var bindChatListenersEventStream: Observable<BindChatListenersEvent>

    @Inject lateinit var rmEngagementModelRepository: RMEngagementModelRepository

    @Inject lateinit var chatRepository: ChatRepository

    /**
     * True while the switch-agent confirmation is on screen. onTabSelected returns early while it
     * is set, so a tap made then starts no second switch chain.
     */
    var isActiveDialog: Boolean = false

    /** Set before a tab is re-selected programmatically, so that the next selection event is ignored. */
    var isReturnedTab: Boolean = false
    /**
     * The screen that was showing before the upgrade screen opened. closeUpgradeView returns to
     * it, and does nothing if it was never set.
     */
    private var previousScreen: ScreenType? = null
    /**
     * Kept so that onDestroy can remove the same listener instance that setupTabLayout registered.
     */
    private var tabTvLayoutListener: OnGlobalLayoutListener? = null

    /**
     * Registers this activity for the visibility callbacks of the base audio and video views.
     * unsubscribeTokens removes both again.
     */
    private fun addViewProxyForMvp() {
        audioView.addVisibilityChangedListener(this)
        videoView.addVisibilityChangedListener(this)
    }

    /**
     * Gives the tab a custom view. setTextBadgeOld, setBadgeOld, hideCurrentBadgeOld and
     * showIndicator all look up text1, badge and indicator inside that view, so it must run first.
     * Does nothing if no tab exists at the index.
     */
    private fun createBadgeOld(index: Int) {
        binding.tabLayout.getTabAt(index)?.let { tab ->
            tab.setCustomView(R.layout.badged_tab)
            tab.customView?.findViewById<TextView>(R.id.text1)?.let {
                // TextView.setText runs the view's input filters, so any label longer than
                // TAB_TEXT_MAX_LENGTH (64) characters is cut to 64.
                it.filters = arrayOf(InputFilter.LengthFilter(TAB_TEXT_MAX_LENGTH))
            }
        }
    }

    private fun enableMicrophone() {
        Timber.d(DIct._getString("7936"))
        // Toggles audio through audioChangeState only when client audio is not already running.
        // That toggle happens only if the permission is held.
        if (!mediaServicesController.isClientAudioRunning) audioChangeState()
    }

    private fun getFilesDialog(): CitiFilesDialog? {
        // Returns null if no fragment has that tag or if the fragment found is not a
        // CitiFilesDialog.
        return supportFragmentManager.findFragmentByTag(DIct._getString("7937")) as? CitiFilesDialog
    }

    /**
     * Picks the tab selected at start from the session's engagement model. Only DefaultRM selects
     * the RM tab (1); Unknown, any other value or a missing DTO selects the service-team tab (0).
     */
    private fun getFirstTabIndex(): Int {
        val engagementTab: RMEngagementModelTab? = sessionObject.rmEngagementModelDTO?.rmEngagementModelTabToDisplay
        return when(engagementTab) {
            RMEngagementModelTab.Unknown -> ST_TAB_INDEX
            RMEngagementModelTab.DefaultRM -> RM_TAB_INDEX
            else -> ST_TAB_INDEX
        }
    }

    private fun getInitialHistory() {
        // The subscriber runs once history arrives. On the RM tab it refreshes the label with the
        // agent status through onAgentUpdateAction, which is null right after onChangeTab. On any
        // other tab it restores the plain label. It then refreshes the top bar and asks the chat
        // presenter, in order, for greeting, out-of-hours and status messages before marking
        // messages read and checking for unread ones.
        val disposable = chatComponent.initialHistory.subscribe { list ->
            Timber.d(DIct._getString("8395") + list)
            if (binding.tabLayout.selectedTabPosition == RM_TAB_INDEX) {
                citiChatView.onAgentUpdateAction?.invoke(citiChatView.getStatusKey())
            } else {
                setTextBadgeOld(binding.tabLayout.selectedTabPosition)
            }

            binding.topBar.setTitleText(getTitleText())
            binding.topBar.setupFileManagerButton()

            citiChatView.presenter.run {
                addClientGreetingInformationMessage()
                sendOutOfWorkingHoursMessageIfNeeded()
                addAgentStatusDescriptionMessage()
                setLastConsultantMessageAsRead()
                checkForUnreadMessages()
            }
        }
        compositeDisposable.add(disposable)
    }

    /**
     * Collects the two permission names that permissionsComponent does not yet hold. The result is
     * empty when both are granted and keeps their order otherwise, for example only the second
     * name when only that one is missing.
     */
    private fun getMissingAVPermissions(): Array<String> {
        return ArrayList<String>()
            .apply {
                val firstPermission = DIct._getString("7939")
                if (!permissionsComponent.hasPermission(firstPermission)) {
                    add(firstPermission)
                }
                val secondPermission = DIct._getString("7940")
                if (!permissionsComponent.hasPermission(secondPermission)) {
                    add(secondPermission)
                }
            }.toTypedArray()
    }

    /**
     * Maps the selected position to the tab that is not selected: 0 gives DefaultRM, 1 gives
     * ServiceTeam, and any other position, such as -1 when nothing is selected, gives Unknown.
     */
    private fun getOtherTab(): RMEngagementModelTab {
        return when (binding.tabLayout.selectedTabPosition) {
            ST_TAB_INDEX -> RMEngagementModelTab.DefaultRM
            RM_TAB_INDEX -> RMEngagementModelTab.ServiceTeam
            else -> RMEngagementModelTab.Unknown
        }
    }

    /**
     * Position of the other tab. Only position 0 gives 1; every other value, including -1, gives
     * 0.
     */
    internal fun getOtherTabPos() = if (binding.tabLayout.selectedTabPosition == 0) 1 else 0

    /**
     * Mirror of getOtherTab for the selected position itself: 0 gives ServiceTeam, 1 gives
     * DefaultRM, anything else gives Unknown.
     */
    private fun getSelectedTab(): RMEngagementModelTab {
        return when (binding.tabLayout.selectedTabPosition) {
            ST_TAB_INDEX -> RMEngagementModelTab.ServiceTeam
            RM_TAB_INDEX -> RMEngagementModelTab.DefaultRM
            else -> RMEngagementModelTab.Unknown
        }
    }

    /**
     * Falls back to a fixed string when the text resource for this key is empty.
     */
    private fun getTitleText(): String {
        var message = textResourcesProvider.getText(ApplicationTextResourcesKey.NewEngagementGreetingMessage)
        if (message.isEmpty()) {
            message = DIct._getString("7941")
        }
        return message
    }

    private fun hideCurrentBadgeOld() {
        binding.tabLayout
            .getTabAt(binding.tabLayout.selectedTabPosition)
            ?.customView
            ?.findViewById<TextView>(R.id.badge)
            ?.visibility = View.GONE
    }

    /**
     * Resets per-tab state on the main thread once the tab context has changed. Nulling
     * onAgentUpdateAction also stops status label updates and the chat-ended message until
     * setOnAgentUpdateListener runs again.
     */
    internal fun onChangeTab() {
        lifecycleScope.launch(Dispatchers.Main) {
            citiChatView.onAgentUpdateAction = null
            filesManager.clear()
            compositeDisposable.clear()
            citiChatView.clearMessages()
            hideCurrentBadgeOld()
            chatComponent.resetCounter()
        }
    }

    internal fun onError(throwable: Throwable) {
        Timber.e(throwable)
    }

    /**
     * Runs the dialog on the UI thread. Its button sets isReturnedTab before selectOtherTab, so
     * the tab listener swallows the resulting selection and no new switch chain starts.
     */
    private fun onSecondInteractionConnectedException() {
        runOnUiThread {
            val header = textResourcesProvider.getText(ApplicationTextResourcesKey.NewEngagementNoMessagesOnSuspendedTabPopupHeader)
            popupRenderingComponent.showSimpleDialog(
                this,
                textResourcesProvider.getText(ApplicationTextResourcesKey.NewEngagementNoMessagesOnSuspendedTabPopupContent),
                header,
                textResourcesProvider.getText(ApplicationTextResourcesKey.NewEngagementNoMessagesOnSuspendedTabPopupButton)
            ) {
                isReturnedTab = true
                selectOtherTab()
            }
        }
    }

    internal fun selectOtherTab() {
        binding.tabLayout.getTabAt(getOtherTabPos())?.select()
    }

    private fun selectTab() {
        binding.tabLayout.getTabAt(getFirstTabIndex())?.select()
    }

    /**
     * Asks for the unread count of the tab that is not selected and shows it on that tab's badge
     * on the main thread. Errors are only logged, so the badge keeps its old value.
     */
    private fun sendGetUnreadMessagesRequest() {
        lifecycleScope.launch(Dispatchers.IO) {
            val request = GetUnreadMessagesCountForNewEngagementTabRequest().apply {
                newEngagementModelTab = getOtherTab()
            }

            rmEngagementModelRepository
                .getUnreadMessagesCountForNewEngagementTab(request)
                .subscribeWithDefaults({ Timber.e(it) }) { response ->
                    launch(Dispatchers.Main) {
                        setBadgeOld(getOtherTabPos(), response.unreadMessagesCountForNewEngagementTab)
                    }
                }
        }
    }

    private fun sendToChat(key: ApplicationTextResourcesKey) {
        chatComponent.sendUserSystemMessage(ChatMessageSource.SystemInformation, textResourcesProvider.getText(key))
    }

    /**
     * Always writes the number into the badge text, but the badge is visible only for a count
     * above zero. For example, 3 shows "3" and 0 hides it.
     */
    internal fun setBadgeOld(index: Int, number: Int) {
        binding.tabLayout.getTabAt(index)
            ?.customView
            ?.findViewById<TextView>(R.id.badge)
            ?.run {
                text = number.toString()
                visibility = if (number > 0) View.VISIBLE else View.GONE
            }
    }

    /**
     * Makes agent status updates from the chat view rewrite the RM tab label through
     * setTextBadgeCurrent.
     */
    private fun setOnAgentUpdateListener() {
        citiChatView.onAgentUpdateAction = ::setTextBadgeCurrent
    }

    /**
     * Always targets the RM tab, whichever tab is selected. The label becomes the RM tab label, a
     * fixed separator and the status text.
     */
    private fun setTextBadgeCurrent(stateRes: ApplicationTextResourcesKey) {
        val currentTab = binding.tabLayout.getTabAt(RM_TAB_INDEX)?.customView
        currentTab?.findViewById<TextView>(R.id.text1)?.run {
            text = textResourcesProvider.getText(ApplicationTextResourcesKey.NewRMEngagementModelRMTabLabel) +
                DIct._getString("7954") +
                textResourcesProvider.getText(stateRes)
        }
        // Fires the global layout callbacks, so the listener from setupTabLayout can grow the tab
        // layout if the longer label is now ellipsized.
        binding.tabLayout.viewTreeObserver?.dispatchOnGlobalLayout()
    }

    /**
     * Restores the plain label: index 0 gets the service-team label, and any other index gets the
     * RM label.
     */
    internal fun setTextBadgeOld(index: Int) {
        binding.tabLayout
            .getTabAt(index)
            ?.customView
            ?.findViewById<TextView>(R.id.text1)?.text = textResourcesProvider.getText(
            if (index == ST_TAB_INDEX) {
                ApplicationTextResourcesKey.NewRMEngagementModelServiceTeamTabLabel
            } else {
                ApplicationTextResourcesKey.NewRMEngagementModelRMTabLabel
            }
        )

        binding.tabLayout.viewTreeObserver?.dispatchOnGlobalLayout()
    }

    private fun setupTabLayout() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            // TabLayout reports the new tab as selected before this callback, so getOtherTab()
            // here names the tab being left. For example, moving to index 0 passes DefaultRM. The
            // UI stays locked until a later step or event unlocks it.
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (isActiveDialog) return
                if (isReturnedTab) {
                    isReturnedTab = false
                    return
                }
                handleUILockEvent(locked = true)
                showPopupIfNeeded(getOtherTab())
            }
        })
        // The tap listener is registered even when no observer is available; only the label-height
        // listener is skipped.
        val viewTreeObserver = binding.tabLayout.viewTreeObserver ?: return
        tabTvLayoutListener = OnGlobalLayoutListener {
            val tab1TV = binding.tabLayout
                .getTabAt(0)
                ?.customView
                ?.findViewById<TextView>(R.id.text1) ?: return@OnGlobalLayoutListener
            val tab2TV = binding.tabLayout
                .getTabAt(1)
                ?.customView
                ?.findViewById<TextView>(R.id.text1) ?: return@OnGlobalLayoutListener

            // Handles only the first ellipsized label per layout pass. It adds one line to that
            // label and sets the tab layout height to the label height plus one line. For example,
            // a 48 px label with a 20 px line height sets 68.
            if (tab1TV.isEllipsized()) {
                val sumLineHeight = tab1TV.height + tab1TV.lineHeight
                tab1TV.setLines(tab1TV.lineCount + 1)
                binding.tabLayout.setHeight(sumLineHeight)
            } else if (tab2TV.isEllipsized()) {
                val sumLineHeight = tab2TV.height + tab2TV.lineHeight
                tab2TV.setLines(tab2TV.lineCount + 1)
                binding.tabLayout.setHeight(sumLineHeight)
            }
        }
        viewTreeObserver.addOnGlobalLayoutListener(tabTvLayoutListener)
    }

    private fun setupToolbar(toolbar: CitiRmBarView) {
        // The top bar appears only when the remote RM engagement model is enabled.
        toolbar.visibility = if (isRemoteRMEngagementEnabled) View.VISIBLE else View.GONE

        toolbar.setTitleText(getTitleText())
        toolbar.setOnFileManagerButtonClickListener {
            CitiFilesDialog.getInstance().show(supportFragmentManager, DIct._getString("6935"))
        }
        // Unbinds chat listeners before the exit navigator runs, so the closing chat no longer
        // receives updates.
        toolbar.setOnBackButtonClickListener {
            citiChatView.unbindListeners()
            exitActionsNavigator.exitButtonPressed()
        }
    }

    private fun showChangeInteractionDialog() {
        // Saves the current screen before switching, so closeUpgradeView can return to it.
        previousScreen = currentScreen
        onScreenChanged(ScreenType.UPGRADE)
    }

    private fun showIndicator() {
        lifecycleScope.launch(Dispatchers.Main) {
            // Hides the indicator on the other tab and shows it on the selected one. This runs on
            // the main thread because callers such as switchTab start on other dispatchers.
            binding.tabLayout.getTabAt(getOtherTabPos())?.customView?.findViewById<ImageView>(R.id.indicator)?.visibility = View.GONE
            binding.tabLayout.getTabAt(binding.tabLayout.selectedTabPosition)?.customView?.findViewById<ImageView>(R.id.indicator)?.visibility = View.VISIBLE
        }
    }

    private fun showMobileDataUsageDialog(callback: () -> Unit) {
        popupRenderingComponent.showMobileDataUsageDialog(this, callback, null)
    }

    /**
     * Asks the repository whether the switch needs the user's confirmation. It then either shows
     * the confirmation popup or goes straight to terminating the interaction and switching. Errors
     * are only logged through onError, which leaves the UI locked.
     */
    private fun showPopupIfNeeded(tabToDisplay: RMEngagementModelTab) {
        lifecycleScope.launch(Dispatchers.IO) {
            val request = ShouldDisplayNewEngagementModelPopupRequest()

            rmEngagementModelRepository
                .shouldDisplayNewEngagementModelPopup(request)
                .subscribeWithDefaults({ onError(it) }) { response ->
                    launch(Dispatchers.Main) {
                        if (response.shouldDisplayNewEngagementModelPopup) {
                            showSwitchAgentPopup(tabToDisplay)
                        } else {
                            terminateInitializedInteractionAndSwitch()
                        }
                    }
                }
        }
    }

    /**
     * Unknown is treated like DefaultRM, so both show the RM-to-service-team texts; ServiceTeam
     * shows the opposite direction.
     */
    internal fun showSwitchAgentPopup(tabToDisplay: RMEngagementModelTab) {
        val titleKey: ApplicationTextResourcesKey
        val contentKey: ApplicationTextResourcesKey

        when (tabToDisplay) {
            RMEngagementModelTab.Unknown,
            RMEngagementModelTab.DefaultRM -> {
                titleKey = ApplicationTextResourcesKey.NewEngagementSwitchTabFromRMToServiceTeamTitle
                contentKey = ApplicationTextResourcesKey.NewEngagementSwitchTabFromRMToServiceTeamContent
            }

            RMEngagementModelTab.ServiceTeam -> {
                titleKey = ApplicationTextResourcesKey.NewEngagementSwitchTabFromServiceTeamToRMTitle
                contentKey = ApplicationTextResourcesKey.NewEngagementSwitchTabFromServiceTeamToRMContent
            }
        }

        // Set before the dialog appears, so that any tap while it is open is ignored by
        // onTabSelected. Both buttons clear it.
        isActiveDialog = true
        var refDialog: Dialog? = null
        refDialog = popupRenderingComponent.showAlert(
            this,
            textResourcesProvider.getText(titleKey),
            textResourcesProvider.getText(contentKey),
            textResourcesProvider.getText(ApplicationTextResourcesKey.NewEngagementChangeTabProceed),
            textResourcesProvider.getText(ApplicationTextResourcesKey.NewEngagementChangeTabReject),
            {
                isActiveDialog = false
                terminateInitializedInteractionAndSwitch()
            },
            {
                isActiveDialog = false
                // The reject path reselects the previous tab with isReturnedTab set, so the
                // listener consumes that selection, then unlocks the UI.
                isReturnedTab = true
                selectOtherTab()
                refDialog?.dismiss()
                handleUILockEvent(false)
            }
        )
    }

    /**
     * Indicator updates run only in chat interactions. The context change reads the selected tab,
     * which by now is the tab the user moved to. It emits a fake closing event for the tab switch
     * before sending the request, and runs onChangeTab only after the repository succeeds.
     */
    internal fun switchTab() {
        lifecycleScope.launch(Dispatchers.Main) {
            if (interactionObject.interactionType == InteractionType.Chat)
                showIndicator()
        }

        lifecycleScope.launch(Dispatchers.IO) {
            val selectedTab = getSelectedTab()
            val request = ChangeNewEngagementTabContextRequest().apply {
                newEngagementModelTab = selectedTab
            }

            callbackEventsFakeEmitter.emitInteractionClosingDueTabSwitch()
            rmEngagementModelRepository.changeNewEngagementTabContext(request)
                .subscribeWithDefaults({ onError(it) }) {
                    launch(Dispatchers.Main) {
                        onChangeTab()
                    }
                }
        }
    }

    /**
     * Switching starts only after the repository has ended the current interaction. On error,
     * switchTab is never called.
     */
    private fun terminateInitializedInteractionAndSwitch() {
        lifecycleScope.launch(Dispatchers.IO) {
            rmEngagementModelRepository
                .terminateInitializedInteraction()
                .subscribeWithDefaults({ onError(it) }) {
                    switchTab()
                }
        }
    }

    /**
     * Chat needs no permission and is granted at once. Audio asks for one permission. For video,
     * when both permissions are held the result is granted at once; otherwise every answer to the
     * request must be a grant. The reported name is the first missing permission in either
     * outcome.
     */
    override fun askForPermissionsOnUpgrade(interactionType: InteractionType): Single<out PermissionsComponent.PermissionResponse> {
        Timber.d(DIct._getString("7966") + interactionType)

        return when (interactionType) {
            InteractionType.Chat -> Single.just(
                PermissionsComponent.PermissionResponse.PermissionGranted(DIct._getString("7969"))
            )

            InteractionType.Audio -> permissionsComponent.askForPermission(
                DIct._getString("7968"),
                true
            )

            InteractionType.Video -> {
                val perms = getMissingAVPermissions()
                if (perms.isEmpty()) {
                    Single.just(
                        PermissionsComponent.PermissionResponse.PermissionGranted(DIct._getString("7967"))
                    )
                } else {
                    permissionsComponent.askForPermissions(perms, true).all {
                        it is PermissionsComponent.PermissionResponse.PermissionGranted
                    }.map { allGranted ->
                        if (allGranted) {
                            PermissionsComponent.PermissionResponse.PermissionGranted(perms.first())
                        } else {
                            PermissionsComponent.PermissionResponse.PermissionDenied(perms.first())
                        }
                    }
                }
            }
        }
    }

    override fun askUserForInteractionTypeChange(interactionType: InteractionType) {
        // Video over a mobile connection first shows the data usage dialog, and the upgrade screen
        // opens only from its callback. All other cases open it directly.
        if (interactionType == InteractionType.Video && connectionInfo.isConnectedMobile)
            showMobileDataUsageDialog { showChangeInteractionDialog() }
        else showChangeInteractionDialog()
    }

    override fun audioChangeState() {
        // Does nothing when the permission is missing.
        if (permissionsComponent.hasPermission(DIct._getString("7972"))) onMicrophonePermissionGranted()
    }

    override fun closeLivebank(closingReasonInfo: ClosingReasonInfo) {
        citiChatView.unbindListeners()
        Timber.e(DIct._getString("7974") + closingReasonInfo)

        // The base close waits until the activity is resumed, and finish() is called only after
        // that has run.
        lifecycleScope.launch {
            whenResumed {
                super.closeLivebank(closingReasonInfo)
            }

            finish()
        }
    }

    override fun closeUpgradeView() {
        // Does nothing when previousScreen was never set by showChangeInteractionDialog.
        previousScreen?.let {
            onScreenChanged(it)
        }
    }

    override fun finishWithSuccessBroadcast() {
        super.finishWithSuccessBroadcast()
        chatComponent.removeUserSystemMessage(ChatMessageSource.UnreadMessages)
    }

    override fun getChatView(): BaseChatView = citiChatView

    /**
     * Uses the base class layout when this layout id is not found in the current view tree.
     */
    override val mainLayout: View?
        get() = findViewById<View>(R.id.activity_pdf_sign_main_layout) ?: super.mainLayout

    override fun getPresentationView(): BasePresentationView = citiPresentationView

    /**
     * False when the session has no engagement model DTO. Every tab and tooltip feature here
     * depends on this value.
     */
    val isRemoteRMEngagementEnabled: Boolean
        get() = sessionObject.rmEngagementModelDTO?.isRMEngagementModelEnabled ?: false

    /**
     * The progress change is posted to the progress view, so it runs on the UI thread. The send
     * button is enabled only while unlocked.
     */
    override fun handleUILockEvent(locked: Boolean) {
        Timber.w(DIct._getString("7987") + locked)
        Timber.w(DIct._getString("7988") + !locked)
        binding.progress.post { binding.progress.visibility = if (locked) View.VISIBLE else View.GONE }
        citiChatView.setSendBtn(!locked)
    }

    override fun hideReconnectDialog() {
        reconnectDialog?.dismiss()
    }

    /**
     * Opens the disconnection screen with a technical-disconnect code and closes this one.
     */
    override fun notifyReconnectFailed() {
        Timber.e(DIct._getString("7989"))
        CitiDisconnectionActivity.openCitiDisconnectionActivity(this, InteractionStatusCode.Disconnected_Technical)
        finish()
    }

    override fun onAskSelectiveRecordingStartPermission() {
        Timber.d(DIct._getString("7990"))
        super.onAskSelectiveRecordingStartPermission()

        // The dialog is shown on the UI thread because these callbacks may arrive on other
        // threads. Each button reports the start status.
        runOnUiThread {
            popupRenderingComponent.showSelectiveRecordingPermission(
                this,
                SelectiveRecordingStatus.Start,
                { onSelectiveRecordingAccepted(SelectiveRecordingStatus.Start) },
                { onSelectiveRecordingRejected(SelectiveRecordingStatus.Start) }
            )
        }
    }

    override fun onAskSelectiveRecordingStopPermission() {
        Timber.d(DIct._getString("7991"))
        super.onAskSelectiveRecordingStopPermission()

        // Same as the start case, with the stop status.
        runOnUiThread {
            popupRenderingComponent.showSelectiveRecordingPermission(
                this,
                SelectiveRecordingStatus.Stop,
                { onSelectiveRecordingAccepted(SelectiveRecordingStatus.Stop) },
                { onSelectiveRecordingRejected(SelectiveRecordingStatus.Stop) }
            )
        }
    }

    override fun onAudioHidden() {
        citiAudioView.visibility = View.GONE
    }

    override fun onAudioVisible() {
        citiAudioView.visibility = View.VISIBLE
        // Showing the audio view ends any UI lock, such as the one set in onCreate.
        handleUILockEvent(false)
    }

    override fun onBackPressed() {
        citiChatView.unbindListeners()

        // On the upgrade screen, back closes that screen and declines the upgrade; otherwise the
        // default back handling runs. Chat listeners are unbound in both cases.
        if (currentScreen == ScreenType.UPGRADE) {
            closeUpgradeView()
            declineUpgradeProcess()
        } else super.onBackPressed()
    }

    override fun onConsultantInfoRemoved() {}

    override fun onConsultantInfoUpdated() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Activity hooks run first, and the activity closes when the SDK bootstrap is not
        // initialized. Injection has to happen before any injected field is read below.
        ActivityHooks.onActivityCreate(this, savedInstanceState)
        if (!LivebankSdkBootstrap.isInitialized()) {
            finish()
            return
        }
        LivebankSdkBootstrap.getComponent().inject(this)

        // The theme is applied before super.onCreate, since Android uses the theme when the
        // activity's views are created.
        citiThemeManager.setInteractionTheme(this)
        citiThemeManager.setStatusBarColor(this)

        super.onCreate(savedInstanceState)
        setLayout(findViewById<ViewGroup>(R.id.activity_interaction_main_layout))
        setOnAgentUpdateListener()
        setupToolbar(binding.topBar)
        // The UI starts locked. Events such as the bind-chat-listeners stream, visible audio or
        // video, or a locked event with false unlock it.
        handleUILockEvent(locked = true)

        if (isRemoteRMEngagementEnabled) {
            // Custom tab views must exist before labels, badges and indicators are set.
            // setupTabLayout runs last, so the selection made by selectTab does not trigger the
            // switch popup.
            createBadgeOld(0)
            createBadgeOld(1)
            if (sessionObject.rmEngagementModelDTO?.shouldDisplayTooltip != true) {
                binding.tooltipLl.visibility = View.GONE
            }
            setTextBadgeOld(0)
            setTextBadgeOld(1)
            binding.tabLayout.visibility = View.VISIBLE
            selectTab()
            showIndicator()
            sendGetUnreadMessagesRequest()
            showTopInfo()
            setupTabLayout()
        } else {
            binding.tooltipLl.visibility = View.GONE
            binding.tabLayout.visibility = View.GONE
        }

        val identifier = CitiMainActivity::class.java.getName()
        Timber.d(DIct._getString("7994") + identifier + DIct._getString("7995") + savedInstanceState)

        citiMainPresenter.attach(this)

        // Stops the chat head service while this screen is open.
        stopService(Intent(this, ChatHeadService::class.java))
        conferenceComponent.attachRoomActivePartiesChangeListener(this)

        interactionWillNotBeCreatedEventStream
            .subscribeWithDefaults {
                citiChatView.presenter.addChatbotMessage()
            }

        customerPartyInitializedEventStream
            .subscribeWithDefaults {
                citiChatView.presenter.addChatbotMessage()
            }

        collect(interactionStateChangedEventStream
            .subscribeWithDefaults { event ->
                Timber.d(DIct._getString("6728") + event.currentState)
                // The chat-ended message is posted only for chat interactions and only while
                // onAgentUpdateAction is set. It is null between onChangeTab and the next
                // setOnAgentUpdateListener.
                if (event.currentState == InteractionObjectState.Finishing &&
                    interactionObject.interactionType == InteractionType.Chat &&
                    citiChatView.onAgentUpdateAction != null
                ) {
                    chatComponent.sendUserSystemMessage(
                        ChatMessageSource.SystemInformation,
                        textResourcesProvider.getText(ApplicationTextResourcesKey.ChatEndedSystemMessage)
                    )
                } else if (event.currentState == InteractionObjectState.Transfer && isRemoteRMEngagementEnabled) {
                    // The cached chat history is cleared only on a move from OnCall to Transfer.
                    if (event.oldState == InteractionObjectState.OnCall) {
                        chatRepository.clearChatHistoryCacheWhenTransferNewEngagement().subscribeWithDefaults()
                    }
                } else if (event.currentState == InteractionObjectState.OnCall &&
                    getSelectedTab() == RMEngagementModelTab.DefaultRM
                ) {
                    // When a call connects on the RM tab, the label is refreshed with the current
                    // agent status on the main thread.
                    lifecycleScope.launch(Dispatchers.Main) {
                        citiChatView.onAgentUpdateAction?.invoke(citiChatView.getStatusKey())
                    }
                }
            })

        collect(secondInteractionConnectedStream
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWithDefaults {
                // The popup offers a return to the previous tab, and the UI is unlocked right
                // away.
                onSecondInteractionConnectedException()
                handleUILockEvent(false)
            })

        collect(bindChatListenersEventStream
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWithDefaults {
                // Unbinding first means listeners are not registered twice when this event
                // repeats.
                citiChatView.unbindListeners()
                citiChatView.bindListeners()
                handleUILockEvent(false)
            })

        // Paired with the detach in unsubscribeTokens.
        interactionObject.attachParticipantInfoUpdatedListener(this)
        addViewProxyForMvp()
    }

    override fun onDestroy() {
        // Removes the listener that setupTabLayout added; a null listener means setup never ran.
        tabTvLayoutListener?.let { binding.tabLayout.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        tabTvLayoutListener = null
        super.onDestroy()
    }

    override fun onDownloadedFilesButtonClick(dismissCallback: () -> Unit) {
        CitiFilesDialog.getInstance().show(supportFragmentManager, DIct._getString("7998"))
    }

    override fun onInteractionDisconnectDeny() {
        super.onInteractionDisconnectDeny()
        citiChatView.unbindListeners()
        citiChatView.bindListeners()
    }

    override fun onInteractionHold() {
        super.onInteractionHold()
        // Closes any open files dialog found by its tag while the interaction is on hold.
        getFilesDialog()?.dismiss()
    }

    override fun onPresentationStateChanged(presentationState: ServicesState) {
        super.onPresentationStateChanged(presentationState)
        // The presentation-ended message is posted only when the presentation stopped and the
        // interaction is not about to finish.
        if (presentationState == ServicesState.STOPPED && !interactionObject.isInteractionAboutFinishing) {
            sendToChat(ApplicationTextResourcesKey.PresentationEndedSystemMessage)
        }
    }

    override fun onResume() {
        ActivityHooks.onActivityResume(this)
        super.onResume()
        // Registers for initialization steps on each resume; onSessionInitializationFinished is
        // one of those callbacks.
        interactionComponent.attachInitializationStepListener(this)
    }

    override fun onScreenChanged(switchedTo: ScreenType) {
        super.onScreenChanged(switchedTo)
        Timber.d(DIct._getString("8001") + switchedTo)
        // The upgrade screen hides the tab bar area and every activity view, hides the keyboard
        // and releases the proximity wake lock. Other screens hide the upgrade view; audio and
        // video hide the tab area, and chat shows it, but only in remote RM mode.
        if (switchedTo == ScreenType.UPGRADE) {
            if (isRemoteRMEngagementEnabled) {
                binding.topBar.visibility = View.GONE
                binding.ll.visibility = View.GONE
            }

            hideKeyboard()
            proximityWakelockHelper.releaseWakeLock()
            citiUpgradeView.visibility = View.VISIBLE
            activityViews.forEach { it?.visibility = View.GONE }
        } else {
            when(switchedTo) {
                ScreenType.AUDIO -> {
                    if (isRemoteRMEngagementEnabled) {
                        binding.topBar.visibility = View.GONE
                        binding.ll.visibility = View.GONE
                    }
                }
                ScreenType.VIDEO -> {
                    if (isRemoteRMEngagementEnabled) {
                        binding.topBar.visibility = View.GONE
                        binding.ll.visibility = View.GONE
                    }
                }
                ScreenType.CHAT -> {
                    if (isRemoteRMEngagementEnabled) {
                        binding.topBar.visibility = View.VISIBLE
                        binding.ll.visibility = View.VISIBLE
                    }
                }
                else -> {}
            }
            citiUpgradeView.visibility = View.GONE
        }
    }

    override fun onSelectiveRecordingError() {
        Timber.e(DIct._getString("8002"))
        super.onSelectiveRecordingError()
    }

    override fun onSessionInitializationFinished() {
        // Loads history and restores the agent-status callback that onChangeTab cleared.
        getInitialHistory()
        setOnAgentUpdateListener()
    }

    override fun onStop() {
        // Leaving the app on the upgrade screen declines the upgrade, as back does.
        if (currentScreen == ScreenType.UPGRADE) {
            closeUpgradeView()
            declineUpgradeProcess()
        }
        super.onStop()
    }

    override fun onUploadedFilesButtonClick(dismissCallback: () -> Unit) {}

    override fun onVideoHidden() {
        citiVideoView.visibility = View.GONE
    }

    override fun onVideoVisible() {
        citiVideoView.visibility = View.VISIBLE
        handleUILockEvent(false)
    }

    override fun openChatSurvey(surveyId: String) {
        CitiSummaryActivity.startChatSurvey(this, surveyId)
        finish()
    }

    override fun renderChatSystemMessage(type: CitiMainView.CitiMessageType) {
        when (type) {
            CitiMainView.CitiMessageType.EXTEND_KEEPALIVE_REQUEST -> runOnUiThread {
                // Posts the keep-alive text to chat on the UI thread. Other message types are
                // ignored.
                sendToChat(ApplicationTextResourcesKey.SessionExtenderPopupHeaderChat)
            }
            else -> {}
        }
    }

    override fun renderDialog(type: CitiMainView.CitiMessageType, positiveCallback: () -> Unit, negativeCallback: () -> Unit) {
        Timber.d(DIct._getString("8009"), type, positiveCallback, negativeCallback)
        runOnUiThread {
            when (type) {
                // Only the keep-alive type shows a dialog. Declining unbinds chat listeners before
                // the caller's negative callback runs.
                CitiMainView.CitiMessageType.EXTEND_KEEPALIVE_REQUEST -> popupRenderingComponent.onExtendSessionRequestReceived(
                    this,
                    positiveCallback
                ) {
                    citiChatView.unbindListeners()
                    negativeCallback()
                }
                else -> {}
            }
        }
    }

    override fun roomActiveAgentGuestChanged(partyChange: RoomActivePartiesChangedListener.ChangeType, partyData: PartyData?) {}

    /** Sets the picture-in-picture parameters of the interaction screen (API 26+). */
    override fun updatePipParams() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            setPictureInPictureParams(android.app.PictureInPictureParams.Builder().build())
        }
    }

    override fun sendExtendSessionRequest() {
        externalAppCommunicationApi.broadcastSessionExtend()
    }

    fun shouldConnectToExistingInteraction(): Single<Boolean> {
        // Chat listeners are unbound when the user chooses to connect or when the dialog fails. A
        // false answer leaves them bound.
        return popupRenderingComponent.shouldConnectToExistingInteractionDialog(this).doOnEvent { result, e ->
            if (result == true || e != null) {
                citiChatView.unbindListeners()
            }
        }
    }

    /**
     * Emits true in every branch. For a non-chat interaction with a mobile data problem, it emits
     * only once the data usage dialog calls back.
     */
    fun shouldInitializationContinueAfterTechnicalVerification(technicalVerificationResults: TechnicalVerificationResults): Single<Boolean> =
        Single.create { emitter ->
            if (technicalVerificationResults.technicalProblems.contains(TechnicalProblem.MOBILE_DATA_CONNECTION) &&
                interactionObject.interactionType != InteractionType.Chat
            ) {
                showMobileDataUsageDialog { emitter.onSuccess(true) }
            } else emitter.onSuccess(true)
        }

    override fun showReconnectDialog() {
        runOnUiThread {reconnectDialog = popupRenderingComponent.showReconnectDialog(this)}
    }

    override fun showReconnectTextInfo(reconnecting: ReconnectStep) {}

    @SuppressLint("RestrictedApi")
    fun showTopInfo() {
        binding.tooltipTv.text = textResourcesProvider.getText(ApplicationTextResourcesKey.NewEngagementTooltipContent)
        binding.tooltipTv.visibility = View.VISIBLE
        binding.tooltipTv.setOnClickListener { binding.tooltipLl.visibility = View.GONE }
        // Hides the tooltip after tooltipDisplayTime seconds, or 1 s when unset; for example 5
        // gives 5000 ms. A tap on the text hides it earlier.
        binding.root.postDelayed(
            {binding.tooltipLl.visibility = View.GONE},
            1000L * (sessionObject.rmEngagementModelDTO?.tooltipDisplayTime ?: 1)
        )
    }

    override fun showUpgradeSystemMessage(interactionType: InteractionType) {
        when (interactionType) {
            // A chat upgrade posts no message.
            InteractionType.Chat -> {}

            InteractionType.Audio -> sendToChat(ApplicationTextResourcesKey.AudioUpgradedSystemMessage)
            InteractionType.Video -> sendToChat(ApplicationTextResourcesKey.VideoUpgradedSystemMessage)
        }
    }

    override fun subscribeEvents() {
        super.subscribeEvents()
        // Lock events are handled on the main thread, and each sets both the progress bar and the
        // send button.
        collect(interactionUIEventsProvider.uiLockedStream
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWithDefaults { event ->
                handleUILockEvent(event.locked)
            })
    }

    override fun switchToAudioLayout() {
        Timber.d(DIct._getString("8030"))
        super.switchToAudioLayout()
        // After switching to an audio or video layout, the microphone is turned on if client audio
        // was stopped.
        if (mediaServicesController.isClientAudioStopped) enableMicrophone()
    }

    override fun switchToVideoLayout() {
        Timber.d(DIct._getString("8031"))
        super.switchToVideoLayout()
        if (mediaServicesController.isClientAudioStopped) enableMicrophone()
    }

    override fun unsubscribeTokens() {
        // Undoes the registrations from onCreate and addViewProxyForMvp before the base class
        // unsubscribes the rest.
        audioView.removeVisibilityChangedListener(this)
        videoView.removeVisibilityChangedListener(this)
        citiMainPresenter.detach()
        citiAudioView.onViewHidden()
        citiVideoView.onViewHidden()
        interactionObject.detachParticipantInfoUpdatedListener(this)
        super.unsubscribeTokens()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // When the hooks intercept the event, true is returned and normal dispatch is skipped.
        val intercepted = ActivityHooks.interceptDispatchTouchEvent(event)
        return if (!intercepted) super.dispatchTouchEvent(event) else intercepted
    }

    public override fun onPause() {
        ActivityHooks.onActivityPause(this)
        super.onPause()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val intercepted = ActivityHooks.interceptTouchEvent(event)
        return if (!intercepted) super.onTouchEvent(event) else intercepted
    }

    companion object {
        /**
         * Index constants: the service-team tab is 0 and the RM tab is 1, matching the positions
         * given to createBadgeOld and setTextBadgeOld in onCreate.
         */
        private const val TAB_TEXT_MAX_LENGTH = 64
        private const val RM_TAB_INDEX = 1
        private const val ST_TAB_INDEX = 0
    }
}

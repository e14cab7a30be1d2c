/*
 * Hosts one interaction's screens and switches among them. In onCreate it shows the binding's
 * layout and registers itself with the navigator provider and with the upgrade, hold, presentation
 * and selective recording controllers. It then shows the screen that matches the interaction type,
 * and unsubscribeTokens undoes those registrations in onDestroy. Every screen change goes through
 * goToScreen, which posts onScreenChanged to the UI thread; there currentScreen is recorded and
 * one view of activityViews is made visible. Screen-changing callbacks from the hold, presentation
 * and upgrade controllers and from the KYC and OLP flows go through goToScreen,
 * showInteractionScreen or hideInteractionScreen, and photo results come back through
 * onActivityResult to the customer file manager.
 */
package com.zennotor.vcc.android.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.ICleanupManager
import com.zennotor.vcc.android.activities.audio.contract.BaseAudioView
import com.zennotor.vcc.android.activities.transfer.InteractionIntentConfig
import com.zennotor.vcc.android.activities.video.contract.BaseVideoView
import com.zennotor.vcc.android.business.ServicesState
import com.zennotor.vcc.android.components.audio.AudioComponent
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.components.interaction.callbacks.InteractionChangedListener
import com.zennotor.vcc.android.components.interaction.callbacks.InteractionHoldListener
import com.zennotor.vcc.android.components.interaction.callbacks.PresentationStateChangedListener
import com.zennotor.vcc.android.components.navigation.UserPermissionsInteractor
import com.zennotor.vcc.android.components.permissions.PermissionsComponent
import com.zennotor.vcc.android.databinding.ActivityInteractionBinding
import com.zennotor.vcc.android.events.ParticipantInfoUpdatedEvent
import com.zennotor.vcc.android.events.chat.NumberOfRequestsExceededEvent
import com.zennotor.vcc.android.events.device.AudioOutputChangedEvent
import com.zennotor.vcc.android.events.device.PhoneStateEvent
import com.zennotor.vcc.android.events.initialization.SessionInitializationFailedEvent
import com.zennotor.vcc.android.events.interaction.SessionExpiredEvent
import com.zennotor.vcc.android.events.reconnects.ReconnectStep
import com.zennotor.vcc.android.feature.connectivity.ConnectivityProvider
import com.zennotor.vcc.android.feature.interactionView.FilesButtonView
import com.zennotor.vcc.android.feature.interactionView.UploadListenerProvider
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigator
import com.zennotor.vcc.android.feature.interactionView.navigation.ScreenType
import com.zennotor.vcc.android.feature.interactionView.navigation.ShowExchangedFiles
import com.zennotor.vcc.android.feature.kyc.component.KycComponent
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.OLPComponent
import com.zennotor.vcc.android.feature.screensharing.ScreenSharingComponent
import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingComponent
import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingListener
import com.zennotor.vcc.android.helpers.FileHelper
import com.zennotor.vcc.android.helpers.PdfHelper
import com.zennotor.vcc.android.helpers.ProximityWakelockHelper
import com.zennotor.vcc.android.helpers.photo.PhotoTaker
import com.zennotor.vcc.android.interaction.hold.HoldController
import com.zennotor.vcc.android.interaction.presentation.PresentationChatController
import com.zennotor.vcc.android.interaction.presentation.PresentationController
import com.zennotor.vcc.android.interaction.transfer.TransferController
import com.zennotor.vcc.android.interaction.upgrade.UpgradeController
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.rest.SelectiveRecordingStatus
import com.zennotor.vcc.business.authentication.AuthenticationManager
import com.zennotor.vcc.business.authentication.AuthorizationManager
import com.zennotor.vcc.business.customerfile.CustomerFileManager
import com.zennotor.vcc.shared.business.file.FilesManager
import com.zennotor.vcc.shared.business.file.VccCobrowsingFileUploadManager
import com.zennotor.vcc.shared.business.file.model.LiveBankFile
import com.zennotor.vcc.shared.events.InteractionUIEventsProvider
import com.zennotor.vcc.shared.interaction.ISessionObject
import com.zennotor.vcc.shared.interaction.InteractionStateChangedEvent
import javax.inject.Inject
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The interaction screen: it holds the chat, audio, video, presentation and hold views of one
 * LiveBank interaction, shows the one that fits the interaction, and acts as the interaction
 * navigator and permission asker while it lives. The branded screen extends it.
 */
abstract class LiveBankMainActivity : BaseInteractionVccActivity(),
    InteractionNavigator,
    UserPermissionsInteractor,
    InteractionChangedListener,
    InteractionHoldListener,
    PresentationStateChangedListener,
    FilesButtonView.FilesClickListener,
    SelectiveRecordingListener {

    /**
     * Filled by LiveBankMainActivity_MembersInjector; as lateinit properties, reading any of them
     * before that assignment throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var interactionStateChangedEventStream: Observable<InteractionStateChangedEvent>
    @Inject lateinit var interactionUIEventsProvider: InteractionUIEventsProvider
    @Inject lateinit var chatComponent: ChatComponent
    @Inject lateinit var filesManager: FilesManager
    @Inject lateinit var cobrowsingFileUploadManager: VccCobrowsingFileUploadManager
    @Inject lateinit var customerfileManager: CustomerFileManager
    @Inject lateinit var photoTaker: PhotoTaker
    @Inject lateinit var pdfHelper: PdfHelper
    @Inject lateinit var audioComponent: AudioComponent
    @Inject lateinit var presentationController: PresentationController
    @Inject lateinit var presentationChatController: PresentationChatController
    @Inject lateinit var holdController: HoldController
    @Inject lateinit var upgradeController: UpgradeController
    @Inject lateinit var transferController: TransferController
    @Inject lateinit var olpComponent: OLPComponent
    @Inject lateinit var kycComponent: KycComponent
    @Inject lateinit var cleanupManager: ICleanupManager
    @Inject lateinit var authorizationManager: AuthorizationManager
    @Inject lateinit var authenticationManager: AuthenticationManager
    @Inject lateinit var proximityWakelockHelper: ProximityWakelockHelper
    @Inject lateinit var uploadProvider: UploadListenerProvider
    @Inject lateinit var connectivityProvider: ConnectivityProvider
    @Inject lateinit var screenSharingComponent: ScreenSharingComponent
    @Inject lateinit var selectiveRecordingComponent: SelectiveRecordingComponent
    @Inject lateinit var audioOutputChangedEventStream: Observable<AudioOutputChangedEvent>
    @Inject lateinit var participantInfoUpdatedEventStream: Observable<ParticipantInfoUpdatedEvent>
    @Inject lateinit var phoneStateEventStream: Observable<PhoneStateEvent>
    @Inject lateinit var sessionInitializationFailedEventStream: Observable<SessionInitializationFailedEvent>
    @Inject lateinit var sessionExpiredEventStream: Observable<SessionExpiredEvent>
    @Inject lateinit var numberOfRequestsExceededEventStream: Observable<NumberOfRequestsExceededEvent>
    @Inject lateinit var sessionObject: ISessionObject

    /**
     * Inflated on first read; onCreate passes its root to setContentView, and audioView, videoView
     * and activityViews all read from this same instance.
     */
    protected val binding: ActivityInteractionBinding by lazy { ActivityInteractionBinding.inflate(layoutInflater) }

    /** The screen shown last through goToScreen; CHAT until the interaction's own screen is shown. */
    var currentScreen: ScreenType = ScreenType.CHAT
        private set

    private var interactionLayout: ViewGroup? = null

    /**
     * audioView and videoView are the panels whose chat badges clearAllNewChatMessageNotifications
     * clears; they are separate binding fields from the container views that onScreenChanged
     * toggles.
     */
    protected val audioView: BaseAudioView
        get() = binding.audioView1

    protected val videoView: BaseVideoView
        get() = binding.videoView1

    /** The views of the interaction screens; the upgrade view is not among them. */
    protected val activityViews: List<View?>
        get() = listOf(
            binding.activityInteractionMainLayoutCitiChatView,
            binding.activityInteractionMainAudioView,
            binding.activityInteractionCitiVideoView,
            binding.activityInteractionMainPresentationView,
            binding.presentationChatView,
            binding.holdView
        )

    abstract fun getChatView(): View

    abstract fun getPresentationView(): View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set before any screen is switched, so the visibility changes made by
        // showInteractionScreen act on the displayed layout.
        setContentView(binding.root)
        // Each registration from here down has a matching detach in unsubscribeTokens; adding one
        // here without its detach would leave that controller holding this activity after it is
        // destroyed.
        navigatorProvider.attachInteractionNavigator(this)
        upgradeController.attachInteractionChangedListener(this)
        holdController.attachInteractionHoldListener(this)
        presentationController.attachPresentationStateChangedListener(this)
        selectiveRecordingComponent.attachSelectiveRecordingListener(this)
        subscribeEvents()
        // Replaces the CHAT default of currentScreen with the interaction's own screen; on the
        // main thread runOnUiThread runs the switch at once, so it is in place when onCreate
        // returns.
        showInteractionScreen()
    }

    override fun onDestroy() {
        // Runs before super.onDestroy, so the detaching happens while the base class's own state
        // is still in place.
        unsubscribeTokens()
        super.onDestroy()
    }

    /** Listeners attached in onCreate are detached here, before the activity goes away. */
    protected open fun unsubscribeTokens() {
        // An override must call super, or the five registrations made in onCreate stay in place.
        navigatorProvider.detachInteractionNavigator(this)
        upgradeController.detachInteractionChangedListener(this)
        holdController.detachInteractionHoldListener(this)
        presentationController.detachPresentationStateChangedListener(this)
        selectiveRecordingComponent.detachSelectiveRecordingListener(this)
    }

    protected fun setLayout(layout: ViewGroup?) {
        interactionLayout = layout
    }

    fun startSummaryActivity() {
        // The target class is looked up through LauncherActivity.AndroidComponentProvider; this
        // activity is not finished here, so it stays below the summary unless the caller finishes
        // it.
        startActivity(Intent(this, LauncherActivity.AndroidComponentProvider.getSummaryActivityClass()))
    }

    protected open fun onScreenChanged(switchedTo: ScreenType) {
        // Recorded before the UPGRADE check, so visibleScreenType reports UPGRADE while the views
        // below keep whatever visibility they had.
        currentScreen = switchedTo
        if (switchedTo == ScreenType.UPGRADE) return
        // HOLD, and any other value not named in the branches, lands on holdView.
        val shown: View? = when (switchedTo) {
            ScreenType.CHAT -> binding.activityInteractionMainLayoutCitiChatView
            ScreenType.AUDIO -> binding.activityInteractionMainAudioView
            ScreenType.VIDEO -> binding.activityInteractionCitiVideoView
            ScreenType.PRESENTATION -> binding.activityInteractionMainPresentationView
            ScreenType.PRESENTATION_CHAT -> binding.presentationChatView
            else -> binding.holdView
        }
        // Compared by identity, so only the chosen view becomes VISIBLE and every other entry
        // GONE; for VIDEO only activityInteractionCitiVideoView stays shown. Null entries are
        // skipped, and if the chosen view is itself null every entry goes GONE.
        activityViews.forEach { it?.visibility = if (it === shown) View.VISIBLE else View.GONE }
    }

    /**
     * Subclasses may override these two; the base versions switch through goToScreen like every
     * other screen change.
     */
    protected open fun switchToAudioLayout() = goToScreen(ScreenType.AUDIO)

    protected open fun switchToVideoLayout() = goToScreen(ScreenType.VIDEO)

    /**
     * Empty hooks for subclasses; the three reconnect handlers below call them after the base
     * class has handled the event.
     */
    protected open fun showReconnectDialog() {}

    protected open fun hideReconnectDialog() {}

    protected open fun showReconnectTextInfo(reconnecting: ReconnectStep) {}

    protected open fun showUpgradeSystemMessage(interactionType: InteractionType) {}

    override fun handleReconnectingEvent() {
        super.handleReconnectingEvent()
        showReconnectDialog()
    }

    override fun handleReconnectFinishedEvent() {
        super.handleReconnectFinishedEvent()
        hideReconnectDialog()
    }

    override fun handleReconnectFailedEvent() {
        super.handleReconnectFailedEvent()
        hideReconnectDialog()
        notifyReconnectFailed()
    }

    /** Starts the microphone once its permission is held. */
    protected open fun audioChangeState() {
        // Without RECORD_AUDIO this does nothing and does not prompt; the prompting path is
        // askForAudioPermission.
        if (permissionsComponent.hasPermission(Manifest.permission.RECORD_AUDIO)) onMicrophonePermissionGranted()
    }

    protected fun onMicrophonePermissionGranted() {
        audioComponent.startClientRecording()
    }

    protected fun declineUpgradeProcess() {
        upgradeController.declineInteractionChange()
    }

    /**
     * Here and in onSelectiveRecordingRejected, Start takes the start branch and any other status
     * is answered as a stop request.
     */
    protected fun onSelectiveRecordingAccepted(status: SelectiveRecordingStatus) {
        if (status == SelectiveRecordingStatus.Start) selectiveRecordingComponent.onSelectiveRecordingStartAccepted()
        else selectiveRecordingComponent.onSelectiveRecordingStopAccepted()
    }

    protected fun onSelectiveRecordingRejected(status: SelectiveRecordingStatus) {
        if (status == SelectiveRecordingStatus.Start) selectiveRecordingComponent.onSelectiveRecordingStartDenied()
        else selectiveRecordingComponent.onSelectiveRecordingStopDenied()
    }

    /**
     * These three listener callbacks only log in this class; as overrides they stay open for
     * subclasses.
     */
    override fun onAskSelectiveRecordingStartPermission() {
        Timber.d("onAskSelectiveRecordingStartPermission")
    }

    override fun onAskSelectiveRecordingStopPermission() {
        Timber.d("onAskSelectiveRecordingStopPermission")
    }

    override fun onSelectiveRecordingError() {
        Timber.w("onSelectiveRecordingError")
    }

    override fun onInteractionHold() {
        goToScreen(ScreenType.HOLD)
    }

    override fun onPresentationStateChanged(presentationState: ServicesState) {
        // RUNNING always shows PRESENTATION; any other state returns to the main screen only when
        // a presentation screen is current, so a presentation stopping while HOLD is shown leaves
        // HOLD in place.
        if (presentationState == ServicesState.RUNNING) goToScreen(ScreenType.PRESENTATION)
        else if (currentScreen.isPresentation()) showInteractionScreen()
    }

    override fun updateInteractionType(interactionType: InteractionType, previousInteractionType: InteractionType) {
        // The screen chosen by showInteractionScreen follows interactionObject.interactionType,
        // not the interactionType argument; for a change from Audio to Video it shows VIDEO only
        // once that object reports Video.
        Timber.d("updateInteractionType $previousInteractionType -> $interactionType")
        showUpgradeSystemMessage(interactionType)
        showInteractionScreen()
    }

    override fun onInteractionChanged() {
        showInteractionScreen()
    }

    override fun clearAllNewChatMessageNotifications() {
        // Both badges are cleared whichever panel is visible.
        videoView.clearNewChatMessageNotification()
        audioView.clearNewChatMessageNotification()
    }

    override fun askForAudioPermission(): Single<PermissionsComponent.PermissionResponse> =
        permissionsComponent.askForPermission(Manifest.permission.RECORD_AUDIO, true)

    override fun askForVideoPermission(): Single<PermissionsComponent.PermissionResponse> =
        permissionsComponent.askForPermission(Manifest.permission.CAMERA, true)

    override fun goToScreen(screen: ScreenType) {
        // Callable from any thread: on the main thread the switch runs at once, elsewhere it is
        // posted, so currentScreen changes only when the posted block runs.
        runOnUiThread { onScreenChanged(screen) }
    }

    override fun clearPopups() {
        clearDialogs()
    }

    override val mainInteractionScreenType: ScreenType
        get() = when (interactionObject.interactionType) {
            InteractionType.Audio -> ScreenType.AUDIO
            InteractionType.Video -> ScreenType.VIDEO
            else -> ScreenType.CHAT
        }

    override val visibleScreenType: ScreenType
        get() = currentScreen

    override fun showInteractionScreen() {
        goToScreen(mainInteractionScreenType)
    }

    override fun hideInteractionScreen() {
        // Hides all six views without touching currentScreen, so visibleScreenType still names the
        // screen shown before; showInteractionScreen brings one back.
        runOnUiThread { activityViews.forEach { it?.visibility = View.GONE } }
    }

    override fun openChat() {
        goToScreen(ScreenType.CHAT)
    }

    override fun openFile(file: LiveBankFile) {
        FileHelper.openFile(file, pdfHelper, this, textResourcesProvider)
    }

    override fun openExchangedFiles(option: ShowExchangedFiles, dismissCallback: () -> Unit) {
        // Any option other than UPLOADED opens the downloaded list; dismissCallback is handed on
        // unchanged.
        if (option == ShowExchangedFiles.UPLOADED) onUploadedFilesButtonClick(dismissCallback)
        else onDownloadedFilesButtonClick(dismissCallback)
    }

    override fun openChatSurvey(surveyId: String) {
        // Launched in lifecycleScope, so the coroutine is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { openChatSurveyAction(this@LiveBankMainActivity) }
    }

    override fun openTakePhotoView() {
        // Camera permission is requested on each call; the picture intent is sent only when
        // TakePhotoGrantedPredicate accepts the response, and the photo returns through
        // onActivityResult.
        permissionsComponent.askForPermission(Manifest.permission.CAMERA, true)
            .subscribeWithDefaults { if (TakePhotoGrantedPredicate.instance(it)) photoTaker.dispatchTakePictureIntent(this) }
    }

    override fun openFileFromStoragePicker() {
        customerfileManager.startUploading()
    }

    override fun showKycView() {
        // KYC and OLP hide the whole interaction screen while they run; closing either calls
        // showInteractionScreen, which returns to the type's main screen rather than whichever
        // screen was shown before.
        hideInteractionScreen()
    }

    override fun hideKycView() {
        showInteractionScreen()
    }

    /** The OLP component asks for this once it has marked the process started. */
    override fun startOlpProcess() {
        hideInteractionScreen()
    }

    override fun showOlpStartError() {
        popupRenderingComponent.showOlpTechnicalErrorDialog(this, null)
    }

    override fun closeOlpProcess() {
        // The OLP component is told the process ended before the interaction views come back.
        olpComponent.onProcessEnded()
        showInteractionScreen()
    }

    /**
     * Single.create defers the popup until subscription, so each subscriber gets its own popup;
     * the accept and decline callbacks hold the emitter and deliver the answer. The popup is built
     * on the UI thread whatever thread subscribes.
     */
    override fun askIfStartOlpProcess(): Single<Boolean> = Single.create { emitter ->
        runOnUiThread {
            popupRenderingComponent.showOlpStartPopup(this, OlpStartAcceptedCallback(emitter), OlpStartDeclinedCallback(emitter))
        }
    }

    override fun closeUpgradeView() {
        showInteractionScreen()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When photoTaker returns null for a result, nothing is handed to the customer file
        // manager.
        photoTaker.onActivityResult(requestCode, resultCode)?.let { customerfileManager.selectFileToSend(it) }
    }

    companion object {
        const val EXTRA_PROGRAMMATIC_MODE = "livebank.activity.programmatic_mode"

        /** The intent that opens the interaction screen with [intentConfig]'s device settings. */
        @JvmStatic
        @JvmOverloads
        fun prepareMainActivityIntent(
            packageContext: Context,
            intentConfig: InteractionIntentConfig,
            inProgrammaticMode: Boolean = false
        ): Intent = Intent(packageContext, LauncherActivity.AndroidComponentProvider.getMainActivityClass())
            .putExtras(intentConfig.toBundle())
            .putExtra(EXTRA_PROGRAMMATIC_MODE, inProgrammaticMode)
    }
}

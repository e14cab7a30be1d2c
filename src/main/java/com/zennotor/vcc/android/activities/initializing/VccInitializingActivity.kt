/*
 * Runs the screens shown while a live interaction is being set up: session creation, technical
 * verification, an interaction preview with microphone and camera toggles, and an error view.
 * onCreate injects dependencies, finds the views, registers the activity as the listener for
 * resource, step and error callbacks on interactionComponent, and then starts session
 * initialization for the configured interaction type. Step callbacks and finished downloads switch
 * which single screen is visible. Questions the setup flow needs answered are returned as RxJava
 * Singles that dialogs resolve. Leaving works in one of two ways: launching LiveBankMainActivity
 * with the preview toggle states, or closing with a success broadcast.
 */
package com.zennotor.vcc.android.activities.initializing

import com.zennotor.vcc.shared.events.collect
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zennotor.util.extensions.bindView
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.BaseInteractionVccActivity
import com.zennotor.vcc.android.activities.LauncherActivity
import com.zennotor.vcc.android.activities.LiveBankMainActivity
import com.zennotor.vcc.android.activities.initializing.contract.InitializationErrorView
import com.zennotor.vcc.android.activities.initializing.contract.InitializationErrorViewListener
import com.zennotor.vcc.android.activities.initializing.contract.InteractionInitializationView
import com.zennotor.vcc.android.activities.initializing.contract.SessionInitializationView
import com.zennotor.vcc.android.activities.initializing.contract.TechnicalVerificationView
import com.zennotor.vcc.android.activities.transfer.InteractionIntentConfig
import com.zennotor.vcc.android.components.initializing.callbacks.InitializingErrorListener
import com.zennotor.vcc.android.components.initializing.callbacks.VccResourcesListener
import com.zennotor.vcc.android.components.initializing.error.LivebankErrorEvent
import com.zennotor.vcc.android.components.initializing.technicalverification.TechnicalVerificationResults
import com.zennotor.vcc.android.components.initializing.viewcontrol.InitializationStepListener
import com.zennotor.vcc.android.components.initializing.viewcontrol.models.ChangeInteractionTypeDecision
import com.zennotor.vcc.android.components.initializing.viewcontrol.models.StartupModeDecision
import com.zennotor.vcc.android.components.interaction.closing.ClosingReasonInfo
import com.zennotor.vcc.android.components.navigation.InitializationUserInteractor
import com.zennotor.vcc.android.components.permissions.PermissionsComponent.PermissionResponse
import com.zennotor.vcc.android.helpers.HtmlHelper
import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig
import com.zennotor.vcc.android.rest.ChatHistoryEntryStartupMode
import com.zennotor.vcc.android.rest.InteractionStatusCodeKeys
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.service.VccInitializationService
import com.zennotor.vcc.android.view.DebugLogGestureListener
import com.zennotor.vcc.android.view.debugview.VersionDebugView
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.asKey
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.NetworkDiagnosticResults
import com.zennotor.vcc.shared.interaction.TechnicalProblem
import app.di11.LivebankSdkBootstrap
import io.reactivex.Single
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Abstract base for the concrete initializing activity. Subclasses can override the open members
 * to change permission popups, the technical verification dialog, whether the preview is shown,
 * and navigation. interactionComponent, interactionObject, interactionConfig and the providers
 * used here are inherited.
 */
abstract class VccInitializingActivity : BaseInteractionVccActivity(), VccResourcesListener, InitializationUserButtonClickedListener, InitializingErrorListener,
    InitializationErrorViewListener, InitializationStepListener, IInteractionObject.ConsultantInfoOnChangeListener, InitializationUserInteractor {
    /**
     * Created on the first touch. dispatchTouchEvent feeds it every event before normal dispatch.
     */
    private val gestureDetector by lazy {
        DebugLogGestureListener.createGestureDetector(this)
    }

    /**
     * Passed as showPopup only when the user taps the microphone or camera button. The automatic
     * request made when the preview opens passes false.
     */
    protected open val showPermissionsSettingPopup: Boolean = false
    /**
     * Starts with POST_NOTIFICATIONS. The callback given to checkPermissions adds the permissions
     * it reports, and each emitted result removes its own permission. Whatever remains is handed
     * to the interaction screen through setAskedPermissions.
     */
    protected var askedPermissions = arrayListOf(Manifest.permission.POST_NOTIFICATIONS)
    /**
     * While true, onStop starts VccInitializationService. goToInteractionActivity and
     * closeLivebank clear it so that leaving the activity does not start the service.
     */
    protected var shouldShowInitializationNotification = true
    /**
     * Makes the preview appear once after the first text download. It is saved in the instance
     * state, so a recreated activity shows the preview straight from startInitialization.
     */
    private var hasTextResourcesLoaded = false

    /**
     * Assigned in findViews. Any callback that reaches these before findViews runs would throw
     * UninitializedPropertyAccessException, which is why onCreate finds the views before attaching
     * listeners.
     */
    private lateinit var createSessionView: SessionInitializationView
    private lateinit var interactionInitializationView: InteractionInitializationView
    private lateinit var technicalVerificationView: TechnicalVerificationView
    private lateinit var initializingErrorView: InitializationErrorView
    private lateinit var versionDebugView: VersionDebugView

    /**
     * Root of the layout; it receives the window inset padding and the style background.
     */
    override val mainLayout by bindView<ViewGroup>(R.id.activity_vcc_initialization_main_layout)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Comes before the setup calls below, which read collaborators such as loggingManager,
        // fileDownloadManager and interactionComponent.
        LivebankSdkBootstrap.getComponent().inject(this)

        enableEdgeToEdge()

        // Must precede findViews and any access to mainLayout, because both look up ids in this
        // layout.
        setContentView(R.layout.activity_vcc_initialization)

        // On a fresh launch the bundle is null, so the flag falls back to false.
        hasTextResourcesLoaded = savedInstanceState?.getBoolean(HAS_TEXT_RESOURCES) ?: false

        // Background housekeeping starts first and is not awaited. Views are then found, listeners
        // attached and events subscribed before initialization begins, so no early callback meets
        // an unset view.
        configureSomeControllers()
        deleteSavedFiles()
        findViews()
        attachInitializationListeners()
        subscribeEvents()

        // Reads hasTextResourcesLoaded, which was restored above.
        startInitialization()
        // Pad the main layout by the system bars and display cutout and consume the insets
        ViewCompat.setOnApplyWindowInsetsListener(mainLayout) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
            // For example, a 24px status bar and a 48px navigation bar give a top padding of 24
            // and a bottom padding of 48.
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
            // Returning CONSUMED keeps child views from applying the same insets a second time.
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Routes resource, step and error callbacks from interactionComponent to this activity. It
     * also makes the activity the handler for the preview buttons and the error view's close
     * button.
     */
    private fun attachInitializationListeners() {
        interactionComponent.addResourcesDownloadedListener(this)
        interactionComponent.attachInitializationStepListener(this)
        interactionComponent.attachInitializingErrorListener(this)
        interactionInitializationView.userButtonClickedListener = this
        initializingErrorView.interactionViewCallback = this
    }

    override fun onPause() {
        Timber.d("onPause calling")
        super.onPause()
    }

    /**
     * Stores the flag so onCreate can restore it after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(HAS_TEXT_RESOURCES, hasTextResourcesLoaded)
    }

    /**
     * Pairs with onStop. The service runs only while the activity is not visible.
     */
    override fun onStart() {
        super.onStart()
        stopInitializationService()
    }

    override fun onStop() {
        super.onStop() // Note that the system calls onStop() when it stops your activity, so your implementation should release or adjust resources that your activity uses or
        // affects while it's stopped, as soon as reasonably possible
        interactionInitializationView.microphoneActive = false
        // The toggles stay off when the activity becomes visible again. They come back on through
        // a button tap or through another call to showInteractionInitializationView.
        interactionInitializationView.cameraActive = false
        // This flag is false once the activity is navigating away or closing.
        if (shouldShowInitializationNotification) {
            startInitializationService()
        }
    }

    /**
     * The view updates are posted to the main thread through runOnUiThread. The flag check below
     * runs on the calling thread.
     */
    override fun onTextResourcesDownloaded() {
        runOnUiThread {
            Timber.d("Text resources downloaded")
            createSessionView.onTextResourcesDownloaded()
            technicalVerificationView.onTextResourcesDownloaded()
            interactionInitializationView.onTextResourcesDownloaded()
            initializingErrorView.onTextResourcesDownloaded()
            interactionInitializationView.onTextResourcesDownloaded()
        }

        // Only the first download flips the flag and opens the preview. Later downloads just
        // refresh the texts.
        if (!hasTextResourcesLoaded) {
            hasTextResourcesLoaded = true
            showInteractionInitializationView()
        }
    }


    /**
     * Applies the downloaded styling to the background and to every screen, including the version
     * debug view, on the main thread. It also makes the preview avatars visible.
     */
    override fun onSettingsResourcesDownloaded(fastCustomizationConfig: FastCustomizationConfig) {
        Timber.d("Settings resources downloaded")
        runOnUiThread {
            styleProvider.setApplicationViewBackground(mainLayout)
            createSessionView.onSettingsDownloaded()
            technicalVerificationView.onSettingsDownloaded()
            interactionInitializationView.onSettingsDownloaded()
            interactionInitializationView.setAvatarsVisible(true)
            initializingErrorView.onSettingsDownloaded()
            versionDebugView.onSettingsDownloaded()
        }
    }

    /**
     * Any initialization error replaces the current screen with the error view.
     */
    override fun onInitializingError(event: LivebankErrorEvent) {
        Timber.d("Initialization error event:$event")
        showErrorScreen(event = event)
    }

    override fun onInteractionInitializationStarted() {}

    /**
     * The session step shows the session screen. The technical verification step below shows the
     * verification screen.
     */
    override fun onSessionInitializationStarted() {
        showSessionInitializing()
    }

    override fun onSessionInitializationFinished() {
        // The qualified super call is needed because several supertypes declare this method. It
        // selects the InitializationStepListener default.
        super<InitializationStepListener>.onSessionInitializationFinished()
    }

    override fun onTechnicalVerificationStarted() {
        showTechnicalVerificationView()
    }

    /**
     * Logging setup and the flavor environment warning run on Schedulers.io. onCreate continues
     * without waiting for them.
     */
    private fun configureSomeControllers() {
        collect(
            io.reactivex.Completable
                .fromCallable {
                    loggingManager.init()
                    flavorChecker.showFlavorEnvironmentWarning()
                }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe()
        )
    }

    /**
     * Deletes previously saved downloads on Schedulers.io, in parallel with the rest of onCreate.
     */
    private fun deleteSavedFiles() {
        collect(
            io.reactivex.Completable
                .fromCallable { fileDownloadManager.deleteSavedFiles() }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe()
        )
    }

    private fun onCameraPermissionGranted() {
        interactionInitializationView.cameraActive = true
    }

    private fun onMicrophonePermissionGranted() {
        interactionInitializationView.microphoneActive = true
    }

    /**
     * Requests RECORD_AUDIO. Each emitted PermissionResponse first removes its permission from
     * askedPermissions and is then passed to callback, which decides whether to switch on the
     * microphone.
     */
    private fun checkAudioDevicesPermission(showPopup: Boolean, callback: (PermissionResponse) -> Unit) {
        Timber.d("enableInteractionAvDevices showPopup:$showPopup")

        collect(
            permissionsComponent
                .checkPermissions(listOf(Manifest.permission.RECORD_AUDIO), showPopup) { permissions -> askedPermissions.addAll(permissions) }
                .subscribeWithDefaults(onNext = {
                    Timber.d("onDevicePermissionResult permission: $it")
                    askedPermissions.remove(it.permission)
                    callback(it)
                })
        )
    }

    /**
     * Same flow as the audio check, but it requests RECORD_AUDIO and CAMERA together, so callback
     * can receive a response for each of the two.
     */
    private fun checkVideoDevicesPermission(showPopup: Boolean, callback: (PermissionResponse) -> Unit) {
        Timber.d("checkVideoDevicesPermission showPopup:$showPopup")
        permissionsComponent
            .checkPermissions(listOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA), showPopup) { permissions -> askedPermissions.addAll(permissions) }
            .subscribeWithDefaults(onNext = {
                Timber.d("onDevicePermissionResult permission: $it")
                askedPermissions.remove(it.permission)
                callback(it)
            })
    }

    /**
     * Called when the preview opens. It passes showPopup false, so no settings popup is offered
     * automatically. For both Audio and Video the callback switches on the microphone when
     * RECORD_AUDIO is granted. Other types, such as Chat, request nothing.
     */
    private fun enableInteractionAvDevices() {
        Timber.d("enableInteractionAvDevices")
        when (interactionObject.interactionType) {
            InteractionType.Audio -> {
                checkAudioDevicesPermission(false) { permissionResponse ->
                    if (permissionResponse is PermissionResponse.PermissionGranted && permissionResponse.permission == Manifest.permission.RECORD_AUDIO) {
                        onMicrophonePermissionGranted()
                    }
                }
            }

            InteractionType.Video -> {
                checkVideoDevicesPermission(false) { permissionResponse ->
                    if (permissionResponse is PermissionResponse.PermissionGranted && permissionResponse.permission == Manifest.permission.RECORD_AUDIO) {
                        onMicrophonePermissionGranted()
                    }
                }
            }

            else -> {
            }
        }
    }

    /**
     * Each cast assumes the layout element with that id implements the matching contract
     * interface. A mismatch throws ClassCastException during onCreate.
     */
    private fun findViews() {
        createSessionView = findViewById<View>(R.id.session_initialization) as SessionInitializationView
        technicalVerificationView = findViewById<View>(R.id.technical_verification_view) as TechnicalVerificationView
        interactionInitializationView = findViewById<View>(R.id.interaction_initialization_view) as InteractionInitializationView
        initializingErrorView = findViewById<View>(R.id.initialization_error_view) as InitializationErrorView
        versionDebugView = findViewById<View>(R.id.version_debug_view) as VersionDebugView
    }

    /**
     * Blank names fall back to the waiting titles. For example, a consultantFullNameNotTruncated
     * of "  " is blank, so WaitingConsultantTitle is shown instead; the same rule applies to
     * customerDisplayName.
     */
    private fun setInteractionInfo() {
        val fullConsultantName = if (!interactionObject.consultantFullNameNotTruncated.isNullOrBlank()) {
            interactionObject.consultantFullNameNotTruncated!!
        } else {
            textResourcesProvider.getText(ApplicationTextResourcesKey.WaitingConsultantTitle)
        }
        val customerFullName = if (!interactionObject.customerDisplayName.isNullOrBlank()) {
            interactionObject.customerDisplayName!!
        } else {
            textResourcesProvider.getText(ApplicationTextResourcesKey.WaitingClientTitle)
        }

        interactionInitializationView.setConsultantInfo(fullConsultantName, textResourcesProvider.getText(ApplicationTextResourcesKey.ConsultantAvatarTitle))
        interactionInitializationView.setCustomerInfo(customerFullName, "") // TODO customer avatar content description
    }

    /**
     * Both consultant callbacks recompute the two labels from interactionObject, so a removed
     * consultant goes back to the waiting title.
     */
    override fun onConsultantInfoRemoved() {
        setInteractionInfo()
    }

    override fun onConsultantInfoUpdated() {
        setInteractionInfo()
    }

    /**
     * Pushes the configured type to all four screens. The speaker starts on only for Video; for
     * Audio, speakerActive is false.
     */
    private fun setViewsByInteractionType() {
        interactionInitializationView.changeInteractionType(interactionConfig.interactionType)
        interactionInitializationView.speakerActive = interactionConfig.interactionType == InteractionType.Video
        technicalVerificationView.changeInteractionType(interactionConfig.interactionType)
        createSessionView.changeInteractionType(interactionConfig.interactionType)
        initializingErrorView.changeInteractionType(interactionConfig.interactionType)
    }

    /**
     * repeatOnLifecycle runs the block once the activity reaches RESUMED. A request that arrives
     * while the activity is in the background therefore navigates when the user returns.
     */
    override fun showInteractionView() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                goToInteractionActivity()
            }
        }
    }

    /**
     * Switching off needs no permission check. Switching on asks for RECORD_AUDIO and marks the
     * microphone active only after a RECORD_AUDIO grant.
     */
    override fun onMicrophoneButtonClicked() {
        if (interactionInitializationView.microphoneActive) {
            interactionInitializationView.microphoneActive = false
        } else {
            checkAudioDevicesPermission(showPermissionsSettingPopup) { permissionResponse ->
                if (permissionResponse is PermissionResponse.PermissionGranted && permissionResponse.permission == Manifest.permission.RECORD_AUDIO) {
                    onMicrophonePermissionGranted()
                }
            }
        }
    }

    override fun onSpeakerButtonClicked() {
    }

    /**
     * Switching on requests audio and camera together. The camera is marked active only when the
     * CAMERA response is a grant.
     */
    override fun onCameraButtonClicked() {
        if (interactionInitializationView.cameraActive) {
            interactionInitializationView.cameraActive = false
        } else {
            checkVideoDevicesPermission(showPermissionsSettingPopup) { permissionResponse ->
                if (permissionResponse is PermissionResponse.PermissionGranted && permissionResponse.permission == Manifest.permission.CAMERA) {
                    onCameraPermissionGranted()
                }
            }
        }
    }

    /**
     * Like the other show methods, this leaves exactly one of the four screens visible.
     * versionDebugView is left unchanged.
     */
    private fun showSessionInitializing() {
        runOnUiThread {
            createSessionView.setVisibility(true)
            technicalVerificationView.setVisibility(false)
            interactionInitializationView.setVisibility(false)
            initializingErrorView.setVisibility(false)
        }
    }

    /**
     * For Chat, shouldShowInteractionInitializationView returns false, so neither the permission
     * requests nor the screen switch happen.
     */
    protected fun showInteractionInitializationView() {
        Timber.d("showInteractionInitializationView: starting")
        if (shouldShowInteractionInitializationView()) {
            enableInteractionAvDevices()

            runOnUiThread {
                interactionInitializationView.setIconStyle()

                interactionInitializationView.setVisibility(true)
                createSessionView.setVisibility(false)
                technicalVerificationView.setVisibility(false)
                initializingErrorView.setVisibility(false)
            }
        }
    }

    /**
     * Open, so subclasses can change how the verification step is presented.
     */
    open fun showTechnicalVerificationView() {
        runOnUiThread {

            createSessionView.setVisibility(false)
            interactionInitializationView.setVisibility(false)
            technicalVerificationView.setVisibility(true)
            initializingErrorView.setVisibility(false)
        }
    }

    /**
     * Fills the two placeholders in the resource text. For example, "Need <RequiredSpeed>, have
     * <CurrentSpeed>" with 512 and 128 becomes "Need 512, have 128".
     */
    private fun getVerificationSlowNetworkRawTextByKey(key: ApplicationTextResourcesKey, requiredNetworkSpeed: Int, currentNetworkSpeed: Int): String {
        return textResourcesProvider
            .getText(key)
            .replace("<RequiredSpeed>", requiredNetworkSpeed.toString())
            .replace("<CurrentSpeed>", currentNetworkSpeed.toString())
    }

    /**
     * Builds one line per recognised problem, each ending in "\n". An empty set, or a set with
     * neither SLOW_NETWORK nor NO_TCP_CONNECTION, yields "".
     */
    protected fun createTechnicalProblemDescription(technicalProblems: Set<TechnicalProblem>, testResult: NetworkDiagnosticResults): String {

        val stringBuilder = StringBuilder()
        if (technicalProblems.contains(TechnicalProblem.SLOW_NETWORK)) {
            // Video uses the audio-video requirement; every other interaction type uses the
            // audio-only requirement.
            val requiredNetworkSpeed =
                if (interactionObject.interactionType == InteractionType.Video) {
                    applicationConfigurationProvider.getNetworkSpeedRequiredAudioVideoKbps()
                } else {
                    applicationConfigurationProvider.getNetworkSpeedRequiredAudioOnlyKbps()
                }

            // The measured value comes from testResult.getKiloBytesPerSec and fills
            // <CurrentSpeed>.
            stringBuilder.append(
                getVerificationSlowNetworkRawTextByKey(ApplicationTextResourcesKey.TechnicalSetupDiagNetPoor, requiredNetworkSpeed!!.toInt(), testResult.getKiloBytesPerSec())
            )
            stringBuilder.append("\n")
        }

        if (technicalProblems.contains(TechnicalProblem.NO_TCP_CONNECTION)) {
            stringBuilder.append(textResourcesProvider.getText(ApplicationTextResourcesKey.LowQualityConnectionInformation))
            stringBuilder.append("\n")
        }

        return stringBuilder.toString()
    }

    /**
     * Recomputed on every read from the current toggle states. The camera counts only for Video,
     * and the microphone only for Video or Audio. For example, an Audio interaction with
     * cameraActive true still sends camera disabled. Transfer is always false and the front camera
     * is always selected.
     */
    protected open val interactionIntentConfig: InteractionIntentConfig
        get() {
            val cameraEnabled = interactionInitializationView.cameraActive && interactionConfig.interactionType == InteractionType.Video
            val microphoneEnabled = interactionInitializationView.microphoneActive && (interactionConfig.interactionType == InteractionType.Video
                    || interactionConfig.interactionType == InteractionType.Audio)
            val speakerActive = interactionInitializationView.speakerActive

            Timber.d("getInteractionIntentConfig, cameraEnabled: $cameraEnabled, microphoneEnabled: $microphoneEnabled, speakerEnabled: $speakerActive askedPermissions: $askedPermissions")

            return InteractionIntentConfig
                .Builder()
                .setTransfer(false)
                .setEnableAudioRecording(microphoneEnabled)
                .setEnableVideoRecording(cameraEnabled)
                .setSpeakerEnabled(speakerActive)
                .setIsFrontCamera(true)
                .setAskedPermissions(askedPermissions.toTypedArray())
                .build()
        }

    /**
     * The flag is cleared before finish, so the onStop that follows does not start the
     * initialization service. The intent config is read here, before the activity finishes.
     */
    open fun goToInteractionActivity() {
        this.shouldShowInitializationNotification = false
        val interactionIntentConfig = interactionIntentConfig
        val intent = LiveBankMainActivity.prepareMainActivityIntent(this, interactionIntentConfig)
        startActivity(intent)
        finish()
    }

    /**
     * A non-chat session, or a BAU or Unknown startup mode, continues right away with DEFAULT. In
     * other cases the Single completes when the user picks a dialog button. The boolean argument
     * tells the dialog whether the mode is Alternative3Buttons.
     */
    override fun shouldInitializationContinueAfterStartupModeCheck(): Single<StartupModeDecision> {
        if (!sessionProvider.isChat() || sessionProvider.getStartupMode() == ChatHistoryEntryStartupMode.BAU || sessionProvider.getStartupMode() == ChatHistoryEntryStartupMode.Unknown) {
            return Single.just(StartupModeDecision.DEFAULT)
        }

        return Single.create { emitter ->
            popupRenderingComponent.showAlternativeStartupModeDialog(this,
                sessionProvider.getStartupMode() == ChatHistoryEntryStartupMode.Alternative3Buttons,
                continueConversationButtonClicked = { emitter.onSuccess(StartupModeDecision.DEFAULT) },
                viewChatHistoryButtonClicked = { emitter.onSuccess(StartupModeDecision.READ_ONLY) },
                returnToChatBotButtonClicked = {
                    emitter.onSuccess(StartupModeDecision.EXIT)
                    externalAppCommunicationApi.broadcastCustomerWantsToReturn()
                    finishWithSuccessBroadcast()
                })
        }
    }

    /**
     * Views are configured for the interaction type before the session starts, so the first step
     * callback finds them ready.
     */
    private fun startInitialization() {
        setViewsByInteractionType()

        interactionComponent.setInitializationUserInteractor(this)
        interactionComponent.initializeSession(interactionConfig.interactionType)

        // After recreation with texts already loaded, the download callback will not flip the flag
        // again, so the preview is shown here.
        if (hasTextResourcesLoaded) {
            showInteractionInitializationView()
        }
    }

    /**
     * The preview screen asks the user and resolves the Single with the chosen decision.
     */
    override fun shouldChangeConnectionType(): Single<ChangeInteractionTypeDecision> {
        return interactionInitializationView.showChangePreferencePrompt()
    }

    /**
     * Delegates to a dialog whose Single reports whether to join the existing interaction.
     */
    override fun shouldConnectToExistingInteraction(): Single<Boolean> {
        Timber.d("shouldConnectToExistingInteraction: ")
        return popupRenderingComponent.shouldConnectToExistingInteractionDialog(this)
    }

    /**
     * Adapts the results object to the open presentation hook, so subclasses can override the
     * hook.
     */
    override fun shouldInitializationContinueAfterTechnicalVerification(results: TechnicalVerificationResults): Single<Boolean> {
        return showTechnicalVerificationResultsAndReturnIfShouldContinue(results.technicalProblems, results.networkDiagnosticResults)
    }

    /**
     * Started from onStop while shouldShowInitializationNotification is true; stopped from onStart
     * and closeLivebank.
     */
    private fun startInitializationService() {
        Timber.d("Start initialization service")
        startService(Intent(this, VccInitializationService::class.java))
    }

    private fun stopInitializationService() {
        Timber.d("Stop initialization service")
        stopService(Intent(this, VccInitializationService::class.java))
    }

    /**
     * Chat interactions skip the preview; every other type shows it.
     */
    open fun shouldShowInteractionInitializationView(): Boolean = interactionObject.interactionType != InteractionType.Chat

    /**
     * Newlines become <br> before HTML parsing, and toString then yields plain text with line
     * breaks. Only the continue callback resolves the Single: it opens the preview first and then
     * emits true.
     */
    open fun showTechnicalVerificationResultsAndReturnIfShouldContinue(technicalProblems: List<TechnicalProblem>, networkDiagnosticResults: NetworkDiagnosticResults): Single<Boolean> {

        return Single.create<Boolean> { emitter ->
            runOnUiThread {
                popupRenderingComponent.showTechnicalVerificationResultsAndReturnIfShouldContinue(
                    this,
                    HtmlHelper.fromHtml(createTechnicalProblemDescription(technicalProblems.toSet(), networkDiagnosticResults).replace("\n", "<br>")).toString(),
                    {
                        showInteractionInitializationView()
                        emitter.onSuccess(true)
                    })
            }
        }
    }

    /**
     * Invitation and routing reasons show a dialog whose text comes from the resource keyed by the
     * status code. An initialization failure shows a fixed text with no title. Any other reason
     * terminates immediately. Both dialogs finish through closeLivebank() when their button is
     * pressed.
     */
    override fun closeLivebank(closingReasonInfo: ClosingReasonInfo) {
        Timber.d("closeLivebank with reason:$closingReasonInfo")
        if (closingReasonInfo.isInvitationReason() || closingReasonInfo.isRoutingReason()) {
            val popupText = closingReasonInfo.getPopupText(
                textResourcesProvider.getText(asKey(closingReasonInfo.statusCode.toString()))
            )

            val dialogTitle = textResourcesProvider.getText(ApplicationTextResourcesKey.InvitationsMobilePopupTitle)
            val buttonText = textResourcesProvider.getText(ApplicationTextResourcesKey.OkButtonCaption)

            runOnUiThread {
                popupRenderingComponent.showSimpleDialog(this, popupText, dialogTitle, buttonText) { closeLivebank() }

            }
        } else if (closingReasonInfo.isInitializationFailedReason()) {
            val popupText = textResourcesProvider.getText(InteractionStatusCodeKeys.Mobile_Initialization_Failed)
            val buttonText = textResourcesProvider.getText(ApplicationTextResourcesKey.CloseButtonCaption)

            runOnUiThread {
                popupRenderingComponent.showSimpleDialog(
                    this, popupText, null, buttonText
                ) { closeLivebank() }
            }
        } else {
            exitActionsNavigator.terminateLivebank()
        }
    }

    /**
     * No summary is shown at this stage; it takes the same path as closeLivebank.
     */
    override fun closeLivebankWithSummary(closingReasonInfo: ClosingReasonInfo) {
        Timber.d("closeLivebankWithSummary closingReasonInfo:$closingReasonInfo")
        closeLivebank(closingReasonInfo)
    }

    /**
     * The reason text is set before the view becomes visible, so the previous text never shows.
     */
    override fun showErrorScreen(event: LivebankErrorEvent) {
        Timber.w("showErrorScreen, event: $event")
        runOnUiThread {
            initializingErrorView.setErrorReasonText(event)
            interactionInitializationView.setVisibility(false)
            createSessionView.setVisibility(false)
            technicalVerificationView.setVisibility(false)

            initializingErrorView.setVisibility(true)
        }
    }

    /**
     * No picture-in-picture parameters are set during initialization.
     */
    override fun updatePipParams() {}

    /**
     * The detector only observes the event. The return value comes from normal dispatch, so other
     * touch handling is unaffected.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Finishes with a success broadcast, so initialization can continue without this screen.
     */
    override fun goToBackgroundInitialization() {
        finishWithSuccessBroadcast()
    }

    override fun onInitializationErrorViewCloseClicked() {
        Timber.d("Initialization error view close button clicked")
        closeLivebank()
    }

    /**
     * Clears the notification flag and stops the service before finishing, so the onStop that
     * follows starts nothing.
     */
    override fun closeLivebank() {
        Timber.w("finishInitialization")
        this.shouldShowInitializationNotification = false
        stopInitializationService()
        finishWithSuccessBroadcast()
    }

    /**
     * The preview icons are hidden while in picture-in-picture mode and shown again when it ends.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        if (isInPictureInPictureMode) {
            interactionInitializationView.setIconsVisibility(false)
        } else {
            interactionInitializationView.setIconsVisibility(true)
        }
    }

    companion object {
        /**
         * Key for hasTextResourcesLoaded in the saved instance state.
         */
        private const val HAS_TEXT_RESOURCES = "hasTextResourcesLoaded"

        /**
         * The target class comes from LauncherActivity.AndroidComponentProvider, so callers get
         * the concrete subclass without naming it.
         */
        fun prepareInitializingActivityIntent(packageContext: Context): Intent {
            val intent = Intent(packageContext, LauncherActivity.AndroidComponentProvider.getInitializingActivityClass())
            Timber.d("prepareInitializingActivityIntent, target:${intent.component?.className}, context: $packageContext")
            return intent
        }
    }
}

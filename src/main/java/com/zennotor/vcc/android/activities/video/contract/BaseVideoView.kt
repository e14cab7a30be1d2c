/*
 * Base video-call screen that connects itself to the video, audio, file and OLP components while
 * it is shown and disconnects while it is hidden. setVisibility drives the cycle. On VISIBLE it
 * notifies the visibility listeners, attaches the video surfaces, registers itself with each
 * component and sets up dependencies; it builds the widgets only on the first showing. Any other
 * visibility value notifies the listeners, unregisters the view and disposes the dependencies.
 * Most component callbacks only log, while recording and client-video changes refresh the
 * microphone and camera buttons through abstract hooks. Subclasses supply the components and the
 * widget hooks.
 */
package com.zennotor.vcc.android.activities.video.contract

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.activities.onlinelegitimation.OLPVideoListener
import com.zennotor.vcc.android.components.audio.AudioComponent
import com.zennotor.vcc.android.components.audio.callbacks.AudioPlayingListener
import com.zennotor.vcc.android.components.audio.callbacks.AudioRecordingListener
import com.zennotor.vcc.android.components.audio.stateobservers.AudioSink
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.components.navigation.UserInteractorProvider
import com.zennotor.vcc.android.components.permissions.PermissionsComponent
import com.zennotor.vcc.android.components.video.VideoComponent
import com.zennotor.vcc.android.feature.interactionView.FilesButtonView
import com.zennotor.vcc.android.feature.interactionView.UploadFileView
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.OLPComponent
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.OLPComponentActionListener
import com.zennotor.vcc.shared.business.file.FilesManager
import timber.log.Timber
import javax.inject.Inject

/**
 * The view implements every listener interface itself, so the attach and detach calls below pass
 * `this` to each component.
 */
abstract class BaseVideoView : RelativeLayout, VideoView, AudioPlayingListener, AudioRecordingListener, AudioSink.ChangeListener,
        OLPVideoListener, FilesManager.FileTransferListener, FilesManager.FileRequestChangedListener, OLPComponentActionListener {

    /**
     * These are lateinit and filled by injection; reading them before injection throws
     * UninitializedPropertyAccessException, for example through toggleChat or the first VISIBLE
     * call.
     */
    @Inject
    lateinit var interactionNavigatorProvider: InteractionNavigatorProvider

    @Inject
    lateinit var olpComponent: OLPComponent

    @Inject
    lateinit var userInteractorProvider: UserInteractorProvider

    override var filesClickListener: FilesButtonView.FilesClickListener? = null
    override var uploadFileListener: UploadFileView.UploadFileListener? = null

    /**
     * Set to true after the first setupWidgets call so widgets are built once across repeated
     * visible/hidden cycles; nothing in this class sets it back to false.
     */
    protected var initialized: Boolean = false
    /**
     * Notified in registration order. ArrayList.add does not check for duplicates, so a listener
     * added twice is notified twice, and each remove call drops only one entry.
     */
    private val viewVisibilityListeners = ArrayList<VideoViewVisibilityListener>()

    /**
     * Supplied by the subclass and read by attach/detach and the toggle methods, so they must be
     * set before the view first becomes VISIBLE.
     */
    abstract var filesManager: FilesManager
    abstract var videoComponent: VideoComponent
    abstract var chatComponent: ChatComponent
    abstract var audioComponent: AudioComponent

    protected abstract fun setupWidgets()
    protected abstract fun attachVideoSurfaces()
    protected abstract fun setupDependencies()
    protected abstract fun disposeDependencies()

    abstract fun clearNewChatMessageNotification()
    protected abstract fun setNewChatMessageNotification()
    protected abstract fun updateCameraButton()
    protected abstract fun updateMicrophoneButton()

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    fun addVisibilityChangedListener(listener: VideoViewVisibilityListener) {
        viewVisibilityListeners.add(listener)
    }

    /**
     * Registers this view with the same set of sources that detachComponentListeners releases. A
     * source added here but not there would keep a reference to the view after it is hidden.
     */
    protected open fun attachComponentListeners() {
        Timber.d("attachComponentListeners")
        videoComponent.attachConsultantVideoListener(this)
        videoComponent.attachClientVideoListener(this)
        audioComponent.attachAudioPlayingListener(this)
        audioComponent.attachAudioRecordingListener(this)
        audioComponent.attachAudioSinkChangeListener(this)
        filesManager.attachFileRequestReceivedListener(this)
        filesManager.attachFilesTransferListener(this)

        olpComponent.attachOLPListener(this)
    }

    override fun consultantVideoStopped(directionId: String) {
        Timber.w("consultantVideoStopped directionId:$directionId")
    }

    override fun consultantVideoStarted(directionId: String) {
        Timber.d("consultantVideoStarted directionId:$directionId")
    }

    override fun consultantScreenStarted(directionId: String) {
        Timber.d("consultantScreenStarted directionId:$directionId")
    }

    override fun consultantScreenStopped(directionId: String) {
        Timber.w("consultantScreenStopped directionId:$directionId")
    }

    protected open fun detachComponentListeners() {
        Timber.d("detachComponentListeners")
        videoComponent.detachConsultantVideoListener(this)
        videoComponent.detachClientVideoListener(this)
        audioComponent.detachAudioPlayingListener(this)
        audioComponent.detachAudioRecordingListener(this)
        audioComponent.detachAudioSinkChangeListener(this)
        filesManager.detachFileRequestReceivedListener(this)
        filesManager.detachFilesTransferListener(this)

        olpComponent.detachOLPListener(this)
    }

    override fun maximizePreview() {
        Timber.d("maximizePreview")
    }

    override fun minimizePreview() {
        Timber.d("minimizePreview")
    }

    override fun onAudioPlayingStarted(directionId: String) {
        Timber.d("onAudioPlayingStarted directionId:$directionId")
    }

    override fun onAudioPlayingStopped(directionId: String) {
        Timber.w("onAudioPlayingStopped directionId:$directionId")
    }

    /**
     * The paused, started and stopped recording callbacks all refresh the microphone button, so it
     * follows every recording state change.
     */
    override fun onAudioRecordingPaused() {
        Timber.w("onAudioRecordingPaused")
        updateMicrophoneButton()
    }

    override fun onAudioRecordingStarted() {
        Timber.d("onAudioRecordingStarted")
        updateMicrophoneButton()
    }

    override fun onAudioRecordingStopped() {
        Timber.w("onAudioRecordingStopped")
        updateMicrophoneButton()
    }

    override fun onChangedToHeadphones() {
        Timber.d("onChangedToHeadphones")
    }

    override fun onChangedToSpeaker() {
        Timber.d("onChangedToSpeaker")
    }

    override fun onChangedToSpeakerphone() {
        Timber.d("onChangedToSpeakerphone")
    }

    /**
     * Both client-video transitions refresh the camera button, which keeps it in step with
     * toggleCamera.
     */
    override fun clientVideoStarted() {
        Timber.d("clientVideoStarted")
        updateCameraButton()
    }

    override fun clientVideoPaused() {
        Timber.w("clientVideoPaused")
        updateCameraButton()
    }

    override fun onSwapCameraRequested() {
    }

    /**
     * A value of true maps to maximizePreview and false to minimizePreview; both only log here
     * unless a subclass overrides them.
     */
    override fun onChangeCameraPreview(maximize: Boolean) {
        if (maximize) {
            maximizePreview()
        } else {
            minimizePreview()
        }
    }

    /**
     * Detaching from the window only tells the visibility listeners that the video is hidden;
     * component listeners stay attached until setVisibility receives a non-VISIBLE value.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewVisibilityListeners.forEach { listener -> listener.onVideoHidden() }
    }

    /**
     * Only a PermissionGranted response starts client video; any other response is only logged.
     */
    open fun onVideoPermissionResult(response: PermissionsComponent.PermissionResponse) {
        val granted = response is PermissionsComponent.PermissionResponse.PermissionGranted
        Timber.d("onVideoPermissionResult, granted: $granted")
        if (granted) {
            videoComponent.startClientVideo()
        }
    }

    /**
     * Listeners are told first, then the component callbacks are removed, and then the
     * dependencies are disposed, reversing the order used by onViewVisible.
     */
    protected open fun onViewHidden() {
        viewVisibilityListeners.forEach { listener ->

            listener.onVideoHidden()
        }
        Timber.d("onViewGone")
        detachComponentListeners()
        disposeDependencies()
    }

    /**
     * Surfaces, listeners and dependencies are set up on every showing, but setupWidgets runs only
     * while initialized is false.
     */
    protected open fun onViewVisible() {
        viewVisibilityListeners.forEach { listener ->

            listener.onVideoVisible()
        }
        Timber.d("onViewVisible initialized:$initialized")
        attachVideoSurfaces()
        attachComponentListeners()
        setupDependencies()
        if (!initialized) {
            setupWidgets()
            initialized = true
        }
    }

    fun removeVisibilityChangedListener(listener: VideoViewVisibilityListener) {
        viewVisibilityListeners.remove(listener)
    }

    /**
     * super runs first so the view's visibility is already updated when the hooks fire. Both
     * INVISIBLE and GONE take the hidden path, and each VISIBLE call repeats the full setup.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        Timber.d("setVisibility, visibility: $visibility")
        if (visibility == View.VISIBLE) {
            onViewVisible()
        } else {
            onViewHidden()
        }
    }

    override fun swapCamera() {
        Timber.d("swapCamera")
        videoComponent.swapCamera()
    }

    /**
     * If client video is running, this pauses it with `true`; otherwise it asks for permission,
     * which can lead to startClientVideo through onVideoPermissionResult.
     */
    override fun toggleCamera() {
        Timber.d("toggleCamera")
        if (videoComponent.isClientVideoRunning) {
            videoComponent.pauseClientVideo(true)
        } else {
            askForVideoPermission()
        }
    }

    override fun toggleChat() {
        interactionNavigatorProvider.interactionNavigator.openChat()
    }

    /**
     * Works like toggleCamera: running audio is paused with `true`, otherwise permission is
     * requested before recording starts.
     */
    override fun toggleMicrophone() {
        Timber.d("toggleMicrophone")
        if (audioComponent.isClientAudioRunning()) {
            audioComponent.pauseClientRecording(true)
        } else {
            askForAudioPermission()
        }
    }

    /**
     * The filter drops every response that is not PermissionGranted, so a denial ends the chain
     * without calling the component.
     */
    private fun askForAudioPermission() {
        Timber.d("askForAudioPermission")
        userInteractorProvider.userPermissionsInteractor
                .askForAudioPermission()
                .filter { it is PermissionsComponent.PermissionResponse.PermissionGranted }
                .subscribeWithDefaults {
                    audioComponent.startClientRecording()
                }
    }

    /**
     * Every response is passed to onVideoPermissionResult, unlike the audio path, so an overriding
     * subclass also receives denials.
     */
    private fun askForVideoPermission() {
        Timber.d("askForVideoPermission")
        userInteractorProvider.userPermissionsInteractor
                .askForVideoPermission()
                .subscribeWithDefaults { this::onVideoPermissionResult.invoke(it) }
    }

    /**
     * Implemented by outside observers that need to know when this video screen is shown or
     * hidden.
     */
    interface VideoViewVisibilityListener {
        fun onVideoVisible()
        fun onVideoHidden()
    }

}

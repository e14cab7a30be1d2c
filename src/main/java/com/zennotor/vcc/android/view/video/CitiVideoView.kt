/*
 * Builds a video view that injects its audio, chat, file and video components from the bootstrap
 * component and inflates its layout into itself, whichever constructor creates it. The base-class
 * hooks and the audio, file-request and audio-focus listener callbacks are overridden here with
 * empty bodies. Nothing in this class calls them.
 */
package com.zennotor.vcc.android.view.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.di11.LivebankSdkBootstrap
import com.zennotor.vcc.android.ResourceIds
import com.zennotor.vcc.android.components.audio.AudioComponent
import com.zennotor.vcc.android.components.audio.callbacks.AudioListener
import com.zennotor.vcc.android.components.audio.stateobservers.AudioFocus
import com.zennotor.vcc.android.components.audio.stateobservers.AudioSink
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.components.video.VideoComponent
import com.zennotor.vcc.shared.business.file.FilesManager
import javax.inject.Inject
import timber.log.Timber

class CitiVideoView : com.zennotor.vcc.android.activities.video.contract.BaseVideoView, AudioListener,
    FilesManager.FileRequestChangedListener, AudioSink.ChangeListener, AudioFocus.ChangeListener {

    /**
     * The four components are set only by the inject call in init. Reading any of them before that
     * call throws UninitializedPropertyAccessException.
     */
    @Inject
    override lateinit var audioComponent: AudioComponent

    @Inject
    override lateinit var chatComponent: ChatComponent

    @Inject
    override lateinit var filesManager: FilesManager

    @Inject
    override lateinit var videoComponent: VideoComponent

    override fun disposeDependencies() {

    }

    override fun setupDependencies() {

    }

    override fun setupWidgets() {

    }

    override fun updateMicrophoneButton() {

    }

    override fun updateCameraButton() {

    }

    override fun attachVideoSurfaces() {

    }

    override fun setNewChatMessageNotification() {

    }

    override fun clearNewChatMessageNotification() {

    }

    override fun notifyFileProgress(id: String?) {

    }

    override fun notifyFilesUpdated() {

    }

    override fun enableMediaButtons() {

    }

    override fun disableMediaButtons() {

    }

    override fun onFileRequestNotificationChanged(isActive: Boolean) {

    }

    override fun onFileRequestChanged(isActive: Boolean) {

    }

    override fun onAudioFocusGained() {

    }

    override fun onAudioFocusLost() {

    }

    /**
     * Every constructor passes explicit attrs and style values to the base and then runs init. The
     * base constructor therefore completes before injection and inflation.
     */
    constructor(context: Context) : super(context, null, 0) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs, defStyle
    ) {
        init(context)
    }

    private fun init(context: Context) {
        Timber.d("init, context: $context")

        // Injection precedes inflation, so the components are set before the layout's views exist.
        LivebankSdkBootstrap.getComponent().inject(this)

        // With attachToRoot set to true, the inflated views become children of this view, and no
        // separate root is returned for the caller to add.
        LayoutInflater.from(context).inflate(
            ResourceIds.layout.citi_video_view, this, true
        )
    }
}

/*
 * A RelativeLayout base for the audio panel: subclasses implement the button actions and chat
 * badge handling, while this class keeps a list of visibility listeners and calls them from
 * setVisibility. Every setVisibility call notifies, even when the value is unchanged; VISIBLE maps
 * to onAudioVisible, and both INVISIBLE and GONE map to onAudioHidden.
 */
package com.zennotor.vcc.android.activities.audio.contract

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.zennotor.vcc.android.feature.interactionView.audio.AudioViewListener
import timber.log.Timber

/**
 * The audio call panel: its buttons ask [audioViewCallback], and showing or hiding it tells the
 * registered visibility listeners, as BaseVideoView does for the video panel.
 */
abstract class BaseAudioView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Duplicates are kept, so a listener added twice is called twice and needs two removals.
     */
    private val viewVisibilityListeners = ArrayList<AudioViewVisibilityListener>()

    abstract var audioViewCallback: AudioViewListener?

    abstract fun toggleMicrophone()
    abstract fun changeSpeakerOutput()
    abstract fun turnOffSpeakerphone()
    abstract fun toggleChat()
    protected abstract fun setNewChatMessageNotification()
    abstract fun clearNewChatMessageNotification()
    protected abstract fun enableMediaButtons()
    protected abstract fun disableMediaButtons()

    fun addVisibilityChangedListener(listener: AudioViewVisibilityListener) {
        viewVisibilityListeners.add(listener)
    }

    fun removeVisibilityChangedListener(listener: AudioViewVisibilityListener) {
        viewVisibilityListeners.remove(listener)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        Timber.d("setVisibility, visibility: $visibility")
        if (visibility == View.VISIBLE) {
            viewVisibilityListeners.forEach { it.onAudioVisible() }
        } else {
            viewVisibilityListeners.forEach { it.onAudioHidden() }
        }
    }

    interface AudioViewVisibilityListener {
        fun onAudioVisible()
        fun onAudioHidden()
    }
}

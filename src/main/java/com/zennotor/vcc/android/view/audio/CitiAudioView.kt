/*
 * Audio view that, from each constructor, injects its dependencies through the SDK component and
 * inflates its own layout into itself. Its microphone, speaker, chat, notification and media
 * button methods are all empty, and audioViewCallback starts out null.
 */
package com.zennotor.vcc.android.view.audio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.audio.contract.BaseAudioView
import com.zennotor.vcc.android.feature.interactionView.audio.AudioViewListener

import app.di11.LivebankSdkBootstrap

class CitiAudioView : BaseAudioView {
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        init(context)
    }

    constructor(context: Context) : super(context, null, 0) {
        init(context)
    }

    private fun init(context: Context) {
        // Runs in every constructor, so injected fields are set before any later method on this
        // instance reads them.
        LivebankSdkBootstrap.getComponent().inject(this@CitiAudioView)
        // With attachToRoot set to true, the inflated layout's views become direct children of
        // this view.
        LayoutInflater.from(context).inflate(R.layout.citi_audio_view, this@CitiAudioView, true)
    }

    override var audioViewCallback: AudioViewListener? = null

    /**
     * These overrides have empty bodies, so toggling the microphone, speaker or chat and the
     * notification calls change nothing in this view.
     */
    override fun toggleMicrophone() {}

    override fun changeSpeakerOutput() {}

    override fun turnOffSpeakerphone() {}

    override fun toggleChat() {}

    override fun setNewChatMessageNotification() {}

    override fun clearNewChatMessageNotification() {}

    /**
     * Enabling and disabling media buttons are likewise no-ops.
     */
    public override fun enableMediaButtons() {}
    public override fun disableMediaButtons() {}

}

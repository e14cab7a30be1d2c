/*
 * Shows an audio call screen as a custom ConstraintLayout that inflates its own layout, gets its
 * dependencies injected and applies configured colors. Each state the presenter passes to render
 * is cast to CitiAudioViewState and applied step by step to the timer, buttons, consultant video
 * surfaces, avatars, header and record icon. Calling setVisibility attaches the presenter when the
 * view becomes visible, and detaches it and cancels the tooltip timer otherwise. Clicks on the
 * four buttons are forwarded to the presenter, and a change in microphone or speaker state shows a
 * tooltip for three seconds.
 */
package com.zennotor.vcc.android.view.audio.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.di11.LivebankSdkBootstrap
import app.mainthread.MainScheduler
import com.zennotor.libraries.roundedimageview.RoundedImageView
import com.zennotor.util.AvatarUtils
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.video.VideoConsultantSurfacesView
import com.zennotor.vcc.android.components.video.VideoComponent
import com.zennotor.vcc.android.feature.interactionView.audio.AudioView
import com.zennotor.vcc.android.feature.interactionView.audio.BaseAudioViewState
import com.zennotor.vcc.android.feature.interactionView.audio.CitiAudioViewState
import com.zennotor.vcc.android.feature.interactionView.audio.presenter.AudioPresenter
import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingState
import com.zennotor.vcc.android.helpers.BitmapHelper
import com.zennotor.vcc.android.webrtc.WebRtcController
import com.zennotor.vcc.android.widget.CitiWaveRoundImageView
import com.zennotor.vcc.android.widget.setNotificationVisible
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.configuration.citiFastCustomizationConfig
import com.zennotor.vcc.shared.interaction.avatars.AvatarData
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import io.reactivex.Observable
import io.reactivex.disposables.Disposable as RxDisposable
import timber.log.Timber

/**
 * The JvmOverloads constructor provides the (Context, AttributeSet) form that layout inflation
 * needs when this view is declared in XML.
 */
class CitiAudioView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), AudioView {
    /**
     * Each child view is found by id through the bindView delegate, using ids from the layout that
     * init inflates into this view.
     */
    private val connectionHeader: TextView by bindView(R.id.audio_header)
    private val endCallButton: AppCompatImageButton by bindView(R.id.disconnect_button)
    private val microphoneButton: AppCompatImageButton by bindView(R.id.microphone_button)
    private val speakerButton: AppCompatImageButton by bindView(R.id.loudspeaker_button)
    private val chatButton: AppCompatImageButton by bindView(R.id.chat_button)
    private val imageRecordIcon: AppCompatImageView by bindView(R.id.record_icon)
    private val tooltip: TextView by bindView(R.id.tooltip)
    private val timer: TextView by bindView(R.id.audio_timer)

    private val consultantHostAvatar: CitiWaveRoundImageView by bindView(
        R.id.consultant_avatar
    )
    private val consultantGuestAvatar: CitiWaveRoundImageView by bindView(
        R.id.consultant_guest_avatar
    )

    private val audioContainer: ConstraintLayout by bindView(R.id.citi_audio_view)
    private val consultantSurfaces: VideoConsultantSurfacesView by bindView(R.id.consultant_surfaces)

    /**
     * The avatar data that was last drawn into each avatar view, compared by equality so that
     * repeated renders with the same data skip the bitmap work; both stay null until render first
     * receives avatar data.
     */
    private var consultantHostAvatarData: AvatarData? = null
    private var consultantGuestAvatarData: AvatarData? = null

    /**
     * Holds the running three-second tooltip timer, so a new tooltip or hiding the view can cancel
     * it first.
     */
    private var tooltipTimerDisposable: RxDisposable? = null

    /**
     * All injected fields are filled by component.inject in init; reading one earlier throws
     * because they are lateinit.
     */
    @Inject
    lateinit var presenter: AudioPresenter

    @Inject
    lateinit var styleProvider: IStyleProvider

    @Inject
    lateinit var textResourcesProvider: ITextResourcesProvider

    @Inject
    lateinit var avatarProvider: AvatarProvider

    @Inject
    lateinit var webRtcController: WebRtcController

    @Inject
    lateinit var videoComponent: VideoComponent


    /**
     * The order matters here: injection comes first because setDynamicStyle reads styleProvider,
     * and inflation must come before any bound child view is used.
     */
    init {
        val component = LivebankSdkBootstrap.getComponent()
        component.inject(this)

        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.citi_audio_view, this, true)

        chatButton.isSelected = true

        setDynamicStyle()
    }

    /**
     * Click listeners are set on every attach; setOnClickListener replaces the previous listener,
     * so repeated attaches don't stack them.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setOnClickListeners()
    }

    /**
     * The work is posted to the view's UI thread queue, so the presenter may call this from
     * another thread.
     */
    override fun onTimerUpdated(duration: String, seconds: Long) {
        post {
            timer.text = duration

            // The accessibility text is the localized label plus the minutes and seconds from the
            // seconds count. For example, 125 seconds gives minutes 2 and sec 5, read as "label. 2
            // . 5", while 45 seconds gives "label. 45" with no minutes part.
            var timerContentDescription = textResourcesProvider.getText(ApplicationTextResourcesKey.WcagMobileInteractionTimeDurationLabel)
            val minutes = seconds / 60
            val sec = seconds % 60

            timerContentDescription = if (minutes > 0) "$timerContentDescription. $minutes . $sec" else "$timerContentDescription. $sec"
            timer.contentDescription = timerContentDescription

        }
    }

    // Shows the view while subscribed and hides it again after three seconds
    private fun displayShortly(view: View): RxDisposable {
        val redVisibleTime = 3L
        // doOnSubscribe shows the view as soon as the timer is subscribed. doFinally hides it when
        // the timer completes or is disposed, so cancelling early also hides the view at once.
        return Observable.timer(redVisibleTime, TimeUnit.SECONDS)
            .observeOn(MainScheduler.getScheduler())
            .doOnSubscribe { view.visibility = View.VISIBLE }
            .doFinally { view.visibility = View.GONE }
            .subscribeWithDefaults()
    }

    /**
     * This runs for every visibility other than VISIBLE. It stops the tooltip timer, which also
     * hides the tooltip, then detaches the presenter so no more states are rendered.
     */
    fun onViewHidden() {
        Timber.d("onViewHidden")

        tooltipTimerDisposable?.dispose()
        presenter.detach(this)

        hideSubViews()
    }

    /**
     * Surfaces are shown before the presenter is attached, so the first rendered state finds them
     * visible.
     */
    fun onViewVisible() {
        Timber.d("onViewVisible")

        showSubViews()

        presenter.attach(this)

        // The host avatar is drawn straight from the provider here without updating
        // consultantHostAvatarData, so the next render that carries host avatar data draws it
        // again.
        if (avatarProvider.isConsultantHostAvatarAvailable) {
            val avatar = avatarProvider.consultantHostAvatar
            if (avatar != null) {
                setConsultantAvatar(consultantHostAvatar, avatar)
            }
        }
    }

    /**
     * Every visibility change goes through the view's hooks: VISIBLE counts as shown, and both
     * INVISIBLE and GONE count as hidden.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        when (visibility) {
            View.VISIBLE -> onViewVisible()
            else -> onViewHidden()
        }
    }

    private fun hideSubViews() {
        Timber.d("hideSurfaces")
        consultantSurfaces.visibility = View.GONE
    }

    private fun showSubViews() {
        Timber.d("showSurfaces")
        consultantSurfaces.visibility = View.VISIBLE
    }

    /**
     * The cast throws ClassCastException if the presenter passes any other BaseAudioViewState
     * subtype. Some steps read the outer Citi state and others read its nested baseAudioViewState.
     */
    override fun render(viewState: BaseAudioViewState) {
        Timber.d("incoming viewState: $viewState")

        val citiAudioViewState = viewState as CitiAudioViewState
        validateTimerView(citiAudioViewState)
        validateMicrophoneButton(citiAudioViewState.baseAudioViewState)
        validateConsultantHostView(citiAudioViewState)
        validateConsultantGuestView(citiAudioViewState)
        validateSpeakerphoneButton(citiAudioViewState.baseAudioViewState)
        validateChatNewMessage(citiAudioViewState.baseAudioViewState)
        validateHostAvatar(citiAudioViewState.baseAudioViewState)
        validateGuestAvatar(citiAudioViewState.baseAudioViewState)
        validateHeader(citiAudioViewState)
        validateRecordIcon(citiAudioViewState)
    }

    /**
     * The timer shows only while neither consultant video view is visible. For example, if either
     * host or guest video is on, the timer is GONE.
     */
    private fun validateTimerView(viewState: CitiAudioViewState) {
        timer.visibility =
            if (!viewState.consultantHostViewVisible && !viewState.consultantGuestViewVisible) View.VISIBLE else View.GONE
    }

    private fun validateMicrophoneButton(viewState: BaseAudioViewState) {
        setInteractionButtonState(
            viewState.microphoneEnabled, microphoneButton,
            ApplicationTextResourcesKey.MicrophoneEnableText,
            ApplicationTextResourcesKey.MicrophoneDisableText
        )
    }

    private fun validateConsultantHostView(viewState: CitiAudioViewState) {

        val shouldShowHostView = viewState.consultantHostViewVisible
        // The fourth argument is always false for both the host and the guest view.
        consultantSurfaces.validateConsultantView("a", shouldShowHostView, viewState.hostScreenSharingActive, false)
    }

    private fun validateConsultantGuestView(viewState: CitiAudioViewState) {
        consultantSurfaces.validateConsultantView("aII", viewState.consultantGuestViewVisible, viewState.guestScreenSharingActive, false)
    }

    private fun validateSpeakerphoneButton(viewState: BaseAudioViewState) {

        setInteractionButtonState(
            viewState.speakerphoneEnabled,
            speakerButton,
            ApplicationTextResourcesKey.SpeakerEnableText,
            ApplicationTextResourcesKey.SpeakerDisableText
        )
    }

    private fun validateChatNewMessage(viewState: BaseAudioViewState) {
        // One notification marker covers both events, so it stays visible while either a new chat
        // message or an upload request is pending.
        when (viewState.newChatMessage || viewState.uploadRequestNotification) {
            true -> chatButton.setNotificationVisible(true)
            false -> chatButton.setNotificationVisible(false)
        }
    }

    private fun validateHostAvatar(viewState: BaseAudioViewState) {
        // The host avatar stands in for the host video. It is hidden while host video is shown or
        // while either party shares their screen.
        consultantHostAvatar.visibility =
            if (viewState.consultantHostViewVisible || viewState.hostScreenSharingActive || viewState.guestScreenSharingActive) View.GONE else View.VISIBLE

        // The avatar is redrawn only when the new data is non-null and not equal to the cached
        // value. A null value leaves the current image and the cache unchanged.
        viewState.avatarHostData?.let { consultantHostAvatarData ->
            if (consultantHostAvatarData != this.consultantHostAvatarData) {
                // The avatar_size dimension is set on BitmapHelper just before each renderAvatar
                // call, and the same pattern is used for the guest and in setConsultantAvatar.
                BitmapHelper.setAvatarSize(resources.getDimensionPixelSize(R.dimen.avatar_size))

                consultantHostAvatar.setImageBitmap(
                    AvatarUtils.renderAvatar(
                        context,
                        consultantHostAvatarData,
                        BitmapHelper.BitmapScaleType.ConsultantAvatar
                    )
                )

                consultantHostAvatar.setOval(true)
                this.consultantHostAvatarData = consultantHostAvatarData
            }
        }
    }

    private fun validateGuestAvatar(viewState: BaseAudioViewState) {
        // The guest avatar needs all four conditions: a conference is active, there is no guest
        // video, and neither side is sharing their screen. For example, an active conference with
        // the host sharing hides it.
        consultantGuestAvatar.visibility =
            if (viewState.conferenceActive && !viewState.consultantGuestViewVisible && !viewState.hostScreenSharingActive && !viewState.guestScreenSharingActive) View.VISIBLE else View.GONE

        viewState.avatarGuestData?.let { consultantGuestAvatarData ->
            if (consultantGuestAvatarData != this.consultantGuestAvatarData) {
                BitmapHelper.setAvatarSize(resources.getDimensionPixelSize(R.dimen.avatar_size))

                consultantGuestAvatar.setImageBitmap(
                    AvatarUtils.renderAvatar(
                        context,
                        consultantGuestAvatarData,
                        BitmapHelper.BitmapScaleType.ConsultantAvatar
                    )
                )
                consultantGuestAvatar.setOval(true)
                this.consultantGuestAvatarData = consultantGuestAvatarData
            }
        }
    }

    private fun validateHeader(viewState: CitiAudioViewState) {
        val headerText = viewState.header
        // A null or empty header hides the header view. The text is reassigned, and logged, only
        // when it differs from what the view already shows.
        connectionHeader.visibility = if (headerText.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (connectionHeader.text != headerText) {
            Timber.d("validateHeader $headerText")
            connectionHeader.text = headerText
        }
    }

    private fun validateRecordIcon(viewState: CitiAudioViewState) {
        // The when is used as an expression, so it must cover every SelectiveRecordingState, and a
        // new state won't compile until it gets a drawable here.
        val drawable = when (viewState.recordingState) {
            SelectiveRecordingState.ON -> R.drawable.ic_citi_record_on
            SelectiveRecordingState.OFF -> R.drawable.ic_citi_record_off
        }
        imageRecordIcon.setImageResource(drawable)
    }

    /**
     * The button's isSelected flag stores the last applied state. For example, on the first render
     * the microphone button starts unselected, so microphoneEnabled = true sets the tooltip to the
     * MicrophoneEnableText text, restarts the timer and selects the button. A repeated true does
     * nothing.
     */
    private fun setInteractionButtonState(
        viewState: Boolean,
        button: AppCompatImageButton,
        enableKey: ApplicationTextResourcesKey,
        disableKey: ApplicationTextResourcesKey
    ) {
        if (viewState != button.isSelected) {
            tooltip.text =
                if (viewState) textResourcesProvider.getText(enableKey) else textResourcesProvider.getText(
                    disableKey
                )

            // The old timer must be disposed before the new one starts: its doFinally hides the
            // tooltip, so disposing it afterwards would hide the tooltip that was just shown.
            tooltipTimerDisposable?.dispose()
            tooltipTimerDisposable = displayShortly(tooltip)

            button.isSelected = viewState
        }
    }

    /**
     * Draws an avatar as an oval bitmap at the avatar_size dimension. Unlike the validate methods,
     * it does not check or update the cached avatar data.
     */
    private fun setConsultantAvatar(avatartView: RoundedImageView, avatarData: AvatarData) {
        BitmapHelper.setAvatarSize(resources.getDimensionPixelSize(R.dimen.avatar_size))

        avatartView.setImageBitmap(
            AvatarUtils.renderAvatar(
                context,
                avatarData,
                BitmapHelper.BitmapScaleType.ConsultantAvatar
            )
        )
        avatartView.setOval(true)
    }

    /**
     * Each button only forwards the click to the presenter. The resulting state comes back through
     * render, which sets the button's selection.
     */
    private fun setOnClickListeners() {
        endCallButton.setOnClickListener { presenter.onEndCall() }
        microphoneButton.setOnClickListener { presenter.onToggleMicrophone() }
        speakerButton.setOnClickListener { presenter.onChangeSpeakerOutput() }
        chatButton.setOnClickListener { presenter.onToggleChat() }
    }

    /**
     * Colors come from the customization config through styleProvider and are applied once, in
     * init. Both avatars share the same pulse color, and the microphone and speaker buttons share
     * the same enabled color.
     */
    private fun setDynamicStyle() {
        val citiFastCustomizationConfig = styleProvider.citiFastCustomizationConfig

        audioContainer.setBackgroundColor(styleProvider.getColor(citiFastCustomizationConfig.clientAVBackgroundColor))

        consultantHostAvatar.setWaveColor(styleProvider.getColor(citiFastCustomizationConfig.clientPulseAnimationColor))
        consultantGuestAvatar.setWaveColor(styleProvider.getColor(citiFastCustomizationConfig.clientPulseAnimationColor))

        styleProvider.setButtonEnabledColor(
            microphoneButton,
            citiFastCustomizationConfig.clientAVButtonEnabledColor
        )
        styleProvider.setButtonEnabledColor(
            speakerButton,
            citiFastCustomizationConfig.clientAVButtonEnabledColor
        )

        styleProvider.setTextViewTextColor(timer, citiFastCustomizationConfig.clientTimerTextColor)
        styleProvider.setViewBackgroundColor(
            timer,
            citiFastCustomizationConfig.clientTimerBackgroundColor
        )
    }
}

/*
 * A video-call screen that shows the consultant and client video surfaces, the call controls, a
 * call timer, a recording icon and consultant avatars. A VideoPresenter drives it: making the view
 * visible attaches it to the presenter, and hiding it detaches it. render turns each
 * BaseVideoViewState into button states, header texts, avatar visibility and ConstraintSet changes
 * to the overlay layer. Button clicks go back to the presenter. Taps on the consultant surface and
 * on the overlay layer toggle the overlay locally. Dependencies are injected and the layout is
 * inflated in init, and both must happen before any bound view or provider is used.
 */
package com.zennotor.vcc.android.view.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import com.zennotor.libraries.roundedimageview.RoundedImageView
import com.zennotor.util.AvatarUtils
import com.zennotor.util.extensions.bindView
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.video.VideoClientSurfacesView
import com.zennotor.vcc.android.activities.video.VideoConsultantSurfacesView
import com.zennotor.vcc.android.components.video.VideoComponent
import com.zennotor.vcc.android.feature.interactionView.video.AvatarType
import com.zennotor.vcc.android.feature.interactionView.video.BaseVideoViewState
import com.zennotor.vcc.android.feature.interactionView.video.ConsultantGuestState
import com.zennotor.vcc.android.feature.interactionView.video.VideoView
import com.zennotor.vcc.android.feature.interactionView.video.presenter.VideoPresenter
import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingState
import com.zennotor.vcc.android.helpers.BitmapHelper
import com.zennotor.vcc.android.webrtc.WebRtcController
import com.zennotor.vcc.android.widget.setNotificationVisible
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.configuration.citiFastCustomizationConfig
import com.zennotor.vcc.shared.interaction.avatars.AvatarData
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider
import app.di11.LivebankSdkBootstrap
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class CitiVideoView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr), VideoView {

    @Inject
    lateinit var textResourcesProvider: ITextResourcesProvider

    @Inject
    lateinit var styleProvider: IStyleProvider

    @Inject
    lateinit var avatarProvider: AvatarProvider

    @Inject
    lateinit var presenter: VideoPresenter

    @Inject
    lateinit var videoComponent: VideoComponent

    @Inject
    lateinit var webRtcController: WebRtcController

    /**
     * Handle to the hint's current three-second display. Disposing it hides the hint at once
     * through doFinally in displayShortly.
     */
    private var interactionControlHintTimer: Disposable? = null

    private val buttonDisconnect: ImageButton by bindView(R.id.video_disconnect_button)
    private val buttonMicrophone: ImageButton by bindView(R.id.video_microphone_button)
    private val buttonCamera: ImageButton by bindView(R.id.video_camera_button)
    private val buttonChat: AppCompatImageButton by bindView(R.id.chat_button)
    private val additionalLayer: ConstraintLayout by bindView(R.id.additional_layer)
    private val interactionControlHint: TextView by bindView(R.id.button_info)
    private val buttonSwapCamera: ImageView  by bindView(R.id.client_swap_camera)

    private val consultantSurfaces: VideoConsultantSurfacesView by bindView(R.id.consultant_surfaces)
    private val clientSurfaces: VideoClientSurfacesView by bindView(R.id.client_surfaces)
    private val timer: TextView by bindView(R.id.video_timer)
    private val imageRecordIcon: AppCompatImageView by bindView(R.id.record_icon)
    private val consultantHostTextView: TextView by bindView(R.id.consultant_host_header)
    private val consultantGuestTextView: TextView by bindView(R.id.consultant_guest_header)
    private val consultantHeaderGuideline: Guideline by bindView(R.id.consultant_headers_guideline)
    private val consutlantAvatarGuideline: Guideline by bindView(R.id.consultant_avatar_guideline)
    private val consultantHostAvatar: RoundedImageView by bindView(R.id.consultant_host_avatar)
    private val consultantGuestAvatar: RoundedImageView by bindView(R.id.consultant_guest_avatar)

    /**
     * Runs from init, after inflation, because it styles views from the inflated layout. Only the
     * microphone and camera buttons and the timer get configured colours.
     */
    private fun setDynamicStyle() {
        val config = styleProvider.citiFastCustomizationConfig
        styleProvider.setButtonEnabledColor(buttonMicrophone, config.clientAVButtonEnabledColor)
        styleProvider.setButtonEnabledColor(buttonCamera, config.clientAVButtonEnabledColor)

        styleProvider.setTextViewTextColor(timer, config.clientTimerTextColor)
        styleProvider.setViewBackgroundColor(timer, config.clientTimerBackgroundColor)
    }

    // Shows the view for three seconds, then hides it again.
    private fun displayShortly(view: View): Disposable {
        // doOnSubscribe shows the view, and doFinally hides it on completion or on disposal. A
        // replaced or disposed timer therefore always ends with the view GONE.
        return Observable.timer(3, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe { view.visibility = View.VISIBLE }
            .doFinally { view.visibility = View.GONE }
            .subscribeWithDefaults()
    }

    /**
     * Listeners are set each time the view is attached rather than in init. Re-attaching replaces
     * them, so no listener is duplicated.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        buttonDisconnect.setOnClickListener { presenter.onEndCall() }
        buttonMicrophone.setOnClickListener { presenter.onToggleMicrophone() }
        buttonCamera.setOnClickListener { presenter.onToggleCamera() }
        buttonChat.setOnClickListener { presenter.onToggleChat() }
        buttonSwapCamera.setOnClickListener{presenter.onCameraSwap()}
        clientSurfaces.setOnClickListener{presenter.onCameraSwap()}

        additionalLayer.setOnClickListener {
            onAdditionalLayerClick()
        }

        consultantSurfaces.setOnClickListener {
            onConsultantSurfaceClick()
        }

        consultantHostAvatar.setOnClickListener {
            onConsultantSurfaceClick()
        }
    }

    /**
     * Hides the overlay, marks chat as closed, and lifts the chat button above its siblings so it
     * stays tappable. onConsultantSurfaceClick is the reverse.
     */
    private fun onAdditionalLayerClick(){
        additionalLayer.visibility = View.GONE
        buttonChat.isSelected = false
        buttonChat.bringToFront()
    }

    private fun onConsultantSurfaceClick(){
        additionalLayer.visibility = View.VISIBLE
        buttonChat.isSelected = true
    }

    /**
     * The shared BitmapHelper size is set before each render, so AvatarUtils draws the avatar at
     * this view's avatar_size dimension.
     */
    private fun setConsultantAvatar(avatartView: RoundedImageView, avatarData: AvatarData){
        BitmapHelper.setAvatarSize(resources.getDimensionPixelSize(R.dimen.avatar_size))
        avatartView.setImageBitmap(AvatarUtils.renderAvatar(context, avatarData, BitmapHelper.BitmapScaleType.ConsultantAvatar))
        avatartView.setOval(true)
    }
    /**
     * Clones the overlay's current constraints so that only the host header's vertical bias
     * changes. Everything else keeps its present layout.
     */
    private fun setConsultantHeaderBias(bias: Float){
        val cs = ConstraintSet()
        cs.clone(additionalLayer)
        cs.setVerticalBias(R.id.consultant_host_header, bias)
        cs.applyTo(additionalLayer)
    }

    private fun validateMicrophoneButton(viewState: BaseVideoViewState) {
        setInteractionButtonState(
            viewState.microphoneEnabled,
            buttonMicrophone,
            ApplicationTextResourcesKey.MicrophoneEnableText,
            ApplicationTextResourcesKey.MicrophoneDisableText
        )
    }


    /**
     * Acts only when the requested state differs from the button's selected state. Repeated
     * renders with the same flag therefore neither flash the hint nor restart it. Example:
     * microphoneEnabled becomes true while the button is unselected. The hint shows the enable
     * text, and the button becomes selected.
     */
    private fun setInteractionButtonState(
        viewState: Boolean,
        button: ImageButton,
        enableKey: ApplicationTextResourcesKey,
        disableKey: ApplicationTextResourcesKey
    ) {
        if (viewState == button.isSelected) return
        interactionControlHint.text =
            if (viewState) textResourcesProvider.getText(enableKey) else textResourcesProvider.getText(
                disableKey
            )
        // Ordering matters. The new text is set first, disposing the old timer hides the hint, and
        // the new subscription shows it again for a fresh three seconds.
        interactionControlHintTimer?.dispose()
        interactionControlHintTimer = displayShortly(interactionControlHint)
        button.isSelected = viewState
    }

    private fun validateConsultantHostView(viewState: BaseVideoViewState) {
        val consultantHostName = viewState.consultantHostName
        if (consultantHostName != null) {
            consultantHostTextView.text =
                textResourcesProvider.getText(ApplicationTextResourcesKey.VideoShareInformation, consultantHostName)
        }
        // The host avatar is shown only while host video is not visible, and hidden while video is
        // visible.
        consultantHostAvatar.visibility = if (viewState.consultantHostViewVisible) View.GONE else View.VISIBLE
        consultantSurfaces.validateConsultantView("a", viewState.consultantHostViewVisible, viewState.hostScreenSharingActive)
    }

    private fun validateConsultantGuestView(viewState: BaseVideoViewState) {
        val consultantGuestName = viewState.consultantGuestName
        // The guest name is assigned on every render, even when it is null, unlike the host name,
        // which is only set when present.
        consultantGuestTextView.text = consultantGuestName

        // Only JOIN and LEFT change the layout. Any other guest state leaves the guidelines,
        // header bias and timer position as they were.
        when (viewState.consultantGuestState) {
            ConsultantGuestState.JOIN -> {
                // JOIN splits the overlay in half: both guidelines at 0.5 and the host header bias
                // at 0.5.
                consutlantAvatarGuideline.setGuidelinePercent(0.5f)
                consultantHeaderGuideline.setGuidelinePercent(0.5f)
                setConsultantHeaderBias(0.5f)
                if(avatarProvider.isConsultantGuestAvatarAvailable){
                    val consultantGuestAvatarData = avatarProvider.consultantGuestAvatar
                    if(consultantGuestAvatarData != null){
                        setConsultantAvatar(consultantGuestAvatar, consultantGuestAvatarData)
                    }
                    // The guest avatar appears only when an avatar is available and guest video is
                    // not visible.
                    consultantGuestAvatar.visibility =  if (viewState.consultantGuestViewVisible) View.GONE else View.VISIBLE
                } else {
                    consultantGuestAvatar.visibility = View.GONE
                }
                setTimerForTwoPlusOne()
            }
            ConsultantGuestState.LEFT -> {
                // LEFT moves both guidelines to the far edge (1.0), which removes the guest's
                // half. The host header bias moves to 0.25.
                consultantHeaderGuideline.setGuidelinePercent(1f)
                consutlantAvatarGuideline.setGuidelinePercent(1f)
                setConsultantHeaderBias(0.25f)
                consultantGuestAvatar.visibility = View.GONE
                setTimerForOnePlusOne()
            }
            else -> {
            }
        }

        consultantSurfaces.validateConsultantView(
            "aII",
            viewState.consultantGuestViewVisible,
            viewState.guestScreenSharingActive
        )
    }

    /**
     * For the single-consultant layout, the timer is placed between the bottom of the host header
     * and the top of the bottom buttons layer.
     */
    private fun setTimerForOnePlusOne() {
        val cs = ConstraintSet()
        cs.clone(additionalLayer)
        cs.connect(R.id.video_timer, ConstraintSet.TOP, R.id.consultant_host_header, ConstraintSet.BOTTOM)
        cs.connect(R.id.video_timer, ConstraintSet.BOTTOM, R.id.bottom_buttons_layer, ConstraintSet.TOP)
        cs.applyTo(additionalLayer)
    }

    /**
     * For the two-consultant layout, the timer is vertically centred in the overlay by
     * constraining it to the overlay's own top and bottom.
     */
    private fun setTimerForTwoPlusOne() {
        val cs = ConstraintSet()
        cs.clone(additionalLayer)
        cs.connect(R.id.video_timer, ConstraintSet.TOP, R.id.additional_layer, ConstraintSet.TOP)
        cs.connect(R.id.video_timer, ConstraintSet.BOTTOM, R.id.additional_layer, ConstraintSet.BOTTOM)
        cs.applyTo(additionalLayer)
    }

    /**
     * One flag, cameraEnabled, drives the client surface, its visibility, the swap-camera button
     * and the camera button state together.
     */
    private fun validateClientView(viewState: BaseVideoViewState) {
        clientSurfaces.validateClientView(viewState.cameraEnabled)
        clientSurfaces.visibility = if (viewState.cameraEnabled) View.VISIBLE else View.GONE
        buttonSwapCamera.visibility = if (viewState.cameraEnabled) View.VISIBLE else View.GONE
        validateCameraButton(viewState.cameraEnabled)
    }

    private fun validateCameraButton(isActive: Boolean) {
        setInteractionButtonState(
            isActive,
            buttonCamera,
            ApplicationTextResourcesKey.CameraEnableText,
            ApplicationTextResourcesKey.CameraDisableText
        )
    }

    /**
     * The chat badge shows if any of three flags is set: a new message, an upload request or an
     * incoming file.
     */
    private fun validateChatNewMessage(viewState: BaseVideoViewState) {
        if (viewState.newChatMessage || viewState.uploadRequestNotification || viewState.newFileReceiving) {
            buttonChat.setNotificationVisible(true)
        } else {
            buttonChat.setNotificationVisible(false)
        }
    }

    private fun validateRecordIcon(viewState: BaseVideoViewState) {
        // The when covers OFF and ON with no else branch, so it is exhaustive over
        // SelectiveRecordingState.
        val drawableId = when (viewState.recordingState) {
            SelectiveRecordingState.OFF -> {
                R.drawable.ic_citi_record_off}
            SelectiveRecordingState.ON -> {
                R.drawable.ic_citi_record_on
            }
        }

        imageRecordIcon.setImageResource(drawableId)

    }

    /**
     * This runs after the property initializers above it. Injection comes first because
     * setDynamicStyle reads styleProvider. Inflation comes before setDynamicStyle because that
     * method styles the inflated views.
     */
    init {
        LivebankSdkBootstrap.getComponent().inject(this)
        LayoutInflater.from(context).inflate(R.layout.citi_video_layout_new, this, true)
        setDynamicStyle()
    }

    /**
     * Disposing the hint timer hides the hint. Detaching stops presenter updates while the view is
     * not shown.
     */
    fun onViewHidden() {
        Timber.d("onViewHidden")
        interactionControlHintTimer?.dispose()
        presenter.detach(this)
        hideSubViews()
    }

    private fun hideSubViews() {
        consultantSurfaces.visibility = View.GONE
        clientSurfaces.visibility = View.GONE
    }

    /**
     * The surfaces are shown before attaching, and the host avatar is drawn if one is available.
     * Later renders then set clientSurfaces visibility from cameraEnabled, so this VISIBLE holds
     * only until the next render.
     */
    fun onViewVisible() {
        Timber.d("onViewVisible")
        showSubViews()
        presenter.attach(this)

        if (avatarProvider.isConsultantHostAvatarAvailable) {
            val consultantHostAvatar = avatarProvider.consultantHostAvatar
            if (consultantHostAvatar != null) {
                setConsultantAvatar(this.consultantHostAvatar, consultantHostAvatar)
            }
        }
    }

    private fun showSubViews() {
        consultantSurfaces.visibility = View.VISIBLE
        clientSurfaces.visibility = View.VISIBLE
    }

    /**
     * Any value other than VISIBLE, including INVISIBLE, counts as hidden and detaches the
     * presenter. Each call runs the matching handler again, even if the visibility has not
     * changed.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            onViewVisible()
        } else {
            onViewHidden()
        }
    }

    /**
     * The validators run in a fixed order on each state. The guest step runs after the host step,
     * so its guideline and bias changes are the ones that finally apply.
     */
    override fun render(viewState: BaseVideoViewState) {
        Timber.d("incoming viewState: $viewState")
        validateMicrophoneButton(viewState)
        validateConsultantHostView(viewState)
        validateConsultantGuestView(viewState)
        validateClientView(viewState)
        validateChatNewMessage(viewState)
        validateRecordIcon(viewState)
    }

    override fun onTimerUpdated(duration: String, seconds: Long) {
        // The text change is posted to the view's message queue so the timer text is written on
        // the UI thread, whichever thread calls this.
        post {
            timer.text = duration
        }
    }

    override fun onChangeConsultantInfo(consultantName: String?, place: String?){
        super.onChangeConsultantInfo(consultantName, place)
    }

    /**
     * A guest avatar change also forces the guest avatar visible. A host change only replaces the
     * bitmap and leaves visibility to render.
     */
    override fun onAvatarChanged(avatarType: AvatarType, avatarData: AvatarData) {
        when (avatarType) {
            AvatarType.HOST -> {
                setConsultantAvatar(consultantHostAvatar, avatarData)
            }
            AvatarType.GUEST -> {
                consultantGuestAvatar.visibility = View.VISIBLE
                setConsultantAvatar(consultantGuestAvatar, avatarData)
            }
            else -> {
            }
        }
    }
}

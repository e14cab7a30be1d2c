/*
 * Shows a shared screen with call controls, drawing tools, a recording icon, a call timer and
 * short-lived hints, all driven by the PresentationViewState passed to render. Button clicks only
 * forward to presenter, and the screen changes again when a new state is rendered. The view keeps
 * the last interaction type, orientation and tool mode, so render changes buttons, rotation and
 * tool selection only when the state differs. Tapping the shared screen shows an extra layer that
 * hides the tools, and tapping that layer restores them. Two disposable timers hide each hint
 * after three seconds.
 */
package com.zennotor.vcc.android.view.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.di11.LivebankSdkBootstrap
import com.zennotor.util.extensions.bindView
import com.zennotor.util.extensions.setHeight
import com.zennotor.util.extensions.setWidth
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.feature.interactionView.presentation.PresentationButtonsToolMode
import com.zennotor.vcc.android.feature.interactionView.presentation.PresentationOrientation
import com.zennotor.vcc.android.feature.interactionView.presentation.PresentationViewState
import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingState
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.toVisibility
import com.zennotor.vcc.android.widget.setNotificationVisible
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.getCitiFastCustomizationConfig
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.media.screen.ScreenSharingView
import com.zennotor.vcc.shared.media.screen.ToolMode
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class CitiPresentationView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : BasePresentationView(context, attrs, defStyle) {
    /**
     * The next three fields are null until the first render, so the first state always counts as a
     * change for interaction type and orientation.
     */
    private var currentInteractionType: InteractionType? = null
    private var currentOrientation: PresentationOrientation? = null
    private var currentToolMode: PresentationButtonsToolMode? = null
    /**
     * Each timer holds the running three-second display of one hint, so a newer hint can cancel
     * the older one before it hides the view.
     */
    private var editorHintTimer: Disposable? = null
    private var interactionControlHintTimer: Disposable? = null
    override val screenSharingView: ScreenSharingView by bindView(R.id.screen_sharing_view)
    private val additionalLayer: ConstraintLayout by bindView(R.id.additional_layer)
    private val buttonChat: AppCompatImageButton by bindView(R.id.chat_button)
    private val toolsLayout: ConstraintLayout by bindView(R.id.tooltip_buttons_layout)
    private val buttonLoudspeaker: ImageButton by bindView(R.id.presentation_loudspeaker_button)
    private val buttonDisconnect: ImageButton by bindView(R.id.presentation_disconnect_button)
    private val buttonMicrophone: ImageButton by bindView(R.id.presentation_microphone_button)
    private val buttonRotate: AppCompatImageButton by bindView(R.id.rotate_button)
    private val imageRecordIcon: AppCompatImageView by bindView(R.id.record_icon)
    private val buttonCursor: ImageButton by bindView(R.id.cursor)
    private val buttonHighlighter: ImageButton by bindView(R.id.highlighter)
    private val buttonEraser: ImageButton by bindView(R.id.eraser)
    private val interactionControlHint: TextView by bindView(R.id.button_info)
    private val presentationEditorHint: TextView by bindView(R.id.tv_editor_button_info)
    private val timer: TextView by bindView(R.id.presentation_timer)

    /**
     * Holds the three drawing-tool buttons after init, so setEditorTool can clear every tool
     * selection before marking the chosen one.
     */
    private var editorButtons = mutableListOf<ImageButton>()

    @Inject
    lateinit var clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider

    @Inject
    lateinit var styleProvider: IStyleProvider

    @Inject
    lateinit var textResourcesProvider: ITextResourcesProvider

    /**
     * Injection runs before the styling and rotate-button steps, because both read injected
     * providers. Inflation runs before the listeners are set, because the bound views come from
     * citi_presentation_view.
     */
    init {
        LivebankSdkBootstrap.getComponent().inject(this)
        LayoutInflater.from(context).inflate(R.layout.citi_presentation_view, this, true)

        setOnClickListeners()
        listOf(buttonCursor, buttonHighlighter, buttonEraser).forEach { editorButtons.add(it) }
        setDynamicStyle()
        setRotateButtonVisibility()
    }

    // Shows the view for three seconds, then hides it again.
    private fun displayShortly(view: View): Disposable {
        // doOnSubscribe makes the view visible as soon as the timer starts. doOnComplete hides it
        // after three seconds. If the Disposable is disposed first, the completion step does not
        // run and the view is not hidden here.
        return Observable.timer(3L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.visibility = View.VISIBLE }
                .doOnComplete { view.visibility = View.GONE }
                .subscribeWithDefaults()
    }

    /**
     * Reverses onScreenSharingViewClick: hides the extra layer, shows the tools again and clears
     * the selected look of the chat and rotate buttons. The controls are raised after the shared
     * screen so they stay drawn above it.
     */
    private fun onAdditionalLayerClick() {
        additionalLayer.visibility = View.GONE
        screenSharingView.bringToFront()
        toolsLayout.visibility = View.VISIBLE
        toolsLayout.bringToFront()
        buttonChat.isSelected = false
        buttonChat.bringToFront()
        buttonRotate.isSelected = false
        buttonRotate.bringToFront()
        imageRecordIcon.bringToFront()
    }

    /**
     * Skipped in chat interactions. Otherwise the extra layer is raised first, and the chat,
     * rotate and record views are raised after it so they stay on top and clickable while the
     * tools are hidden.
     */
    private fun onScreenSharingViewClick() {
        if (currentInteractionType != InteractionType.Chat) {
            additionalLayer.visibility = View.VISIBLE
            additionalLayer.bringToFront()
            buttonChat.bringToFront()
            buttonChat.isSelected = true
            buttonRotate.bringToFront()
            buttonRotate.isSelected = true
            imageRecordIcon.bringToFront()
            toolsLayout.visibility = View.GONE
        }
    }

    /**
     * Animates the on-screen controls and the editor hint to the orientation's angle, while
     * rotateScreenSharingView turns the shared screen at once without animation.
     */
    private fun rotateScreenSharingButtons(rotationDegree: Float) {
        listOf(buttonCursor, buttonHighlighter, buttonEraser, buttonChat, buttonRotate, imageRecordIcon, presentationEditorHint)
                .forEach { animateRotation(rotationDegree, it) }
    }

    private fun animateRotation(rotation: Float, view: View) {
        // A ViewPropertyAnimator starts on its own, so no start call is needed.
        view.animate().rotation(rotation).setInterpolator(AccelerateDecelerateInterpolator())
    }

    /**
     * Applies the orientation's rotation and resizes the shared screen to the width and height
     * that orientation gives.
     */
    private fun rotateScreenSharingView(newOrientation: PresentationOrientation) {
        screenSharingView.apply {
            rotation = newOrientation.rotationDegree
            setWidth(newOrientation.getSharingViewWidth())
            setHeight(newOrientation.getSharingViewHeight())
        }
    }

    /**
     * Shows all three call buttons, the same set as video.
     */
    private fun setAudioButtons() {
        setButtonsVisible(listOf(buttonLoudspeaker, buttonDisconnect, buttonMicrophone))
    }

    /**
     * Only the disconnect, loudspeaker and microphone buttons are touched. Each becomes visible if
     * it is in visibleList and hidden otherwise. For example, chat passes only disconnect, so the
     * microphone and loudspeaker are hidden.
     */
    private fun setButtonsVisible(visibleList: List<View>) = listOf(buttonDisconnect, buttonLoudspeaker, buttonMicrophone).forEach { it.visibility = visibleList.contains(it).toVisibility() }

    /**
     * A chat interaction has no audio, so only the disconnect button stays visible.
     */
    private fun setChatButtons() {
        setButtonsVisible(listOf(buttonDisconnect))
    }

    /**
     * Colors the microphone and loudspeaker enabled state and the timer's text and background from
     * the fast customization config.
     */
    private fun setDynamicStyle() {
        val fastCustomizationConfig = styleProvider.getCitiFastCustomizationConfig()
        styleProvider.setButtonEnabledColor(buttonMicrophone, fastCustomizationConfig.clientAVButtonEnabledColor)
        styleProvider.setButtonEnabledColor(buttonLoudspeaker, fastCustomizationConfig.clientAVButtonEnabledColor)
        styleProvider.setTextViewTextColor(timer, fastCustomizationConfig.clientTimerTextColor)
        styleProvider.setViewBackgroundColor(timer, fastCustomizationConfig.clientTimerBackgroundColor)
    }

    /**
     * Clears every tool selection first so only one tool looks selected. Cursor maps to
     * ToolMode.None. Arrow selects no button and leaves the screen's tool mode as it was, but is
     * still stored as currentToolMode.
     */
    private fun setEditorTool(editorTool: PresentationButtonsToolMode) {
        editorButtons.forEach { it.isSelected = false }
        when (editorTool) {
            PresentationButtonsToolMode.Eraser -> {
                screenSharingView.setToolMode(ToolMode.Eraser)
                buttonEraser.isSelected = true
            }
            PresentationButtonsToolMode.Highlighter -> {
                screenSharingView.setToolMode(ToolMode.Highlighter)
                buttonHighlighter.isSelected = true
            }
            PresentationButtonsToolMode.Cursor -> {
                screenSharingView.setToolMode(ToolMode.None)
                buttonCursor.isSelected = true
            }
            PresentationButtonsToolMode.Arrow -> {}
        }
        currentToolMode = editorTool
    }

    /**
     * The button's isSelected flag serves as the last shown state, so the hint appears only when
     * the state flips. Before showing the new text, the previous hint timer is disposed and a
     * fresh three-second display starts. For example, when the microphone goes from off to on, the
     * hint shows MicrophoneEnableText once, and repeated renders with the microphone on show
     * nothing.
     */
    private fun setInteractionButtonState(newButtonState: Boolean, button: ImageButton, textKeyEnableMode: ApplicationTextResourcesKey, textKeyDisabledMode: ApplicationTextResourcesKey) {
        if (newButtonState != button.isSelected) {
            interactionControlHint.text = if (newButtonState) textResourcesProvider.getText(textKeyEnableMode) else textResourcesProvider.getText(textKeyDisabledMode)
            interactionControlHintTimer?.dispose()
            interactionControlHintTimer = displayShortly(interactionControlHint)
            button.isSelected = newButtonState
        }
    }

    private fun setNewChatMessageNotification() {
        buttonChat.setNotificationVisible(true)
    }

    /**
     * Clicks on call and tool buttons go only to presenter. The visible change comes when a new
     * state is rendered. The shared-screen and extra-layer clicks are handled locally.
     */
    private fun setOnClickListeners() {
        buttonDisconnect.setOnClickListener { presenter.onEndCall() }

        buttonMicrophone.setOnClickListener { presenter.onToggleMicrophone() }

        buttonLoudspeaker.setOnClickListener { presenter.onChangeSpeakerOutput() }

        buttonChat.setOnClickListener { presenter.onToggleChat() }

        buttonRotate.setOnClickListener { presenter.onRotateClicked() }

        buttonCursor.setOnClickListener { presenter.onCursorClicked() }

        buttonHighlighter.setOnClickListener { presenter.onHighlighterClicked() }

        buttonEraser.setOnClickListener { presenter.onEraserClicked() }

        screenSharingView.setOnClickListener { onScreenSharingViewClick() }

        additionalLayer.setOnClickListener { onAdditionalLayerClick() }
    }

    private fun setPresentationButtons(interactionType: InteractionType) {
        when (interactionType) {
            InteractionType.Chat -> setChatButtons()
            InteractionType.Video -> setVideoButtons()
            InteractionType.Audio -> setAudioButtons()
        }
    }

    /**
     * The rotate button is shown only when the configuration allows a horizontal presentation.
     */
    private fun setRotateButtonVisibility() {
        val mobileEnableHorizontalPresentation = clientApplicationConfigurationProvider.mobileEnableHorizontalPresentation()
        buttonRotate.visibility = if (mobileEnableHorizontalPresentation) View.VISIBLE else View.GONE
    }

    private fun setVideoButtons() {
        setButtonsVisible(listOf(buttonDisconnect, buttonMicrophone, buttonLoudspeaker))
    }

    /**
     * Cancels any running editor hint before starting a new one. Arrow has no tooltip, so it shows
     * an empty hint for three seconds.
     */
    private fun showEditorToolHint(tool: PresentationButtonsToolMode) {
        editorHintTimer?.dispose()
        val hint = when (tool) {
            PresentationButtonsToolMode.Eraser -> textResourcesProvider.getText(ApplicationTextResourcesKey.EraserButtonTooltip)
            PresentationButtonsToolMode.Highlighter -> textResourcesProvider.getText(ApplicationTextResourcesKey.HighlightButtonTooltip)
            PresentationButtonsToolMode.Cursor -> textResourcesProvider.getText(ApplicationTextResourcesKey.CursorButtonTooltip)
            else -> ""
        }
        presentationEditorHint.text = hint
        editorHintTimer = displayShortly(presentationEditorHint)
    }

    /**
     * The first state only selects the tool, with no hint. Later, a hint appears only when the
     * tool changes. The same tool again does nothing.
     */
    private fun validateEditorTool(viewState: PresentationViewState) {
        when {
            currentToolMode == null -> setEditorTool(viewState.toolMode)
            currentToolMode != viewState.toolMode -> {
                setEditorTool(viewState.toolMode)
                showEditorToolHint(viewState.toolMode)
            }
        }
    }

    private fun validateMicrophoneButton(viewState: PresentationViewState) {
        setInteractionButtonState(viewState.microphoneOn, buttonMicrophone, ApplicationTextResourcesKey.MicrophoneEnableText, ApplicationTextResourcesKey.MicrophoneDisableText)
    }

    /**
     * Rotation and resizing run only when the orientation changes. The first render always rotates
     * because currentOrientation starts as null.
     */
    private fun validateOrientation(viewState: PresentationViewState) {
        if (currentOrientation != viewState.orientation) {
            rotateScreenSharingButtons(viewState.orientation.rotationDegree)
            rotateScreenSharingView(viewState.orientation)
        }
        currentOrientation = viewState.orientation
    }

    /**
     * Sets the record icon on every render, choosing the drawable by whether selective recording
     * is ON or OFF.
     */
    private fun validateRecordIcon(state: PresentationViewState) {
        val iconRes = when (state.recordingState) {
            SelectiveRecordingState.ON -> R.drawable.ic_citi_record_on
            SelectiveRecordingState.OFF -> R.drawable.ic_citi_record_off
        }
        imageRecordIcon.setImageResource(iconRes)
    }

    private fun validateSpeakerphoneButton(viewState: PresentationViewState) {
        setInteractionButtonState(viewState.speakerphoneOn, buttonLoudspeaker, ApplicationTextResourcesKey.SpeakerEnableText, ApplicationTextResourcesKey.SpeakerDisableText)
    }

    /**
     * Internal rather than private, so it can be called outside this class, and render also calls
     * it.
     */
    internal fun clearNewChatMessageNotification() {
        buttonChat.setNotificationVisible(false)
    }

    /**
     * post queues the text change on the view's UI thread, so this can be called from any thread.
     */
    override fun onTimerUpdated(duration: String) {
        post {
            timer.text = duration
        }
    }

    /**
     * Cancels both hint timers before the base class handles hiding, so no hint display keeps
     * running once the view is hidden.
     */
    override fun onViewHidden() {
        editorHintTimer?.dispose()
        interactionControlHintTimer?.dispose()
        super.onViewHidden()
    }

    /**
     * The chat, rotate, tools and record views are raised on every render so they stay above the
     * shared screen.
     */
    override fun render(viewState: PresentationViewState) {
        buttonChat.bringToFront()
        buttonRotate.bringToFront()
        toolsLayout.bringToFront()
        imageRecordIcon.bringToFront()
        // also stores the new type in currentInteractionType before the call, so the call buttons
        // are reset only when the interaction type changes.
        if (currentInteractionType != viewState.interactionType) setPresentationButtons(viewState.interactionType.also { currentInteractionType = it }!!)
        validateMicrophoneButton(viewState)
        validateSpeakerphoneButton(viewState)
        validateEditorTool(viewState)
        validateRecordIcon(viewState)
        validateOrientation(viewState)
        // One notification badge on the chat button covers both new chat messages and incoming
        // files, and it is cleared when neither is pending.
        if (viewState.newChatMessage || viewState.newFileReceiving) setNewChatMessageNotification() else clearNewChatMessageNotification()
    }
}

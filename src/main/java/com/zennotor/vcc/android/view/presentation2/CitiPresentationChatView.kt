/*
 * Extends the base chat view with a consultant video surface, a chat button that carries a
 * notification badge, and a recording icon. Construction injects dependencies, inflates the layout
 * and then wires the chat button to the presenter, in that order, because the listener needs both
 * the inflated button and the presenter. Visibility changes show or hide the surface before the
 * base attaches or detaches the presenter. Each render marks the view as rendered, so that hiding
 * deactivates the consultant view only once.
 */
package com.zennotor.vcc.android.view.presentation2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.video.VideoConsultantSurfacesView
import com.zennotor.vcc.android.feature.interactionView.presentationchat.view.PresentationChatViewState
import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingState
import com.zennotor.vcc.android.widget.setNotificationVisible
import com.zennotor.vcc.shared.configuration.IStyleProvider
import app.di11.LivebankSdkBootstrap
import javax.inject.Inject
import timber.log.Timber

/**
 * Presentation chat view with consultant surfaces, a chat button and a recording indicator.
 */
class CitiPresentationChatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasePresentationChatView(context, attrs, defStyleAttr) {

    @Inject
    lateinit var styleProvider: IStyleProvider

    private val surfaceConsultant: VideoConsultantSurfacesView by bindView(
        R.id.consultant_surfaces
    )
    private val buttonChat: AppCompatImageButton by bindView(
        R.id.chat_button
    )
    private val imageRecordIcon: AppCompatImageView by bindView(
        R.id.record_icon
    )

    /**
     * Set by render and cleared on hide, so the consultant view is deactivated only after a render
     * has activated it since the last hide.
     */
    private var wasRendered = false

    init {
        LivebankSdkBootstrap.getComponent().inject(this)
        View.inflate(context, R.layout.citi_presentation_chat_view, this)
        setupListeners()
    }

    private fun setupListeners() {
        buttonChat.setOnClickListener { presenter.onChatClicked() }
    }

    /**
     * The badge shows if any one of the three flags is set; for example, newFileReceiving true
     * alone still shows it.
     */
    private fun validateChatNewMessage(viewState: PresentationChatViewState) {
        val shouldShowNotification = viewState.newChatMessage ||
                viewState.uploadRequestNotification ||
                viewState.newFileReceiving
        buttonChat.setNotificationVisible(shouldShowNotification)
    }

    /**
     * Passes a fixed first argument and the same flag for both remaining parameters.
     */
    private fun validateConsultantView(isActive: Boolean) {
        surfaceConsultant.validateConsultantView(
            "a",
            isActive,
            isActive
        )
    }

    private fun validateRecordIcon(viewState: PresentationChatViewState) {
        // The when is exhaustive over ON and OFF, so any new recording state would need its own
        // branch here.
        val recordIcon = when (viewState.selectiveRecordingState) {
            SelectiveRecordingState.ON -> R.drawable.ic_citi_record_on
            SelectiveRecordingState.OFF -> R.drawable.ic_citi_record_off
        }
        imageRecordIcon.setImageResource(recordIcon)
    }

    override fun clearNewChatMessageNotification() {
        buttonChat.setNotificationVisible(false)
    }

    override fun onViewHidden() {
        Timber.d("hideSurfaces")
        if (wasRendered) {
            validateConsultantView(false)
            wasRendered = false
        }

        surfaceConsultant.setVisibility(GONE)
        super.onViewHidden()
    }

    override fun onViewVisible() {
        Timber.d("showSurfaces")
        surfaceConsultant.setVisibility(VISIBLE)
        super.onViewVisible()
    }

    override fun render(viewState: PresentationChatViewState) {
        wasRendered = true
        validateConsultantView(true)
        validateChatNewMessage(viewState)
        validateRecordIcon(viewState)
    }
}

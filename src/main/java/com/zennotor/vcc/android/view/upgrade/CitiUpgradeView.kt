/*
 * Shows the prompt asking the user to accept or deny switching the conversation to another
 * interaction type. Construction inflates the layout, injects dependencies and applies the
 * background colour. Becoming visible attaches the UpgradePresenter and wires the buttons to it,
 * and hiding detaches it. render takes an UpgradeViewState, sets the title from the new
 * interaction type and picks the recording subtitle from the current type and the configured
 * recording mode.
 */
package com.zennotor.vcc.android.view.upgrade

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.zennotor.libraries.roundedimageview.RoundedImageView
import com.zennotor.util.AvatarUtils
import com.zennotor.util.extensions.bindView
import com.zennotor.util.extensions.inflate
import com.zennotor.util.extensions.onClick
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.upgrade.contract.BaseUpgradeView
import com.zennotor.vcc.android.feature.interactionView.upgrade.UpgradeViewState
import com.zennotor.vcc.android.feature.interactionView.upgrade.presenter.UpgradePresenter
import com.zennotor.vcc.android.helpers.BitmapHelper
import com.zennotor.vcc.android.helpers.InteractionTypeHelper
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.rest.RecordAudioVideoInteraction
import com.zennotor.vcc.android.view.RippleImageButton
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.configuration.getCitiFastCustomizationConfig
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider
import app.di11.LivebankSdkBootstrap
import timber.log.Timber
import javax.inject.Inject

class CitiUpgradeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : BaseUpgradeView(context, attrs, defStyleAttr) {

    private val consultantAvatar by bindView<RoundedImageView>(R.id.consultant_avatar)
    private val upgradeTitle by bindView<TextView>(R.id.upgrade_title)
    private val upgradeSubTitle by bindView<TextView>(R.id.upgrade_subtitle)
    private val acceptButton by bindView<RippleImageButton>(R.id.accept_button)
    private val denyButton by bindView<RippleImageButton>(R.id.deny_button)

    /**
     * Filled by the inject call in init; none of these may be read before that call.
     */
    @Inject
    lateinit var clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider

    @Inject
    lateinit var textResourcesProvider: ITextResourcesProvider

    @Inject
    lateinit var styleProvider: IStyleProvider

    @Inject
    internal lateinit var presenter: UpgradePresenter

    @Inject
    lateinit var avatarProvider: AvatarProvider

    /**
     * Guards listener wiring so clicks are hooked up only on the first onViewVisible, not on every
     * show.
     */
    private var isInitialized = false

    init {
        Timber.d("init")
        context.inflate(R.layout.citi_upgrade_view, this, true)
        // Injection has to come before setDynamicStyle, which reads styleProvider; inflating first
        // makes the bound child views exist.
        LivebankSdkBootstrap.getComponent().inject(this)
        setDynamicStyle()
    }

    private fun findUpgradeSubTitle(viewState: UpgradeViewState) {
        val isChat = viewState.currentInteractionType == InteractionType.Chat
        val recordingMode = clientApplicationConfigurationProvider.recordAudioVideoInteractionMode

        // Reset to visible on every call because the disengaged-recording branch hides it, and a
        // later render with another state must show it again.
        upgradeSubTitle.visibility = View.VISIBLE
        // Example: a chat with RecordFromStartEngaged shows the during-upgrade recording text; a
        // chat with RecordFromStartDisengaged hides the subtitle; any non-chat interaction, or a
        // chat with another mode, shows the call-record text.
        when {
            isChat && recordingMode == RecordAudioVideoInteraction.RecordAll -> {
                upgradeSubTitle.text = textResourcesProvider.getText(ApplicationTextResourcesKey.CallRecordInformation)
            }

            isChat && recordingMode == RecordAudioVideoInteraction.RecordFromStartEngaged -> {
                upgradeSubTitle.text = textResourcesProvider.getText(ApplicationTextResourcesKey.RecordingInformationDuringUpgrade)
            }

            isChat && recordingMode == RecordAudioVideoInteraction.RecordFromStartDisengaged -> {
                upgradeSubTitle.visibility = View.GONE
            }

            else -> {
                upgradeSubTitle.text = textResourcesProvider.getText(ApplicationTextResourcesKey.CallRecordInformation)
            }
        }

        Timber.d("findUpgradeSubTitle isChat:$isChat, mode:$recordingMode, upgradeSubTitleText:${upgradeSubTitle.text}, upgradeSubTitleIsVisible:${upgradeSubTitle.visibility == View.VISIBLE}")
    }

    private fun setConsultantAvatar() {
        if (avatarProvider.isConsultantHostAvatarAvailable) {
            // The avatar size is set on BitmapHelper before rendering; without an available host
            // avatar the image view is left untouched.
            BitmapHelper.setAvatarSize(resources.getDimensionPixelSize(R.dimen.avatar_size))
            consultantAvatar.setImageBitmap(AvatarUtils.renderAvatar(
                    context, avatarProvider.consultantHostAvatar, BitmapHelper.BitmapScaleType.ConsultantAvatar))
            consultantAvatar.setOval(true)
        }
    }

    private fun setDynamicStyle() {
        val config = styleProvider.getCitiFastCustomizationConfig()
        setBackgroundColor(styleProvider.getColor(config.clientAVBackgroundColor))
    }

    override fun onViewHidden() {
        Timber.w("onViewHidden")
        // Pairs each attach in onViewVisible with a detach when the view is hidden.
        presenter.detach(this)
    }

    override fun onViewVisible() {
        Timber.d("onViewVisible")
        presenter.attach(this)

        // The avatar is reapplied on each show, so a host avatar that becomes available later
        // appears.
        setConsultantAvatar()

        if (!isInitialized) {
            acceptButton.onClick { presenter.onAcceptButtonClicked() }
            denyButton.onClick { presenter.onDenyButtonClicked() }
            isInitialized = true
        }
    }

    override fun render(viewState: UpgradeViewState) {
        // The title fills the message pattern with the localized name of the interaction type
        // being switched to.
        upgradeTitle.text = textResourcesProvider.getText(ApplicationTextResourcesKey.ChangeConversationTypeMessagePattern,
                InteractionTypeHelper.toString(viewState.newInteractionType, textResourcesProvider))

        findUpgradeSubTitle(viewState)
    }
}

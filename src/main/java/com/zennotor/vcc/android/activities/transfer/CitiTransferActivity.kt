/*
 * Shows the waiting screen during a consultant transfer. Creation first injects dependencies, then
 * applies the theme and status bar colour, then lets the superclass build the activity, and only
 * then fills the header texts, draws the consultant host avatar and paints the background. The
 * activity is registered as an avatar listener from onCreate until onDestroy, so an avatar change
 * redraws the image while the screen exists. A failed reconnect shows a technical disconnect
 * dialog whose action opens the disconnection screen and closes this one. Touch and pause/resume
 * calls go through LifecycleHooks before the superclass sees them.
 */
package com.zennotor.vcc.android.activities.transfer

import android.os.Bundle
import android.view.MotionEvent
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.bootstrap.LifecycleHooks
import kdkj.strings.StringIndexer
import com.zennotor.libraries.roundedimageview.RoundedImageView
import com.zennotor.util.AvatarUtils
import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.disconnect.CitiDisconnectionActivity
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.helpers.BitmapHelper
import com.zennotor.vcc.android.rest.InteractionStatusCode
import com.zennotor.vcc.android.widget.CitiThemeManager
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.CitiFastCustomizationConfig
import com.zennotor.vcc.shared.configuration.CitiStyleProviderExtension
import com.zennotor.vcc.shared.interaction.avatars.AvatarChangedListener
import com.zennotor.vcc.shared.interaction.avatars.AvatarData
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider
import app.di11.LivebankSdkBootstrap
import javax.inject.Inject
import timber.log.Timber

class CitiTransferActivity : LiveBankTransferActivity(), AvatarChangedListener {

    /**
     * These views are looked up lazily, so they can only be read after super.onCreate has set up
     * the layout.
     */
    private val transferTextHeader by bindView<TextView>(R.id.hold_text_header)
    private val transferTextSubheader by bindView<TextView>(R.id.hold_text_subheader)
    private val transferConsultantHostAvatar by bindView<RoundedImageView>(R.id.rm_avatar)
    private val transferContainer by bindView<ConstraintLayout>(R.id.livebank_transfer_main_layout)

    override fun onCreate(savedInstanceState: Bundle?) {
        LifecycleHooks.beforeCreate(this, savedInstanceState)
        // Injection must come before the next two lines, because citiThemeManager is a lateinit
        // field and reading it earlier would throw.
        LivebankSdkBootstrap.getComponent().inject(this)
        citiThemeManager.setTheme(this)
        citiThemeManager.setStatusBarColor(this)
        super.onCreate(savedInstanceState)
        setTransferHeaders()
        setTransferConsultantHostAvatar()
        // The listener is attached only after the first draw, so the avatar is drawn once at
        // creation and again on each change notification.
        avatarProvider.attachAvatarChangedListener(this)
        setDynamicStyle()
    }

    private fun setDynamicStyle() {
        val citiFastCustomizationConfig: CitiFastCustomizationConfig =
            CitiStyleProviderExtension.getCitiFastCustomizationConfig(styleProvider)

        // The colour key comes from the fast customization config and is turned into an actual
        // colour by the same styleProvider.
        transferContainer.setBackgroundColor(styleProvider.getColor(citiFastCustomizationConfig.clientAVBackgroundColor))
    }

    @Inject
    lateinit var citiThemeManager: CitiThemeManager

    @Inject
    lateinit var avatarProvider: AvatarProvider

    override fun onDestroy() {
        // The listener is removed before the superclass tears the activity down, so no later
        // avatar change reaches a finished screen.
        avatarProvider.detachAvatarChangedListener(this)
        super.onDestroy()
    }

    private fun setImageViewAvatarBitmap(
        avatarView: RoundedImageView,
        avatarData: AvatarData
    ) {
        // The avatar size is set again before every render, so the bitmap matches this screen's
        // avatar dimension whatever size was set before.
        BitmapHelper.setAvatarSize(resources.getDimensionPixelSize(R.dimen.avatar_size))
        val avatarBitmap = AvatarUtils.renderAvatar(
            this, avatarData, BitmapHelper.BitmapScaleType.ConsultantAvatar
        )
        avatarView.setImageBitmap(avatarBitmap)
        avatarView.setOval(true)
    }

    private fun setTransferConsultantHostAvatar() {
        // Both the availability flag and a non-null avatar are required; if either check fails,
        // the view keeps the image it already had.
        if (avatarProvider.isConsultantHostAvatarAvailable) {
            avatarProvider.consultantHostAvatar?.let {
                setImageViewAvatarBitmap(transferConsultantHostAvatar, it)
            }
        }
    }

    private fun setTransferHeaders() {
        transferTextHeader.text = textResourcesProvider.getText(ApplicationTextResourcesKey.MobileConversationTransferWaitingTitle)
        transferTextSubheader.text = textResourcesProvider.getText(ApplicationTextResourcesKey.MobileConversationTransferWaitingSubtitle)

    }


    override fun onConsultantHostAvatarChanged() {
        setTransferConsultantHostAvatar()
    }

    override fun notifyReconnectFailed() {
        Timber.w(StringIndexer._getString("6739"))
        // The first argument is true only when the session mode is CC.
        popupRenderingComponent.technicalDisconnectDialog(
            sessionProvider.sessionMode is SessionProvider.SessionMode.CC,
            this
        ) {
            CitiDisconnectionActivity.openCitiDisconnectionActivity(
                this,
                InteractionStatusCode.Disconnected_Technical
            )
            // Finishing after opening the disconnection screen stops the user from going back to
            // this transfer screen.
            finish()
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val handled = LifecycleHooks.handleDispatchTouchEvent(event)
        // When the hook reports the event as handled, this returns true and the superclass never
        // receives the event.
        return if (!handled) super.dispatchTouchEvent(event) else handled
    }

    public override fun onPause() {
        // The hook runs before the superclass pauses, just as beforeResume runs before the
        // superclass resumes.
        LifecycleHooks.beforePause(this)
        super.onPause()
    }

    public override fun onResume() {
        LifecycleHooks.beforeResume(this)
        super.onResume()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val handled = LifecycleHooks.handleTouchEvent(event)
        return if (!handled) super.onTouchEvent(event) else handled
    }
}

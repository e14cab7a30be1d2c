/*
 * Shows the waiting screen while an interaction is being set up. The init block injects
 * dependencies, inflates the layout, wires the disconnect button to the exit navigator and starts
 * a breathing avatar animation. Callers then feed it state through the interface.
 * changeInteractionType stores the type that onTextResourcesDownloaded later uses for the header
 * and subheader, so it must come first or the header is left empty. onSettingsDownloaded picks the
 * disconnect button background from the theme. Showing the view through setVisibility(Boolean)
 * registers it for avatar updates and hiding it unregisters it, so consultant avatars are
 * refreshed only while it is visible.
 */
package com.zennotor.vcc.android.activities.initializing

import android.content.Context
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zennotor.libraries.roundedimageview.RoundedImageView
import com.zennotor.util.AvatarUtils
import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.initializing.contract.InteractionInitializationView
import com.zennotor.vcc.android.components.initializing.viewcontrol.models.ChangeInteractionTypeDecision
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator
import com.zennotor.vcc.android.components.popup.PopupRenderingComponent
import com.zennotor.vcc.android.helpers.BitmapHelper
import com.zennotor.vcc.android.helpers.HtmlHelper
import com.zennotor.vcc.android.helpers.InteractionTypeHelper
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.view.BreathLayout
import com.zennotor.vcc.android.view.TypefaceTextView
import com.zennotor.vcc.android.widget.CitiThemeManager
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.configuration.asKey
import com.zennotor.vcc.shared.interaction.avatars.AvatarChangedListener
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider
import app.di11.LivebankSdkBootstrap
import io.reactivex.Single
import timber.log.Timber
import javax.inject.Inject

class CitiInteractionInitializationView
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr),
  InteractionInitializationView,
  AvatarChangedListener {

  // Source of consultant avatars; this view is attached as its listener only while visible.
  @Inject
  lateinit var avatarProvider: AvatarProvider
  override var cameraActive: Boolean = false
  @Inject lateinit var exitActionsNavigator: ExitActionsNavigator
  // Stays null until changeInteractionType is called, and while it is null the header text is
  // empty.
  private var interactionType: InteractionType? = null
  override var microphoneActive: Boolean = false
  @Inject lateinit var popupRenderingComponent: PopupRenderingComponent
  override var speakerActive: Boolean = false
  @Inject
  lateinit var textResourcesProvider: ITextResourcesProvider
  @Inject lateinit var themeManager: CitiThemeManager
  override var userButtonClickedListener: InitializationUserButtonClickedListener? = null
  // These are resolved through bindView against this view's children, so they can only be used
  // after the layout is inflated in init.
  private val header: TextView by bindView(R.id.audio_header)
  private val subHeader: TextView by bindView(R.id.connecting_sub_header)
  private val consultantAvatar: RoundedImageView by bindView(R.id.consultant_avatar)
  private val disconnectButton: TypefaceTextView by bindView(R.id.disconnect_button)
  private val breathLayout: BreathLayout by bindView(R.id.breath_layout)

  // The layout must be inflated before the next lines touch disconnectButton and breathLayout.
  init {
    // Injects the @Inject fields of this view
    LivebankSdkBootstrap.getComponent().inject(this)
    // attachToRoot is true, so the layout's children become children of this view, where the
    // bindView fields find them.
    LayoutInflater.from(context).inflate(R.layout.citi_initializing_interaction_view, this, true)
    // exitActionsNavigator is read when the button is clicked, not when the listener is set.
    disconnectButton.setOnClickListener { exitActionsNavigator.disconnectPressed() }
    // The mode is set before the animation is started.
    breathLayout.mode = BreathLayout.BreatheMode.AVATAR
    breathLayout.setAnimate(true)
    breathLayout.start()
  }

  // Returns an empty Spanned when the key or the type is null. Otherwise it looks up the key
  // through asKey and passes the type's localized name, lower-cased, as the format argument. For
  // example, a name of "Video" is passed as "video".
  private fun getHeaderFormattedText(key: String?, interactionType: InteractionType?): Spanned {
    Timber.d("Getting initializing header text by key:%s", key)

    if (key == null) {
      Timber.w("Initializing header text key is null")
      return HtmlHelper.fromHtml("")
    }

    if (interactionType == null)
      return HtmlHelper.fromHtml("")

    return textResourcesProvider.getSpanned(asKey(key), InteractionTypeHelper.toString(interactionType, textResourcesProvider).lowercase())
  }


  private fun onViewHidden() {
    Timber.d("onViewHidden")
    // Pairs with onViewVisible so the provider stops calling back into a hidden view.
    this.avatarProvider.detachAvatarChangedListener(this)
  }

  private fun onViewVisible() {
    Timber.d("onViewVisible")
    this.avatarProvider.attachAvatarChangedListener(this)
  }

  // Only BLUE and GOLD replace the background; any other theme keeps the one from the layout.
  private fun resolveDisconnectButtonColor(theme: CitiThemeManager.Theme) {
    when (theme) {
      CitiThemeManager.Theme.BLUE -> {
        disconnectButton.background = ContextCompat.getDrawable(context, R.drawable.citi_sign_colored_button_blue)
      }
      CitiThemeManager.Theme.GOLD -> {
        disconnectButton.background = ContextCompat.getDrawable(context, R.drawable.citi_sign_colored_button_gold)
      }
      else -> {}
    }
  }

  // Does nothing when no guest avatar is available, so the current image stays. It sets the avatar
  // size on BitmapHelper before rendering, then shows the bitmap as an oval with no padding so it
  // fills the view.
  private fun setConsultantGuestAvatar() {
    if (avatarProvider.isConsultantGuestAvatarAvailable) {
      BitmapHelper.setAvatarSize(resources.getDimensionPixelSize(R.dimen.avatar_size))
      val bitmap = AvatarUtils.renderAvatar(context, avatarProvider.consultantGuestAvatar, BitmapHelper.BitmapScaleType.ConsultantAvatar)
      consultantAvatar.setImageBitmap(bitmap)
      consultantAvatar.setOval(true)
      consultantAvatar.setPadding(0, 0, 0, 0)
    }
  }

  // Same as the guest case, but posted to the view's message queue, so it runs on the UI thread
  // after the current work. Availability is checked when the posted block runs.
  private fun setConsultantHostAvatar() {
    post {
      if (avatarProvider.isConsultantHostAvatarAvailable) {
        BitmapHelper.setAvatarSize(resources.getDimensionPixelSize(R.dimen.avatar_size))
        val bitmap = AvatarUtils.renderAvatar(context, avatarProvider.consultantHostAvatar, BitmapHelper.BitmapScaleType.ConsultantAvatar)
        consultantAvatar.setImageBitmap(bitmap)
        consultantAvatar.setOval(true)
        consultantAvatar.setPadding(0, 0, 0, 0)
      }
    }
  }

  // Only stores the type; the displayed texts change on the next onTextResourcesDownloaded.
  override fun changeInteractionType(interactionType: InteractionType) {
    this.interactionType = interactionType
  }

  // Changes to the client avatar are ignored on this screen.
  override fun onClientAvatarChanged() {}
  override fun onConsultantGuestAvatarChanged() {
    setConsultantGuestAvatar()
  }

  override fun onConsultantHostAvatarChanged() {
    setConsultantHostAvatar()
  }

  override fun onSettingsDownloaded() {
    // The theme comes from the downloaded client parameters, so this takes effect only after
    // settings arrive.
    resolveDisconnectButtonColor(themeManager.getThemeFromClientParameters())
  }

  override fun onTextResourcesDownloaded() {
    disconnectButton.text = textResourcesProvider.getText(ApplicationTextResourcesKey.DisconnectButtonCaption)
    // The header key is passed as a raw string and goes through asKey. The subheader below uses a
    // typed key and keeps the type name's original case.
    header.text = getHeaderFormattedText("WaitingHeaderPrefix", interactionType)
    subHeader.text = textResourcesProvider.getSpanned(ApplicationTextResourcesKey.WaitingHeaderSubtitle, InteractionTypeHelper.toString(interactionType, textResourcesProvider))
  }

  override fun setAvatarsVisible(visible: Boolean) {}
  override fun setConsultantInfo(name: String, description: String) {}
  override fun setCustomerInfo(name: String, description: String) {}
  override fun setIconStyle() {}
  override fun setIconsVisibility(visible: Boolean) {}

  // true maps to VISIBLE and false to GONE. The resulting visibility then decides whether avatar
  // updates are attached or detached.
  override fun setVisibility(visible: Boolean) {
    super.setVisibility(if (visible) View.VISIBLE else View.GONE)

    if (visibility == View.VISIBLE) {
      onViewVisible()
    } else {
      onViewHidden()
    }
  }

  // Always resolves at once to DontChange, so no prompt is shown and the interaction type is never
  // changed from here.
  override fun showChangePreferencePrompt(): Single<ChangeInteractionTypeDecision> {
    return Single.just(ChangeInteractionTypeDecision.DontChange)
  }
}

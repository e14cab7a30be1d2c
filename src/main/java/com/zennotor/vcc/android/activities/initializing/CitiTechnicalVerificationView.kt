/*
 * A ConstraintLayout that shows the technical-verification step: an hourglass with a breathing
 * animation, plus a header and subheader whose texts come from an injected text provider.
 * Construction injects dependencies, inflates the layout into this view and arms the animation.
 * onTextResourcesDownloaded then fills the two texts. setVisibility shows or hides the view and
 * starts the animation only when it becomes visible. Injection must run before the text callback,
 * because textResourcesProvider is lateinit.
 */
package com.zennotor.vcc.android.activities.initializing

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.initializing.contract.TechnicalVerificationView
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.view.BreathLayout
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider

import app.di11.LivebankSdkBootstrap

import javax.inject.Inject

class CitiTechnicalVerificationView : ConstraintLayout, TechnicalVerificationView {

  @Inject
  lateinit var textResourcesProvider: ITextResourcesProvider

  private val hourglass: ImageView by bindView(R.id.hourglass)
  private val hourglassAnimation: BreathLayout by bindView(R.id.hourglassAnimation)
  private val headerText: TextView by bindView(R.id.technical_verification_header_text)
  private val subheaderText: TextView by bindView(R.id.technical_verification_subheader_text)

  constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)
    { init(context) }
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0)
    { init(context) }
  constructor(context: Context) : super(context, null, 0)
    { init(context) }

  private fun init(context: Context) {
    // Injection comes first, so textResourcesProvider is set before any contract callback can read
    // it.
    LivebankSdkBootstrap.getComponent().injectCitiTechnicalVerificationView(this)
    // attachToRoot is true, so the layout's children sit directly under this view, which is where
    // the bindView lookups search.
    LayoutInflater.from(context).inflate(R.layout.citi_initializing_technical_verification_view, this, true)
    // Arming the flag here is what lets startAnimations call start.
    hourglassAnimation.setAnimate(true)
  }

  private fun startAnimations(visible: Boolean) {
    // The animation starts only when the view is being shown and the flag is armed; hiding the
    // view does not stop the animation here.
    if (visible && hourglassAnimation.isAnimate) {
      hourglassAnimation.start()
    }
  }

  override fun setIconStyle() {
  }

  override fun setIconsVisibility(visible: Boolean) {
  }

  override fun changeInteractionType(interactionType: InteractionType) {
  }

  override fun onSettingsDownloaded() {
  }

  override fun onTextResourcesDownloaded() {
    headerText.text = textResourcesProvider.getSpanned(ApplicationTextResourcesKey.TechnicalSetupDiagCheckingStatus)
    subheaderText.text = textResourcesProvider.getSpanned(ApplicationTextResourcesKey.WaitingConsultantTitle)
  }

  override fun setVisibility(visible: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view takes no layout space.
    visibility = if (visible) View.VISIBLE else View.GONE
    startAnimations(visible)
  }
}

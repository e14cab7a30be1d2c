/*
 * A LinearLayout with a progress wheel, shown while a session is being created. Construction
 * injects the style provider, inflates the layout and sizes the wheel. onSettingsDownloaded tints
 * the wheel with the client's main colour. The other contract methods have empty bodies here.
 */
package com.zennotor.vcc.android.activities.initializing

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.initializing.contract.SessionInitializationView
import com.zennotor.vcc.android.helpers.SizeHelper
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.shared.configuration.IStyleProvider

import javax.inject.Inject

import app.di11.LivebankSdkBootstrap

class DemoSessionInitializationView : LinearLayout, SessionInitializationView {

  @Inject
  lateinit var styleProvider: IStyleProvider

  /**
   * The lookup is lazy, so findViewById runs on first access. In init, that first access comes
   * after inflation, so the child exists by then.
   */
  private val progress: ProgressWheel by lazy {
    findViewById<ProgressWheel>(R.id.progress)
  }

  constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)
    { init(context) }
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0)
    { init(context) }
  constructor(context: Context) : super(context, null, 0)
    { init(context) }

  private fun init(context: Context) {
    LivebankSdkBootstrap.getComponent().injectDemoSessionInitializationView(this)
    LayoutInflater.from(context).inflate(R.layout.initializing_create_session_view, this, true)

    // Width and height both get 15.0, so the wheel keeps square proportions. The false flag is
    // passed the same way to both calls.
    SizeHelper.setViewSizeWidth(progress, 15.0, false)
    SizeHelper.setViewSizeHeight(progress, 15.0, false)
    setupColors()
  }

  private fun setupColors() {
  }

  override fun setIconStyle() {
  }

  override fun setIconsVisibility(visible: Boolean) {
  }

  override fun changeInteractionType(interactionType: InteractionType) {
  }

  override fun onSettingsDownloaded() {
    // The colour string is parsed with Color.parseColor, which accepts forms such as "#RRGGBB". A
    // string it cannot parse raises IllegalArgumentException.
    progress.setBarColor(Color.parseColor(styleProvider.fastCustomizationConfig.clientMainColor))
  }

  override fun onTextResourcesDownloaded() {

  }

  override fun setVisibility(visible: Boolean) {
    // GONE removes the view from layout while it is hidden.
    visibility = if (visible) View.VISIBLE else View.GONE
  }
}

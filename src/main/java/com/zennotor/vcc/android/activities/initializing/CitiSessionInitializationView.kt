/*
 * Shows a spinning progress wheel while a session is being created. The constructor inflates the
 * layout, sizes the wheel through SizeHelper and starts it spinning. Of the interface members,
 * only setVisibility has any effect.
 */
package com.zennotor.vcc.android.activities.initializing

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.initializing.contract.SessionInitializationView
import com.zennotor.vcc.android.helpers.SizeHelper
import com.zennotor.vcc.android.rest.InteractionType

class CitiSessionInitializationView : FrameLayout, SessionInitializationView {

  /**
   * Lazy, so the lookup first runs in the constructor after the layout is inflated.
   */
  private val progress: ProgressWheel by lazy { findViewById<ProgressWheel>(R.id.progress) }


  @JvmOverloads
  constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
    LayoutInflater.from(context).inflate(R.layout.citi_initializing_create_session_view, this, true)
    // Sizing comes after inflation because progress can only be found once the layout is attached.
    SizeHelper.setViewSizeWidth(progress, 15.0, false)
    SizeHelper.setViewSizeHeight(progress, 15.0, false)
    progress.spin()
  }

  override fun changeInteractionType(interactionType: InteractionType) {}

  override fun setVisibility(visible: Boolean) {
    // true maps to VISIBLE and false to GONE; nothing else reacts to the change.
    super.setVisibility(if (visible) View.VISIBLE else View.GONE)
  }

  override fun onTextResourcesDownloaded() {
  }

  override fun onSettingsDownloaded() {
  }

  override fun setIconStyle() {
  }

  override fun setIconsVisibility(visible: Boolean) {
  }
}

/*
 * Composite button: inflates a layout holding a container frame and an icon image, then sets the
 * container's background and the icon from XML attributes. If those attributes are absent, it
 * falls back to a theme drawable and a default icon. Selection state is forwarded to the
 * container, which carries the background.
 */
package com.zennotor.vcc.android.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView

import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R

class RippleImageButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr){

  private val containerFrameLayout: FrameLayout by bindView(R.id.ripple_container)
  private val iconImageView: AppCompatImageView by bindView(R.id.ripple_icon_image)

  init {
    // Must run before initTypeArray, because both setters reach views looked up by id in this
    // inflated layout.
    inflate(context, R.layout.view_more_button, this)
    initTypeArray(attrs)
  }

  private fun initTypeArray(attrs: AttributeSet?) {

    val typedArray: TypedArray? = context.theme?.obtainStyledAttributes(attrs, R.styleable.AilleronRippleImageButton, 0, 0)

    typedArray?.apply {
        // If the theme lacks this attribute, resourceId stays 0, and setBackgroundResource(0) then
        // clears the background.
        val backgroundFallback = TypedValue().also { context.theme.resolveAttribute(R.attr.ailleron_theme_drawable_button_more, it, true) }.resourceId
        setBackgroundDrawableRes(getResourceId(R.styleable.AilleronRippleImageButton_ailleron_background_drawable, backgroundFallback))
        setIconDrawableRes(getResourceId(R.styleable.AilleronRippleImageButton_ailleron_icon, R.drawable.ic_citi_more))
        recycle()
    }
  }

  private fun setBackgroundDrawableRes(@DrawableRes selector: Int) {
    containerFrameLayout.setBackgroundResource(selector)
  }

  private fun setIconDrawableRes(@DrawableRes iconRes: Int) {
    iconImageView.setImageResource(iconRes)
  }

  override fun setSelected(selected: Boolean) {
      // Set on the container first so that its background can reflect the selection.
      containerFrameLayout.isSelected = selected
      super.setSelected(selected)
  }
}

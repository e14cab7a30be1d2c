/*
 * Shows a checkbox image inflated from custom_checkbox into this ConstraintLayout, with its start
 * state and tint read from the CuToggle theme attributes. setDefaultClick and setDefaultValue swap
 * the image between the select and unselect drawables, re-apply the tint and invert the private
 * toggle flag, which is the only state the two methods share.
 */
package com.renvetro.mobile.framework.ui.cpb

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.renvetro.mobile.framework.ui.AppResources

class CuToggleButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle) {
    private lateinit var toggleButton: ImageView
    private var toggle = true
    lateinit var constraintLayout: ConstraintLayout
        private set
    private var toggleSelectionColor: ColorStateList? = null

    init {
        initView(context)
        val ty: TypedArray =
            context.theme.obtainStyledAttributes(attrs, AppResources.styleable.CuToggle, 0, 0)

        try {
            // A missing attribute yields false, replacing the field's true initializer, so toggle
            // starts false unless the layout sets cuToggleSelection.
            toggle = ty.getBoolean(AppResources.styleable.CuToggle_cuToggleSelection, false)
            toggleSelectionColor = ty.getColorStateList(AppResources.styleable.CuToggle_cuToggleSelectionColor)
        } finally {
            // recycle sits in finally so the pooled TypedArray is returned even if reading an
            // attribute throws.
            ty.recycle()
        }
    }

    private fun initView(ctx: Context) {
        val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(AppResources.layout.custom_checkbox, this, true)

        toggleButton = findViewById(AppResources.ViewIds.toggleButton)
        constraintLayout = findViewById(AppResources.ViewIds.citi_toggle)
    }

    /**
     * The image follows mode, not toggle, and toggle is inverted on every call; only the
     * unselected branch also sets the inner layout's background to toggle_false.
     */
    fun setDefaultClick(mode: Boolean) {
        if (mode) {
            toggle = !toggle
            toggleButton.setImageDrawable(getResources().getDrawable(AppResources.drawable.cu_checkbox_select));
            toggleButton.setImageTintList(toggleSelectionColor)
        } else {
            constraintLayout.setBackgroundResource(AppResources.drawable.toggle_false)
            toggle = !toggle
            toggleButton.setImageDrawable(getResources().getDrawable(AppResources.drawable.cu_checkbox_unselect));
            toggleButton.setImageTintList(toggleSelectionColor)
        }
    }

    /**
     * Tests the flag before inverting it: with toggle true the select image shows and toggle
     * becomes false, so the next call shows the unselect image and sets it back to true.
     */
    fun setDefaultValue(view: View?) {
        if (toggle) {
            toggle = !toggle
            toggleButton.setImageDrawable(getResources().getDrawable(AppResources.drawable.cu_checkbox_select));
            toggleButton.setImageTintList(toggleSelectionColor)
        } else {
            constraintLayout.setBackgroundResource(AppResources.drawable.toggle_false)
            toggle = !toggle
            toggleButton.setImageDrawable(getResources().getDrawable(AppResources.drawable.cu_checkbox_unselect));
            toggleButton.setImageTintList(toggleSelectionColor)
        }
    }

    override fun setEnabled(isEnabled: Boolean) {
        super.setEnabled(isEnabled)
    }

    /**
     * Enables only the inner layout; this view's own enabled state goes through setEnabled.
     */
    fun setToggleEnabled(mode: Boolean) {
        constraintLayout.setEnabled(mode)
    }
}

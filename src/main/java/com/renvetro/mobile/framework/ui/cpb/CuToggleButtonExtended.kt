/*
 * Works like CuToggleButton: it inflates custom_checkbox, reads its start state and tint from the
 * CuToggle attributes, and inverts a private toggle flag while swapping the checkbox image. Its
 * setDefaultClick can also show a round selected image, and neither method here changes the inner
 * layout's background; that layout is used only by setToggleEnabled.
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

class CuToggleButtonExtended @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {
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
            // Defaults to false when the attribute is absent, overriding the field's true
            // initializer.
            toggle = ty.getBoolean(AppResources.styleable.CuToggle_cuToggleSelection, false)
            toggleSelectionColor =
                ty.getColorStateList(AppResources.styleable.CuToggle_cuToggleSelectionColor)
        } finally {
            // Released in finally so the TypedArray returns to its pool even when a read throws.
            ty.recycle()
        }
    }

    private fun initView(ctx: Context) {
        val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(AppResources.layout.custom_checkbox, this, true)

        toggleButton = findViewById(AppResources.ViewIds.toggleButton)
        constraintLayout = findViewById(AppResources.ViewIds.citi_toggle)
    }

    fun setDefaultClick(
        mode: Boolean,
        checkboxType: CHECKBOX_TYPE = CHECKBOX_TYPE.TICK,
    ) {
        // mode alone picks the selected or unselected image; toggle is inverted in both branches.
        if (mode) {
            toggle = !toggle
            // ROUND maps to cu_checkbox_union and TICK to cu_checkbox_select; as a when expression
            // it must cover every CHECKBOX_TYPE value, so a new value needs a branch here.
            val drawable = when (checkboxType) {
                CHECKBOX_TYPE.ROUND -> resources.getDrawable(AppResources.drawable.cu_checkbox_union)
                CHECKBOX_TYPE.TICK -> resources.getDrawable(AppResources.drawable.cu_checkbox_select)
            }
            toggleButton.setImageDrawable(drawable)
            toggleButton.setImageTintList(toggleSelectionColor)
        } else {
            toggle = !toggle
            toggleButton.setImageDrawable(
                resources.getDrawable(
                    AppResources.drawable.cu_checkbox_unselect,
                ),
            )
            toggleButton.setImageTintList(toggleSelectionColor)
        }
    }

    fun setDefaultValue(view: View?) {
        // Example: toggle true shows the select image and leaves toggle false, so the next call
        // shows the unselect image and restores true.
        if (toggle) {
            toggle = !toggle
            toggleButton.setImageDrawable(resources.getDrawable(AppResources.drawable.cu_checkbox_select))
            toggleButton.setImageTintList(toggleSelectionColor)
        } else {
            toggle = !toggle
            toggleButton.setImageDrawable(
                resources.getDrawable(
                    AppResources.drawable.cu_checkbox_unselect,
                ),
            )
            toggleButton.setImageTintList(toggleSelectionColor)
        }
    }

    override fun setEnabled(isEnabled: Boolean) {
        super.setEnabled(isEnabled)
    }

    /**
     * Enables the inner layout only; this view's own enabled state goes through setEnabled.
     */
    fun setToggleEnabled(mode: Boolean) {
        constraintLayout.setEnabled(mode)
    }
}

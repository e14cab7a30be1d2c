/*
 * Custom view that inflates its data-binding layout into itself and exposes two setters: one hands
 * the binding a display model, the other an accessibility model, for the layout's expressions to
 * read. The binding is created during construction, so the setters can be called in any order once
 * the view exists.
 */
package com.renvetro.mobile.paymentkit.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.renvetro.mobile.payment.R
import com.renvetro.mobile.payment.databinding.KitWidgetNonRefreshNonEditableLeftAlignedFromFieldBinding

class WidgetNonRefreshNonEditableLeftAligned @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding: KitWidgetNonRefreshNonEditableLeftAlignedFromFieldBinding

    init {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // With this view as parent and attachToRoot true, the layout's views sit directly inside
        // this ConstraintLayout, and the returned binding is kept so the setters can pass models
        // to it.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.kit_widget_non_refresh_non_editable_left_aligned_from_field,
            this,
            true
        )

    }

    /**
     * Every field defaults to null or false, so a model built with no arguments carries no text
     * and false visibility flags.
     */
    data class UiModel(
        val title: String? = null,
        val titleVisibility: Boolean? = false,
        val description: String? = null,
        val descriptionVisibility: Boolean? = false,
        val subDescription: String? = null,
        val subDescriptionVisibility: Boolean? = false,
        val optionalDescription: String? = null,
        val optionalDescriptionVisibility: Boolean? = false,
        val topDividerVisibility: Boolean? = false,
        val bottomDividerVisibility: Boolean? = false
    )

    fun setUiModel(uiModel: UiModel) {
        binding.uiModel = uiModel
    }

    data class AccessibilityModel(
        val titleDesc: String? = null,
        val descriptionDesc: String? = null,
        val subDescriptionDesc: String? = null,
        val optionalDescriptionDesc: String? = null,
        val parentIsFocusable: Boolean? = null
    )

    fun setAccessibilityModel(accessibilityModel: AccessibilityModel) {
        binding.accessibilityModel = accessibilityModel
    }
}

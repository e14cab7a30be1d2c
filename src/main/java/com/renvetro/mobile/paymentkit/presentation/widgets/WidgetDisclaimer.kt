/*
 * Hosts a disclaimer layout inflated through data binding into this ConstraintLayout. The layout
 * gets two immutable models: one for text and icon visibility, and one for accessibility
 * descriptions and focusability. Each model is handed over by assigning it to a binding variable.
 * The two setters are independent, so they can be called in any order or repeatedly, and each call
 * replaces the previous model of that kind.
 */
package com.renvetro.mobile.paymentkit.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.renvetro.mobile.payment.R
import com.renvetro.mobile.payment.databinding.KitWidgetDisclaimerBinding

class WidgetDisclaimer @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0

) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    data class DisclaimerAccessibilityModel(
        val iconDesc: String? = null,
        val disclaimerDesc: String? = null,
        val parentIsFocusable: Boolean? = null
    ) {
        // String form uses the short model name
        override fun toString(): String =
            "AccessibilityModel(iconDesc=$iconDesc, disclaimerDesc=$disclaimerDesc, parentIsFocusable=$parentIsFocusable)"
    }

    data class DisclaimerUiModel(
        val disclaimerText: String? = "",
        val iconVisibility: Boolean? = true
    ) {
        // String form uses the short model name
        override fun toString(): String =
            "UiModel(disclaimerText=$disclaimerText, iconVisibility=$iconVisibility)"
    }

    private lateinit var binding: KitWidgetDisclaimerBinding

    init {
        val infService = Context.LAYOUT_INFLATER_SERVICE
        val inflater = context.getSystemService(infService) as LayoutInflater
        // Passing this as parent with attachToParent true adds the inflated root as a child of
        // this view, so binding is always assigned before any setter can run.
        binding = DataBindingUtil.inflate(inflater, R.layout.kit_widget_disclaimer, this, true)
    }

    fun setAccessibilityModel(model: DisclaimerAccessibilityModel) {
        binding.accessibilityModel = model
    }

    fun setUiModel(model: DisclaimerUiModel) {
        binding.uiModel = model
    }
}

/*
 * Wraps a single button inflated through data binding and accepts two models that each carry their
 * own click action. Both setters install a listener on the same widgetButton, so the action that
 * runs on click comes from whichever setter was called last. Calling setAccessibilityModel after
 * setUiModel makes the accessibility model's action win, and the reverse order makes the UI
 * model's action win.
 */
package com.renvetro.mobile.paymentkit.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.payment.R
import com.renvetro.mobile.payment.databinding.KitWidgetNonRefreshButtonBinding

class WidgetNonRefreshButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0

) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * All fields default to null. A null buttonAction makes clicks do nothing while this model
     * owns the listener.
     */
    data class NonRefreshButtonAccessibilityModel(
        val buttonDesc: String? = null,
        val buttonAction: (() -> Unit)? = null,
        val parentIsFocusable: Boolean? = null
    ) {
        // String form uses the short model name
        override fun toString(): String =
            "AccessibilityModel(buttonDesc=$buttonDesc, buttonAction=$buttonAction, parentIsFocusable=$parentIsFocusable)"
    }

    data class NonRefreshButtonUiModel(
        val buttonText: String? = "",
        val buttonAction: (() -> Unit)? = null
    ) {
        // String form uses the short model name
        override fun toString(): String =
            "UiModel(buttonText=$buttonText, buttonAction=$buttonAction)"
    }

    private lateinit var binding: KitWidgetNonRefreshButtonBinding

    init {
        val infService = Context.LAYOUT_INFLATER_SERVICE
        val inflater = context.getSystemService(infService) as LayoutInflater
        binding =
            DataBindingUtil.inflate(inflater, R.layout.kit_widget_non_refresh_button, this, true)
    }

    private fun onAccessibilityButtonClicked(model: NonRefreshButtonAccessibilityModel, view: View) {
        model.buttonAction?.invoke()
    }

    private fun onUiButtonClicked(model: NonRefreshButtonUiModel, view: View) {
        model.buttonAction?.invoke()
    }

    fun setAccessibilityModel(model: NonRefreshButtonAccessibilityModel) {
        // The description is handed to AccessibilityManager for the button before the listener and
        // binding variable are updated, and a null buttonDesc is passed through as is.
        AccessibilityManager.addAccessInfoRoleDesc(binding.widgetButton, model.buttonDesc)
        with(binding) {
            widgetButton.setOnClickListener {
                onAccessibilityButtonClicked(model, it)
            }
            accessibilityModel = model
        }
    }

    fun setUiModel(model: NonRefreshButtonUiModel) {
        with(binding) {
            uiModel = model
            // Replaces any listener set by setAccessibilityModel, though the binding's
            // accessibilityModel variable keeps its earlier value.
            widgetButton.setOnClickListener {
                onUiButtonClicked(model, it)
            }
        }
    }
}

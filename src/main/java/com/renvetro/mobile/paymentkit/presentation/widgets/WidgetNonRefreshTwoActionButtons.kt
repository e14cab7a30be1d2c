/*
 * Compound view that inflates a two-button layout into itself via data binding. It then takes a
 * UiModel holding both texts, their visibility, an optional colour and the click callbacks, plus
 * an AccessibilityModel. Each setter replaces the whole model on the binding, so a caller changing
 * one field passes a fresh instance, for example from copy().
 */
package com.renvetro.mobile.paymentkit.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.renvetro.mobile.payment.AppResources
import com.renvetro.mobile.payment.databinding.KitWidgetNonRefreshTwoActionButtonBinding

class WidgetNonRefreshTwoActionButtons
@JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    // The click actions are nullable lambdas held in a data class. Two models with different
    // lambda instances therefore compare unequal even when every text matches.
    data class UiModel(val primaryText : String? = "",
                       val primaryTextVisibility : Boolean? = false,
                       val secondaryText : String? = "",
                       val secondaryTextVisibility : Boolean? = false,
                       val secondaryTextColor : Int? = null,
                       val primaryTextAction: (() -> Unit)? = null,
                       val secondaryTextAction: (() -> Unit)? = null
    )
    data class AccessibilityModel(val roleDescSecondaryText : String? = null)

    private val binding: KitWidgetNonRefreshTwoActionButtonBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, AppResources.layout.kit_widget_non_refresh_two_action_button, this, true)
    }

    // This setter is named setAccessibilityUIModel, unlike setAccessibilityModel in the other
    // widgets, so callers must use this exact name.
    fun setAccessibilityUIModel(model : AccessibilityModel)
    {
        binding.accessibilityModel = model
    }

    fun setUiModel(model: UiModel){
        binding.uiModel = model
    }
}

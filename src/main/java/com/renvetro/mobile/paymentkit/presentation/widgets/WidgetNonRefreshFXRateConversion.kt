/*
 * Displays an FX rate conversion block whose layout is bound to two mutable models through data
 * binding. The layout is inflated into this ConstraintLayout during construction, and the
 * resulting binding is kept for later calls. Callers hand over display state with setUiModel and
 * spoken text with setAccessibilityModel. setViewsTextColor recolours the divider and three text
 * views directly, outside the bound models.
 */
package com.renvetro.mobile.paymentkit.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.renvetro.mobile.payment.R
import com.renvetro.mobile.payment.databinding.KitWidgetNonRefreshFxRateConversionBinding

class WidgetNonRefreshFXRateConversion @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding : KitWidgetNonRefreshFxRateConversionBinding

    /**
     * The binding has to be assigned here because each public method dereferences the lateinit
     * field. attachToRoot is true, so the inflated layout becomes a child of this view.
     */
    init {
        val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding =
            DataBindingUtil.inflate(inflater, R.layout.kit_widget_non_refresh_fx_rate_conversion, this, true)
    }

    /**
     * All fields are nullable vars. By default the conversion rate and divider are visible, and
     * the timer, final rate, image and tooltip are hidden.
     */
    data class UiModel(
        var fxTimerText: String? = "",
        var finalRateText: String? = "",
        var conversionRateText: String? = "",
        var fxTimerVisibility: Boolean? = false,
        var finalRateVisibility: Boolean? = false,
        var conversionRateVisibility: Boolean? = true,
        var conversionRateImgVisibility: Boolean? = false,
        var currencyIndicatorTooltipVisibility: Boolean? = false,
        var dividerVisibility : Boolean? = true)

    data class AccessibilityModel(
        var conversionRateDesc: String? = null,
        var conversionRateDescAnnouncement: String? = null,
        var finalRateDesc: String? = null,
        var timerDesc: String? = null,
        var conversionRateImgDesc: String? = null

    )

    fun setAccessibilityModel(model: AccessibilityModel) {
        binding.accessibilityModel = model
    }

    fun setUiModel(model: UiModel) {
        binding.uiModel = model
    }

    /**
     * The divider takes the colour as its background, while the timer, conversion rate and final
     * rate views take it as text colour.
     */
    fun setViewsTextColor(color : Int){
        binding.nonRefreshCurrencyDivider.setBackgroundColor(color)
        binding.nonRefreshTimer.setTextColor(color)
        binding.nonRefreshConversionRate.setTextColor(color)
        binding.nonRefreshTxtFinalRate.setTextColor((color))
    }

    data class FxTimerAccessibilityModel(
        val remainingTimeContent : String? = null,
        val secondsLeft : Long? = null,
        val secondsContent : String? = null
    )

    data class FxConversionAccessibilityModel(
        val fxRateFormatContent: String? = null,
        val isFXAnnouncementRequired : Boolean = false
    )
}

/*
 * Compound view that inflates its data-bound layout into itself and then accepts a title and
 * loader state plus matching descriptions. Inflation happens once in init. After that, setUiModel
 * and setAccessibilityModel only hand immutable models to the binding, and the layout reads its
 * values from those models.
 */
package com.renvetro.mobile.paymentkit.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.renvetro.mobile.payment.AppResources
import com.renvetro.mobile.payment.databinding.KitWidgetNonRefreshTapToRetryBinding

class WidgetNonRefreshTapToRetry @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Every field has a default, so callers can build UiModel() with only the parts they need.
     */
    data class UiModel(val title : String? = null,
                       val titleVisibility : Boolean? = false,
                       val loaderVisibility : Boolean? = false)

    data class AccessibilityModel(val titleDesc : String? = null,
                                  val loaderDesc : String? = null)

    private val binding: KitWidgetNonRefreshTapToRetryBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated layout becomes a child of this ConstraintLayout.
        // binding is a non-null val with no initializer, so it must be assigned here.
        binding = DataBindingUtil.inflate(inflater, AppResources.layout.kit_widget_non_refresh_tap_to_retry, this, true)
    }

    fun setAccessibilityModel(model : AccessibilityModel)
    {
        binding.accessibilityModel = model
    }

    fun setUiModel(model: UiModel){
        binding.uiModel = model
    }
}

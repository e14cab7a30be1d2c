/*
 * Shows up to three lines of styled text plus an optional view-or-edit link, inflated through data
 * binding into this ConstraintLayout. setUiModel hands the mutable model to the binding and wires
 * the link's click to the model's callback. The listener reads the model only at click time, so
 * assigning a new viewOrEditAction on the same instance takes effect without calling setUiModel
 * again.
 */
package com.renvetro.mobile.paymentkit.presentation.widgets

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.renvetro.mobile.payment.R
import com.renvetro.mobile.payment.databinding.KitWidgetManageLimitBinding

class WidgetManageLimit @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0

) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    /**
     * Fields are var and default to empty spans, centred gravity and a hidden link. Because the
     * data class equals includes the lambda, two models compare unequal whenever their callbacks
     * are not equal.
     */
    data class ManageLimitUiModel(
        var firstLineText: SpannableString? = SpannableString(""),
        var secondLineText: SpannableString? = SpannableString(""),
        var thirdLineText: SpannableString? = SpannableString(""),
        var viewOrEditText: SpannableString? = SpannableString(""),
        var viewGravity: Int = Gravity.CENTER,
        var viewOrEditVisibility: Boolean? = false,
        var viewOrEditAction: (() -> Unit)? = null
    ) {
        // String form uses the short model name
        override fun toString(): String =
            "UiModel(firstLineText=$firstLineText, secondLineText=$secondLineText, thirdLineText=$thirdLineText" +
                ", viewOrEditText=$viewOrEditText, viewGravity=$viewGravity, viewOrEditVisibility=$viewOrEditVisibility" +
                ", viewOrEditAction=$viewOrEditAction)"
    }

    private lateinit var binding: KitWidgetManageLimitBinding

    init {
        val infService = Context.LAYOUT_INFLATER_SERVICE
        val inflater = context.getSystemService(infService) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.kit_widget_manage_limit, this, true)
    }

    private fun onViewOrEditClicked(model: ManageLimitUiModel, view: View) {
        // A null action leaves the click with no effect.
        model.viewOrEditAction?.invoke()
    }

    fun setUiModel(model: ManageLimitUiModel) {
        with(binding) {
            uiModel = model
            // Each call installs a new listener bound to the given model, replacing the one from
            // any earlier call.
            kitTxtViewOrEdit.setOnClickListener {
                onViewOrEditClicked(model, it)
            }
        }
    }
}

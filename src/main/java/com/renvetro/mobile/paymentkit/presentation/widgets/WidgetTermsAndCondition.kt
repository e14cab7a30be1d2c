/*
 * Compound view that shows a terms-and-conditions SpannableString and wires its click and
 * accessibility role description. setUiModel passes the text through the binding.
 * setAccessibilityModel sets the role description and click listener directly on the tncText view
 * and also stores the model on the binding. Calling setAccessibilityModel again replaces the
 * earlier click listener, because a view keeps only one.
 */
package com.renvetro.mobile.paymentkit.presentation.widgets

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.payment.AppResources
import com.renvetro.mobile.payment.databinding.KitWidgetTermsConditionBinding

class WidgetTermsAndCondition @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    data class UiModel(val tnCText : SpannableString? = SpannableString(""))

    data class AccessibilityModel(val tnCDesc : String? = null,
                                  val tnCAction : (()->Unit)? = null,
                                  val parentIsFocusable : Boolean? = null)


    private val binding: KitWidgetTermsConditionBinding

    /**
     * A click runs the model's optional tnCAction; when that action is null, the tap does nothing.
     */
    private fun onTermsClicked(model : AccessibilityModel, view: View)
    {
        model.tnCAction?.invoke()
    }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, AppResources.layout.kit_widget_terms_condition, this, true)
    }

    fun setAccessibilityModel(model : AccessibilityModel)
    {
        // The listener captures this exact model instance, so a new action only takes effect after
        // another call to this method.
        model.let {
            AccessibilityManager.addAccessInfoRoleDesc(binding.tncText, model.tnCDesc)
            binding.tncText.setOnClickListener { view ->  onTermsClicked(model, view)}
        }
        binding.accessibilityModel = model
    }

    fun setUiModel(model: UiModel){
        binding.uiModel = model
    }
}

/*
 * Inflates a data-binding layout for a titled, editable description field and feeds it a display
 * model. The model can carry hint, colours, dividers, length limits, a character set and a counter
 * flag. As in the construction step, the widget records whether it was visible when built.
 * setUiModel copies that flag into the model and then assigns the model to the binding, so the
 * layout reads both the caller's settings and that flag from one object. No length or
 * character-set rule is checked here; the model's values go straight to the binding.
 */
package com.renvetro.mobile.paymentkit.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.renvetro.mobile.payment.AppResources
import com.renvetro.mobile.payment.databinding.KitWidgetNonRefreshEditableDistributedFieldBinding

class WidgetNonRefreshEditableDistributedField @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Snapshot of visibility taken while the constructor runs, after XML attributes are applied;
     * for example, android:visibility="invisible" gives false, and the value is never refreshed
     * afterwards.
     */
    private var visible = this.visibility == VISIBLE

    private lateinit var binding: KitWidgetNonRefreshEditableDistributedFieldBinding

    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToParent true makes the inflated layout this widget's child, and the init block
        // assigns the lateinit binding before any caller can reach setUiModel.
        binding = DataBindingUtil.inflate(layoutInflater, AppResources.layout.kit_widget_non_refresh_editable_distributed_field, this, true)
    }

    /**
     * Overwrites model.visibility in place, so a model shared with other code, or compared by
     * equals, carries this widget's flag after the call.
     */
    fun setUiModel(model: EditableDistributedFieldUiModel) {
        model.visibility = visible
        binding.uiModel = model
    }

    /**
     * maxLength and minLength default to null, and validCharSet and charSetType are kept as raw
     * strings; any limits or filtering they imply are applied by the bound layout, not here.
     */
    data class EditableDistributedFieldUiModel(val title: String? = null,
                                               val titleVisibility: Boolean? = false,
                                               val edtDescription: String? = null,
                                               val edtDescriptionHint: String? = null,
                                               val edtDescriptionHintColor: Int? = null,
                                               val edtDescriptionVisibility: Boolean? = false,
                                               val edtDescriptionColor: Int? = null,
                                               val topDividerVisibility: Boolean? = false,
                                               val bottomDividerVisibility: Boolean? = false,
                                               val maxLength: Int? = null,
                                               val minLength: Int? = null,
                                               val validCharSet: String? = null,
                                               val charSetType: String? = null,
                                               val counterVisibility: Boolean? = false,
                                               var visibility: Boolean? = false
                                               ) {
        /**
         * Names every property, including the hint colour and length limits, so a logged model
         * shows all values the binding receives.
         */
        override fun toString(): String {
            return "WidgetNonRefreshEditableDistributedFieldUiModel(title=$title, titleVisibility=$titleVisibility, " +
                    "edtDescription=$edtDescription, edtDescriptionHint=$edtDescriptionHint, edtDescriptionHintColor=$edtDescriptionHintColor, edtDescriptionVisibility=$edtDescriptionVisibility, " +
                    "edtDescriptionColor=$edtDescriptionColor, topDividerVisibility=$topDividerVisibility, " +
                    "bottomDividerVisibility=$bottomDividerVisibility, maxLength=$maxLength, minLength=$minLength, validCharSet=$validCharSet, " +
                    "charSetType=$charSetType, counterVisibility=$counterVisibility, visibility=$visibility)"
        }
    }

}

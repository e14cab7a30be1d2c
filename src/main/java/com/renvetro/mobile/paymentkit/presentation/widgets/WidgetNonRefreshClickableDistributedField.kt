/*
 * Inflates a data-binding layout for a titled field with an optional description, dividers, a
 * tooltip and click handlers, then hands it a display model. While the widget is being built, it
 * inflates the layout into this ConstraintLayout and records whether the view was visible at that
 * moment. setUiModel stamps that recorded flag onto the model before passing the model to the
 * binding. Later changes to the view's visibility never reach that flag.
 */
package com.renvetro.mobile.paymentkit.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.renvetro.mobile.payment.AppResources
import com.renvetro.mobile.payment.databinding.KitWidgetNonRefreshClickableDistributedFieldBinding

class WidgetNonRefreshClickableDistributedField @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Read once during construction, after the View constructor has applied any XML visibility
     * attribute, so android:visibility="gone" gives false; no shown code updates it afterwards.
     */
    private var visible = this.visibility == VISIBLE
    private lateinit var binding: KitWidgetNonRefreshClickableDistributedFieldBinding

    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as parent with attachToParent true adds the inflated layout as this
        // widget's child, and binding is set before setUiModel can be called.
        binding = DataBindingUtil.inflate(layoutInflater, AppResources.layout.kit_widget_non_refresh_clickable_distributed_field, this, true)
    }

    /**
     * Mutates the caller's model, overwriting its visibility with the recorded flag; since
     * visibility is a constructor property, this also changes the model's equals and hashCode.
     */
    fun setUiModel(model: ClickableDistributedFieldUiModel) {
        model.visibility = visible
        binding.uiModel = model
    }

    data class ClickableDistributedFieldUiModel(val title: String? = null,
                                                val titleVisibility: Boolean? = false,
                                                val description: String? = null,
                                                val descriptionVisibility: Boolean? = false,
                                                val topDividerVisibility: Boolean? = false,
                                                val bottomDividerVisibility: Boolean? = false,
                                                val titleTooltipVisibility: Boolean? = false,
                                                val clickable: Boolean? = null,
                                                val descriptionColor: Int? = null,
                                                val onClick: (() -> Unit)? = null,
                                                val tooltipOnClick: (() -> Unit)? = null,
                                                var visibility: Boolean? = false) {
        /**
         * Lists every property by name; the click lambdas print in their default object form, and
         * clickable is labelled isClickable.
         */
        override fun toString(): String {
            return "WidgetNonRefreshClickableDistributedFieldUiModel(title=$title, titleVisibility=$titleVisibility, description=$description, " +
                    "descriptionVisibility=$descriptionVisibility, topDividerVisibility=$topDividerVisibility, " +
                    "bottomDividerVisibility=$bottomDividerVisibility, titleTooltipVisibility=$titleTooltipVisibility, " +
                    "isClickable=$clickable, descriptionColor=$descriptionColor, onClick=$onClick, " +
                    "tooltipOnClick=$tooltipOnClick, visibility=$visibility)"
        }
    }
}

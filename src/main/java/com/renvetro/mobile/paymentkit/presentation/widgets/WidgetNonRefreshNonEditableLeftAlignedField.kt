/*
 * Field-style variant of the same pattern: the view inflates its own data-binding layout and
 * forwards a display model and an accessibility model to it through two setters. The display model
 * has an error text and error visibility flag where the sibling widget has an optional
 * description. The accessibility model is a plain class whose equality, hashing and string form
 * are written out by hand over its four properties.
 */
package com.renvetro.mobile.paymentkit.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.renvetro.mobile.payment.R
import com.renvetro.mobile.payment.databinding.KitWidgetNonRefreshNonEditableLeftAlignedFieldBinding

class WidgetNonRefreshNonEditableLeftAlignedField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding: KitWidgetNonRefreshNonEditableLeftAlignedFieldBinding

    init {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.kit_widget_non_refresh_non_editable_left_aligned_field,
            this,
            true
        )

    }

    /**
     * As in the sibling widget, texts default to null and visibility flags to false until a caller
     * sets them.
     */
    data class UiModel(
        val title: String? = null,
        val titleVisibility: Boolean? = false,
        val description: String? = null,
        val descriptionVisibility: Boolean? = false,
        val subDescription: String? = null,
        val subDescriptionVisibility: Boolean? = false,
        val errorText: String? = null,
        val errorVisibility: Boolean? = false,
        val topDividerVisibility: Boolean? = false,
        val bottomDividerVisibility: Boolean? = false
    )

    fun setUiModel(uiModel: UiModel) {
        binding.uiModel = uiModel
    }

    class AccessibilityModel(
        val titleDesc: String? = null,
        val descriptionDesc: String? = null,
        val subDescriptionDesc: String? = null,
        val parentIsFocusable: Boolean? = null
    ) {
        /**
         * Two instances are equal when all four properties match, with two nulls counting as a
         * match, the same rule a data class would apply.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AccessibilityModel) return false

            if (titleDesc != other.titleDesc) return false
            if (descriptionDesc != other.descriptionDesc) return false
            if (subDescriptionDesc != other.subDescriptionDesc) return false
            if (parentIsFocusable != other.parentIsFocusable) return false

            return true
        }

        /**
         * Folds the four properties in declaration order with a multiplier of 31, a null property
         * counting as 0. For example, all-null properties give 0. The fields used match those in
         * equals, so equal instances get equal hash codes.
         */
        override fun hashCode(): Int {
            var result = titleDesc?.hashCode() ?: 0
            result = 31 * result + (descriptionDesc?.hashCode() ?: 0)
            result = 31 * result + (subDescriptionDesc?.hashCode() ?: 0)
            result = 31 * result + (parentIsFocusable?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "AccessibilityModel(titleDesc=$titleDesc, descriptionDesc=$descriptionDesc, subDescriptionDesc=$subDescriptionDesc, parentIsFocusable=$parentIsFocusable)"
        }
    }

    fun setAccessibilityModel(accessibilityModel: AccessibilityModel) {
        binding.accessibilityModel = accessibilityModel
    }

}

/*
 * Shows a centered title and description row whose content comes only from two immutable models.
 * Construction inflates the data-binding layout into this ConstraintLayout, and callers then pass
 * a UiModel for text, colors, sizes and visibility and an AccessibilityModel for descriptions.
 */
package com.renvetro.mobile.paymentkit.presentation.widgets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.renvetro.mobile.payment.AppResources
import com.renvetro.mobile.payment.databinding.KitWidgetNonRefreshNonEditableCenteredFieldBinding

class WidgetNonRefreshNonEditableCenteredField @JvmOverloads constructor(
    val mContext: Context?, mAttrs: AttributeSet? = null, mDefStyleAttr: Int = 0
) : ConstraintLayout(mContext!!, mAttrs, mDefStyleAttr) {

    /**
     * Generated binding for the inflated layout, assigned only inside init, so calling a setter
     * when inflation did not run throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: KitWidgetNonRefreshNonEditableCenteredFieldBinding

    init {
        if (mContext != null) {
            val inflater =
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // With this as the parent and attachToParent set to true, the inflated views become
            // children of this layout.
            mBinding = DataBindingUtil.inflate(
                inflater,
                AppResources.layout.kit_widget_non_refresh_non_editable_centered_field,
                this,
                true
            )
        }
    }

    /**
     * Each setter hands the whole model to the binding's generated variable, so a new instance
     * replaces the previous one instead of merging fields.
     */
    fun setAccessibilityModel(model: WidgetNonRefreshNonEditableCenteredField.AccessibilityModel) = mBinding.setAccessibilityModel(model)
    fun setUiModel(model: WidgetNonRefreshNonEditableCenteredField.UiModel) = mBinding.setUiModel(model)


    data class AccessibilityModel(
        val titleDesc: String? = null,
        val descriptionDesc: String? = null
    )

    /**
     * All fields are nullable; the visibility flags default to false and the rest to null.
     */
    data class UiModel(
        val title: String? = null,
        val titleVisibility: Boolean? = false,
        val titleColor: Int? = null,
        val titleTopMargin: Int? = null,
        val description: String? = null,
        val descriptionVisibility: Boolean? = false,
        val descriptionColor: Int? = null,
        val descriptionSize: Int? = null,
        val descriptionTypeface: Typeface? = null,
        val descriptionMaxLine: Int? = null,
        val topDividerVisibility: Boolean? = false,
        val bottomDividerVisibility: Boolean? = false
    )
}

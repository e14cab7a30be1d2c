/*
 * Shows a row that spreads a title, description, sub-description, timer and tooltip across the
 * layout, all driven by two immutable models. Construction inflates the data-binding layout into
 * this ConstraintLayout; callers then push a UiModel for content and visibility and an
 * AccessibilityModel for descriptions and parent focusability, each replacing the previous model.
 */
package com.renvetro.mobile.paymentkit.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.renvetro.mobile.payment.AppResources
import com.renvetro.mobile.payment.databinding.KitWidgetNonRefreshNonEditableDistributedFieldBinding

class WidgetNonRefreshNonEditableDistributedField @JvmOverloads constructor(
    mContext: Context?, mAttrs: AttributeSet? = null, mDefStyleAttr: Int = 0
) : ConstraintLayout(mContext!!, mAttrs, mDefStyleAttr) {

    private lateinit var mBinding: KitWidgetNonRefreshNonEditableDistributedFieldBinding

    init {
        val inflater = mContext!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToParent is true, so the inflated views are added under this layout, and the
        // returned binding is kept for the setters below.
        mBinding = DataBindingUtil.inflate(
            inflater, AppResources.layout.kit_widget_non_refresh_non_editable_distributed_field, this, true
        )
    }

    /**
     * Both setters read mBinding, so they are usable only after init has assigned it.
     */
    fun setAccessibilityModel(model: AccessibilityModel) = mBinding.setAccessibilityModel(model)
    fun setUiModel(model: UiModel) = mBinding.setUiModel(model)

    /**
     * All fields default to null, including parentIsFocusable, which therefore stays unset unless
     * a caller provides it.
     */
    data class AccessibilityModel(
        val titleDesc: String? = null,
        val descriptionDesc: String? = null,
        val subDescriptionDesc: String? = null,
        val timerTextDesc: String? = null,
        val parentIsFocusable: Boolean? = null
    )

    /**
     * The visibility flags default to false and timerProgress defaults to 0, while
     * toolTipClickAction is an optional callback held in the model and null unless supplied.
     */
    data class UiModel(
        val title: String? = null,
        val titleVisibility: Boolean? = false,
        val description: String? = null,
        val descriptionVisibility: Boolean? = false,
        val subDescription: String? = null,
        val subDescriptionVisibility: Boolean? = false,
        val topDividerVisibility: Boolean? = false,
        val bottomDividerVisibility: Boolean? = false,
        val timerProgress: Int? = 0,
        val timerText: String? = null,
        val timerGroupVisibility: Boolean? = false,
        val timerTextVisibility: Boolean? = false,
        val timerProgressBarVisibility: Boolean? = false,
        val toolTipText: String? = null,
        val toolTipVisibility: Boolean? = false,
        val toolTipClickAction: (() -> Unit)? = null
    )
}

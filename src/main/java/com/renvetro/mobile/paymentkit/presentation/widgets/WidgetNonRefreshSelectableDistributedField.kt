/*
 * Hosts a data-bound row layout inside a ConstraintLayout and feeds it two models: UiModel for
 * content and AccessibilityModel for spoken descriptions. The constructor inflates the layout into
 * this view and records whether the view started out visible. setUiModel then copies that recorded
 * flag into the model before handing it to the binding, so any visibility the caller set in the
 * model is replaced.
 */
package com.renvetro.mobile.paymentkit.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.renvetro.mobile.payment.R
import com.renvetro.mobile.payment.databinding.KitWidgetNonRefreshSelectableDistributedFieldBinding

/**
 * The context is null-asserted, so passing null throws NullPointerException during construction.
 */
class WidgetNonRefreshSelectableDistributedField @JvmOverloads constructor(
    mContext: Context?, mAttrs: AttributeSet? = null,
    mDefStyleAttr: Int = 0
) : ConstraintLayout(mContext!!, mAttrs, mDefStyleAttr) {
    private lateinit var binding: KitWidgetNonRefreshSelectableDistributedFieldBinding
    /**
     * This is captured once in init, so later visibility changes on this view are not reflected
     * here.
     */
    var viewVisibility: Boolean? = false

    init {
        //check the visibility parent view
        viewVisibility = visibility == VISIBLE
        val inflater = mContext!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing attachToParent as true adds the inflated layout as a child of this view. Because
        // binding is assigned here, both setters can be called any time after construction.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.kit_widget_non_refresh_selectable_distributed_field,
            this,
            true
        )
    }

    fun setAccessibilityModel(model: AccessibilityModel) {
        binding.accessibilityModel = model
    }

    fun setUiModel(model: UiModel) {
        //set the visibility to parent view visibility
        model.visibility = viewVisibility
        binding.uiModel = model
    }

    data class UiModel(
        val title: String? = null,
        val titleVisibility: Boolean? = false,

        val description: String? = null,
        val descriptionVisibility: Boolean? = false,

        val subDescription: String? = null,
        val subDescriptionVisibility: Boolean? = false,
        val subDescriptionStyle: Int? = R.style.kitFieldStyleLightGrey_16size,

        val additionalInfo: String? = null,
        val additionalInfoVisibility: Boolean? = false,

        val topDividerVisibility: Boolean? = false,
        val bottomDividerVisibility: Boolean? = false,
        val isClickable: Int? = null,

        val descriptionColor: Int? = null,
        val onClick: (() -> Unit)? = null,
        var visibility: Boolean? = false
    )

    data class AccessibilityModel(
        val titleDesc: String? = null,
        val descriptionDesc: String? = null,
        val subDescriptionDesc: String? = null,
        val additionalInfoDesc: String? = null,
        val clickActionInfoDesc: String? = null,
        val infoRoleDesc: String? = null,
        val parentIsFocusable: Boolean? = null
    )
}

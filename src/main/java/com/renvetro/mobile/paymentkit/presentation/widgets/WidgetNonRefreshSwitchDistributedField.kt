/*
 * Builds a row with a toggle switch by inflating a data-bound layout into this ConstraintLayout.
 * setUiModel overwrites the model's visibility with the flag recorded at construction, then hands
 * the model to the binding.
 */
package com.renvetro.mobile.paymentkit.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.renvetro.mobile.payment.R
import com.renvetro.mobile.payment.databinding.KitWidgetNonRefreshSwitchDistributedFieldBinding

class WidgetNonRefreshSwitchDistributedField @JvmOverloads constructor(
    mContext: Context?, mAttrs: AttributeSet? = null,
    mDefStyleAttr: Int = 0
) : ConstraintLayout(mContext!!, mAttrs, mDefStyleAttr) {
    private lateinit var binding: KitWidgetNonRefreshSwitchDistributedFieldBinding
    /**
     * Property initializers run before the following init block, so this reads the visibility left
     * by the superclass constructor. It is never updated afterwards.
     */
    private var visible: Boolean = visibility == VISIBLE

    init {
        val inflater = mContext!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.kit_widget_non_refresh_switch_distributed_field,
            this,
            true
        )
    }

    fun setUiModel(model: SwitchUiModel) {
        //set the visibility to parent view visibility
        model.visibility = visible
        binding.uiModel = model
    }

    data class SwitchUiModel(
        val title: String? = null,
        val titleVisibility: Boolean? = false,

        val switchViewVisibility: Boolean? = false,
        val isSwitchOn: Boolean? = false,
        @get:JvmName("getIsSwitchDisabled") val isSwitchDisabled: Boolean? = false,
        val switchChangeAction: ((Boolean) -> Unit)? = null,

        val topDividerVisibility: Boolean? = false,
        val bottomDividerVisibility: Boolean? = false,
        var visibility : Boolean? = false

    )
}

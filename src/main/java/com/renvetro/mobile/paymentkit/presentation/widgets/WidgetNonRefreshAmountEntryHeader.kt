/*
 * Builds a compound view that pairs a header bar with an account section showing an account number
 * and available balance, all inflated from one data-bound layout. Callers fill it through setters:
 * setUiModel hands data to the account section and, when isAnbaoEnabled is true, restyles both
 * parts. setAccessibility reads back the account section's uiModel and the header's drop-down
 * flag, so it should run after setUiModel and setHeaderDropDownMode. One AccessibilityModel
 * instance is shared: its fields are filled step by step and the whole object is pushed to the
 * account section each time.
 */
package com.renvetro.mobile.paymentkit.presentation.widgets

import accessibility.AccessibilityManager2 as AccessibilityHandler
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.views.CitiHeaderView
import com.renvetro.mobile.payment.R
import com.renvetro.mobile.payment.databinding.KitWidgetNonRefreshAmountentryHeaderBinding
import com.renvetro.mobile.paymentkit.common.extensions.expandLeadingCurrency
import com.renvetro.mobile.paymentkit.common.extensions.maskAccountFormat

class WidgetNonRefreshAmountEntryHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned in init, so every method can use it once the view is constructed.
     */
    private lateinit var binding: KitWidgetNonRefreshAmountentryHeaderBinding
    /**
     * Mutated in place by setAccessibility and updateAccessibilityDescriptions, so values written
     * by one call stay when the other pushes the model again.
     */
    private val accessibilityModel = AccessibilityModel()
    private var accessibilityManager: AccessibilityHandler? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this with attachToParent true makes the inflated layout a child of this
        // ConstraintLayout and returns its binding.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.kit_widget_non_refresh_amountentry_header,
            this, true
        )
    }

    /**
     * Sets only accountNumberDesc on the shared model, then pushes the whole model, so any
     * avblBalanceDesc already stored is sent along with it.
     */
    private fun updateAccessibilityDescriptions(
        textOnView: String,
        maskedSymbol: String,
        accountNumberFormat: String
    ) {
        accessibilityModel.accountNumberDesc =
            textOnView.maskAccountFormat(maskedSymbol, accountNumberFormat)
        setAccessibilityModel(accessibilityModel)
    }

    /**
     * Makes the header transparent with white icon and title, gives the account card a white
     * background, and greys out the balance label and value.
     */
    private fun applyHeaderStyling() {
        binding.apply {
            kitWidgetNonRefreshHeader.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
            kitWidgetNonRefreshHeader.setChangeIconColor(true)
            kitWidgetNonRefreshHeader.setHeaderIconColor(
                ContextCompat.getColor(
                    context,
                    R.color.globalWhite
                )
            )
            kitWidgetNonRefreshHeader.setHeaderTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.globalWhite
                )
            )

            kitUtilNonRefreshAccountHolder.root.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.globalWhite
                )
            )
            // The 0dp margin is used for top and bottom, and the 10dp value serves as both the
            // left and right margin and the padding on all four sides.
            val margin = resources.getDimension(R.dimen.size0dp).toInt()
            val padding = resources.getDimension(R.dimen.size10dp).toInt()
            (kitUtilNonRefreshAccountHolder.utilFromAccountParent.layoutParams as LayoutParams).apply {
                setMargins(padding, margin, padding, margin)
                kitUtilNonRefreshAccountHolder.utilFromAccountParent.setPadding(
                    padding,
                    padding,
                    padding,
                    padding
                )
                // Assigning the params back requests a new layout, which is what applies the
                // changed margins.
                kitUtilNonRefreshAccountHolder.utilFromAccountParent.layoutParams = this
            }
            kitUtilNonRefreshAccountHolder.utilAccountNumberField.setTextAppearance(R.style.EnterAmountAccNoAngbaoStyle)
            kitUtilNonRefreshAccountHolder.utilAvailableBalanceLabel.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.citiGreyLight
                )
            )
            kitUtilNonRefreshAccountHolder.utilAvailableBalanceField.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.citiGreyLight
                )
            )
        }
    }

    fun setLeftActionIconVisible(isShow: Boolean) {
        binding.kitWidgetNonRefreshHeader.headerLeftActionIcon.visibility =
            if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Clickability of the centre section follows the drop-down flag; setAccessibility later reads
     * isDropDownRequired to choose the centre section's role.
     */
    fun setHeaderDropDownMode(isShow: Boolean) {
        binding.kitWidgetNonRefreshHeader.setDropDownRequired(isShow)
        binding.kitWidgetNonRefreshHeader.centerSecLL.isClickable = isShow
    }

    fun setRightActionIconVisible(isShow: Boolean) {
        binding.kitWidgetNonRefreshHeader.headerRightActionIcon.visibility =
            if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * These getters return the live views, so callers can attach click listeners or change them
     * directly.
     */
    fun getHeaderLeftActionIcon(): ImageView {
        return binding.kitWidgetNonRefreshHeader.headerLeftActionIcon
    }

    fun getHeaderRightActionIcon(): ImageView {
        return binding.kitWidgetNonRefreshHeader.headerRightActionIcon
    }

    fun getHeaderView(): CitiHeaderView {
        return binding.kitWidgetNonRefreshHeader
    }

    /**
     * Sets descriptions and a button role on both header icons, then builds the account and
     * balance descriptions from the account section's current uiModel.
     */
    fun setAccessibility(
        accessibilityManager: AccessibilityHandler,
        accessibilityModel: HeaderAmountEntryAccessibilityModel
    ) {
        this.accessibilityManager = accessibilityManager
        binding.kitWidgetNonRefreshHeader.headerLeftActionIcon.contentDescription =
            accessibilityModel.leftBtn
        AccessibilityManager.addAccessInfoRoleDesc(
            binding.kitWidgetNonRefreshHeader.headerLeftActionIcon,
            accessibilityModel.button
        )
        binding.kitWidgetNonRefreshHeader.headerRightActionIcon.contentDescription =
            accessibilityModel.close
        AccessibilityManager.addAccessInfoRoleDesc(
            binding.kitWidgetNonRefreshHeader.headerRightActionIcon,
            accessibilityModel.button
        )
        // With a drop-down the centre announces a button role; without one it is made
        // non-clickable but still focusable, so a screen reader can still reach the title.
        if (binding.kitWidgetNonRefreshHeader.isDropDownRequired) {
            binding.kitWidgetNonRefreshHeader.setButtonRoleText(accessibilityModel.button)
        } else {
            binding.kitWidgetNonRefreshHeader.centerSecLL.isClickable = false
            binding.kitWidgetNonRefreshHeader.centerSecLL.isFocusable = true
        }
        binding.kitUtilNonRefreshAccountHolder.utilFromAccountParent.isFocusable = true
        // Runs only when the account number, mask symbol and format are all non-null; otherwise
        // accountNumberDesc keeps whatever value it had before.
        binding.kitUtilNonRefreshAccountHolder.uiModel?.accountNumberText?.let { accountNumber ->
            accessibilityModel.maskedSymbol?.let { maskedSymbol ->
                accessibilityModel.accountNumberFormat?.let { accountNumberFormat ->
                    updateAccessibilityDescriptions(
                        accountNumber, maskedSymbol, accountNumberFormat
                    )
                }
            }
        }
        // The balance description is taken from the uiModel text, not from the field set by
        // setAvailableBalance.
        this.accessibilityModel.avblBalanceDesc =
            binding.kitUtilNonRefreshAccountHolder.uiModel?.availableBalanceText.toString().expandLeadingCurrency()
        setAccessibilityModel(this.accessibilityModel)
    }

    /**
     * Replaces the model shown by the account section; the instance held in accessibilityModel is
     * left as it is.
     */
    fun setAccessibilityModel(accessibilityModel: AccessibilityModel) {
        binding.kitUtilNonRefreshAccountHolder.setAccessibilityModel(accessibilityModel)
    }

    /**
     * These setters write straight into the text fields and leave the uiModel unchanged, so
     * setAccessibility will not pick up text set here.
     */
    fun setAccountNumber(accountNumber: String?) {
        binding.kitUtilNonRefreshAccountHolder.utilAccountNumberField.text = accountNumber
    }

    fun setAvailableBalance(availableBalance: String?) {
        binding.kitUtilNonRefreshAccountHolder.utilAvailableBalanceField.text = availableBalance
    }

    fun setAvailableBalanceLabel(availableBalanceLabel: String?) {
        binding.kitUtilNonRefreshAccountHolder.utilAvailableBalanceLabel.text =
            availableBalanceLabel
    }

    /**
     * image is a drawable resource ID passed to setImageResource.
     */
    fun setHeaderRightActionIcon(image: Int) {
        binding.kitWidgetNonRefreshHeader.headerRightActionIcon.setImageResource(image)

    }

    fun setHeaderTitleText(headerTitleText: String?) {
        binding.kitWidgetNonRefreshHeader.setHeaderTitleText(headerTitleText)
    }

    fun setUiModel(uiModel: UiModel) {
        binding.let {
            it.kitUtilNonRefreshAccountHolder.setUiModel(uiModel)
            // A null flag counts as false. Styling is applied again on each enabled call and is
            // never undone when a later model is not enabled.
            if (uiModel.isAnbaoEnabled == true) {
                applyHeaderStyling()
            }
        }
    }

    data class AccessibilityModel(
        var accountNumberDesc: String? = null,
        var avblBalanceDesc: String? = null,
        val availableBalanceLabelDesc: String? = null
    )

    data class UiModel(
        var accountNumberText: String? = null,
        var availableBalanceLabelText: String? = null,
        var availableBalanceText: String? = null,
        val isAnbaoEnabled: Boolean? = null
    )

    /**
     * This class is used to provide accessibility content descriptions for elements within the header amount entry.
     *
     * @property leftBtn Accessibility content description for the left button.
     * @property accountNumberFormat Accessibility content description for the account number format.
     * @property avblBalance Accessibility content description for the available balance.
     * @property button Accessibility content description for the button.
     * @property sourceAccountButton Accessibility content description for the source account button.
     * @property close Accessibility content description for the close button.
     * @property maskedSymbol Accessibility content description for the masked symbol.
     * @property availableBalanceLabel Accessibility content description for the available balance label.
     */
    data class HeaderAmountEntryAccessibilityModel(
        val leftBtn: String? = null,
        val accountNumberFormat: String? = null,
        val avblBalance: String? = null,
        val button: String? = null,
        val sourceAccountButton: String? = null,
        val close: String? = null,
        val maskedSymbol: String? = null,
        val availableBalanceLabel: String? = null
    )
}

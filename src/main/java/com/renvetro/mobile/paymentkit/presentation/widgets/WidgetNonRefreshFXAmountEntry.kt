/*
 * Joins a sender amount input, a receiver amount input and an FX rate strip, all inflated from one
 * layout, into a single view whose public methods forward to those three child widgets. Each
 * sender or receiver method calls the matching method on its own input. The FX strip is fed
 * through two shared models, uiModel and accessibilityModel. Each setter changes some fields and
 * then pushes the whole model again, so fields set by earlier calls stay in place. setFXRate
 * stores the currencies and rate text that the spoken rate sentence reuses, so it must run before
 * a rate can be announced.
 */
package com.renvetro.mobile.paymentkit.presentation.widgets

import accessibility.AccessibilityManager2
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.renvetro.mobile.payment.R
import com.renvetro.mobile.payment.databinding.KitWidgetNonRefreshFxAmountEntryBinding
import com.renvetro.mobile.paymentkit.common.extensions.currencyDisplayName
import kotlinx.coroutines.flow.Flow

@Suppress(
    "MemberVisibilityCanBePrivate",
    "unused",
    "RedundantVisibilityModifier",
)
public class WidgetNonRefreshFXAmountEntry @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * These three fields are written together by setFXRate, and only when the rate and both codes
     * are non-null. announceFXRate reads them back. A later call with a null input leaves the
     * earlier values here.
     */
    private var sourceCurrency: String? = null
    private var destinationCurrency: String? = null
    private var fxRateText: String? = null

    /**
     * This one instance is mutated by setFXVisible, setFXRate and setFxTime. Each pushes it whole,
     * so a call keeps what the others set.
     */
    private val uiModel = WidgetNonRefreshFXRateConversion.UiModel()
    /**
     * Holds the timer description and the conversion-rate descriptions that are pushed to the FX
     * strip.
     */
    private val accessibilityModel = WidgetNonRefreshFXRateConversion.AccessibilityModel()
    private lateinit var binding: KitWidgetNonRefreshFxAmountEntryBinding

    init {
        // With attachToRoot true, the layout's children are added to this ConstraintLayout itself.
        // Because binding is assigned here, it is set before any public method can run.
        binding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.kit_widget_non_refresh_fx_amount_entry,
            this,
            true,
        )
    }

    private fun applyFXAccessibility(
        accessibilityManager: AccessibilityManager2,
        accessibilityModel: WidgetNonRefreshFXRateConversion.FxConversionAccessibilityModel?,
    ) {
        // Nothing happens when accessibility is off or no model is given. In either case the
        // strip's descriptions stay as they were.
        if (accessibilityManager.isAccessibilityEnabled() && accessibilityModel != null) {
            // A null format means there is no template to fill, so nothing is announced.
            accessibilityModel.fxRateFormatContent?.let {
                announceFXRate(
                    it,
                    accessibilityModel.isFXAnnouncementRequired,
                )
            }
        }
    }

    private fun announceFXRate(
        mFxRateFormat: String,
        isFXAnnouncementRequired: Boolean,
    ) {
        // Build the FX rate sentence from the fxValue format
        val stringFormat = context.getString(R.string.fxValue)
        // The fxValue format is used again here, this time with currency display names instead of
        // the raw codes that setFXRate shows on screen.
        val fxRateSentenceForDisplay = String.format(
            stringFormat,
            sourceCurrency.currencyDisplayName(),
            fxRateText,
            destinationCurrency.currencyDisplayName(),
        )

        val splitChar = "\u21C4"

        // Divide into two parts around conversion symbol
        val data = fxRateSentenceForDisplay.split(splitChar)

        // The sentence must contain splitChar, and a rate must have been stored. For example, "A
        // splitChar B" splits into ["A ", " B"]. Any pieces after the second one are ignored. If
        // fxRateText is null, TextUtils.isEmpty is true and nothing is set.
        if (data.size >= 2 && !TextUtils.isEmpty(fxRateText)) {
            // Example: the template "[source_currency] to [destination_currency]" with data ["A ",
            // " B"] becomes "A  to  B". The spaces next to splitChar are kept.
            var fxRateFormatForAccessibility = mFxRateFormat
            // Replace and format the final message
            fxRateFormatForAccessibility =
                fxRateFormatForAccessibility.replace("[source_currency]", data[0])
            fxRateFormatForAccessibility =
                fxRateFormatForAccessibility.replace("[destination_currency]", data[1])

            // The description is pushed in every case, whether or not an announcement is also
            // needed.
            accessibilityModel.conversionRateDesc = fxRateFormatForAccessibility

            binding.kitWidgetNonRefreshFx.setAccessibilityModel(accessibilityModel)

            // The model is pushed a second time so the strip also receives the announcement text.
            // When no announcement is needed, conversionRateDescAnnouncement keeps whatever value
            // it had before.
            if (isFXAnnouncementRequired) {
                accessibilityModel.conversionRateDescAnnouncement = fxRateFormatForAccessibility
                binding.kitWidgetNonRefreshFx.setAccessibilityModel(accessibilityModel)
            }
        }
    }

    public fun clearReceiverAmount() {
        binding.kitWidgetNonRefreshRecieverInput.clearAmount()
    }

    public fun clearSenderAmount() {
        binding.kitWidgetNonRefreshSenderInput.clearAmount()
    }

    public fun setReceiverEnabled(isEnable: Boolean) {
        binding.kitWidgetNonRefreshRecieverInput.setAmountEnabled(isEnable)
    }

    public fun setReceiverFromRnc(isFromRNC: Boolean) {
        binding.kitWidgetNonRefreshRecieverInput.setFromRnc(isFromRNC)
    }

    public fun setSenderEnabled(isEnable: Boolean) {
        binding.kitWidgetNonRefreshSenderInput.setAmountEnabled(isEnable)
    }

    public fun setSenderFromRnc(isFromRNC: Boolean) {
        binding.kitWidgetNonRefreshSenderInput.setFromRnc(isFromRNC)
    }

    /** While an amount is being worked out, its field is hidden. */
    public fun setSenderShimmer(isShow: Boolean) {
        // The flag is the inverse of setSenderLabelVisible: passing true here hides the amount.
        binding.kitWidgetNonRefreshSenderInput.setAmountVisible(!isShow)
    }

    public fun setReceiverShimmer(isShow: Boolean) {
        binding.kitWidgetNonRefreshRecieverInput.setAmountVisible(!isShow)
    }

    public fun getReceiverAmount(): String {
        return binding.kitWidgetNonRefreshRecieverInput.getAmount()
    }

    public fun getReceiverAmountField(): WidgetAmountEditText {
        return binding.kitWidgetNonRefreshRecieverInput.getTransAmtView()
    }

    public fun getReceiverCurrencyCode(): String? {
        return binding.kitWidgetNonRefreshRecieverInput.getCurrencyCode()
    }

    /**
     * Both the error and input-finished streams come straight from the input, and each emits
     * String values.
     */
    public fun getReceiverErrorChecker(): Flow<String> {
        return binding.kitWidgetNonRefreshRecieverInput.getErrorInputErrorChecker()
    }

    public fun getReceiverInputChecker(): Flow<String> {
        return binding.kitWidgetNonRefreshRecieverInput.getInputFinishCheckedForAmountFx()
    }

    public fun getSenderAmount(): String {
        return binding.kitWidgetNonRefreshSenderInput.getAmount()
    }

    public fun getSenderAmountField(): WidgetAmountEditText {
        return binding.kitWidgetNonRefreshSenderInput.getTransAmtView()
    }

    public fun getSenderCurrencyCode(): String? {
        return binding.kitWidgetNonRefreshSenderInput.getCurrencyCode()
    }

    public fun getSenderErrorChecker(): Flow<String> {
        return binding.kitWidgetNonRefreshSenderInput.getErrorInputErrorChecker()
    }

    public fun getSenderInputChecker(): Flow<String> {
        return binding.kitWidgetNonRefreshSenderInput.getInputFinishCheckedForAmountFx()
    }

    /**
     * Only the timer visibility changes. The rate and timer text already in uiModel are pushed
     * again unchanged.
     */
    public fun setFxVisible(isShow: Boolean) {
        uiModel.fxTimerVisibility = isShow
        binding.kitWidgetNonRefreshFx.setUiModel(uiModel)
    }

    public fun setReceiverLabelVisible(isShow: Boolean) {
        binding.kitWidgetNonRefreshRecieverInput.setAmountVisible(isShow)
    }

    public fun setReceiverErrorVisible(isShow: Boolean) {
        binding.kitWidgetNonRefreshRecieverInput.setErrorVisible(isShow)
    }

    public fun setReceiverSymbolVisible(isShow: Boolean) {
        // The name says symbol, but the value goes to setTapToRetryVisible on the receiver input.
        binding.kitWidgetNonRefreshRecieverInput.setTapToRetryVisible(isShow)
    }

    public fun setSenderLabelVisible(isShow: Boolean) {
        binding.kitWidgetNonRefreshSenderInput.setAmountVisible(isShow)
    }

    public fun setSenderErrorVisible(isShow: Boolean) {
        binding.kitWidgetNonRefreshSenderInput.setErrorVisible(isShow)
    }

    public fun setSenderSymbolVisible(isShow: Boolean) {
        binding.kitWidgetNonRefreshSenderInput.setTapToRetryVisible(isShow)
    }

    /**
     * This is a public entry to applyFXAccessibility. It relies on setFXRate having stored a rate;
     * before that, fxRateText is null and nothing is announced.
     */
    public fun setFXAccessibility(
        accessibilityManager: AccessibilityManager2,
        model: WidgetNonRefreshFXRateConversion.FxConversionAccessibilityModel? = null,
    ) {
        applyFXAccessibility(accessibilityManager, model)
    }

    public fun setFXRate(
        fxRate: Double?,
        sourceCurrencyCode: String?,
        destinationCurrencyCode: String?,
        accessibilityManager: AccessibilityManager2? = null,
        model: WidgetNonRefreshFXRateConversion.FxConversionAccessibilityModel? = null,
    ) {
        // The rate row is made visible even when the text below ends up empty.
        uiModel.conversionRateVisibility = true
        // If any input is null, the stored currencies and rate text are left untouched and only
        // the visible text is cleared.
        val text = if (
            fxRate == null ||
                sourceCurrencyCode == null ||
                destinationCurrencyCode == null
        ) {
            null
        } else {
            val stringFormat = context.getString(R.string.fxValue)
            sourceCurrency = sourceCurrencyCode
            destinationCurrency = destinationCurrencyCode
            // This is Double.toString, so 1.25 becomes "1.25". The displayed rate below is
            // formatted through the resource format instead.
            fxRateText = fxRate.toString()
            String.format(stringFormat, sourceCurrencyCode, fxRate, destinationCurrencyCode)
         }
        // A null text shows as an empty string, not as the word "null".
        uiModel.conversionRateText = text ?: ""
        binding.kitWidgetNonRefreshFx.setUiModel(uiModel)

        // The accessibility update runs only when a manager is passed, and it runs after the
        // fields above have been stored.
        accessibilityManager?.let {
            setFXAccessibility(accessibilityManager, model)
        }
    }

    public fun setFXTimerAccessibility(
        accessibilityManager: AccessibilityManager2,
        model: WidgetNonRefreshFXRateConversion.FxTimerAccessibilityModel? = null,
    ) {
        // The timer description is built only with accessibility on and a timer model present.
        // Otherwise the earlier timerDesc stays.
        if (accessibilityManager.isAccessibilityEnabled() && model != null) {
            // The three model values fill accessibility_refresh_timer_format in the order
            // remaining-time text, seconds left, seconds text.
            accessibilityModel.timerDesc = context.getString(
                R.string.accessibility_refresh_timer_format,
                model.remainingTimeContent,
                model.secondsLeft,
                model.secondsContent,
            )
            binding.kitWidgetNonRefreshFx.setAccessibilityModel(accessibilityModel)
        }
    }

    public fun setFxDividerViewsColor(color: Int) {
        binding.kitWidgetNonRefreshFx.setViewsTextColor(color)
    }

    public fun setFxTime(
        time: String?,
        accessibilityManager: AccessibilityManager2? = null,
        model: WidgetNonRefreshFXRateConversion.FxTimerAccessibilityModel? = null,
    ) {
        // The accessibility description is updated before the visible timer text is pushed.
        if (accessibilityManager != null) {
            setFXTimerAccessibility(accessibilityManager, model)
        }
        // A null time is passed to the strip as is, with no conversion to an empty string.
        uiModel.fxTimerText = time
        binding.kitWidgetNonRefreshFx.setUiModel(uiModel)
    }

    public fun setReceiverAccessibility(accessibilityManager: AccessibilityManager2) {
        binding.kitWidgetNonRefreshRecieverInput.setAccessibility(accessibilityManager)
    }

    public fun setReceiverAmount(amount: String?) {
        binding.kitWidgetNonRefreshRecieverInput.setAmount(amount)
    }

    public fun setReceiverAmountMaxLength(maxLength: Int?) {
        binding.kitWidgetNonRefreshRecieverInput.setAmountMaxLength(maxLength)
    }

    /**
     * A null amount is skipped, so the receiver field keeps its current value. setReceiverAmount,
     * by contrast, passes null through.
     */
    public fun setReceiverAmountWithPreProcessCall(amount: String?) {
        amount?.let {
            binding.kitWidgetNonRefreshRecieverInput.setAmountWithPreProcessCall(it)
        }
    }

    public fun setReceiverCountry(country: String?) {
        binding.kitWidgetNonRefreshRecieverInput.setCountryCode(country)
    }

    public fun setReceiverCurrencyCode(currencyCode: String?) {
        binding.kitWidgetNonRefreshRecieverInput.setCurrencyCode(currencyCode)
    }

    public fun setReceiverErrorMessage(errorMsg: String?) {
        binding.kitWidgetNonRefreshRecieverInput.setErrorMessage(errorMsg)
    }

    public fun setReceiverTitle(title: String?) {
        binding.kitWidgetNonRefreshRecieverInput.setTitle(title)
    }

    public fun setReceiverViewColor(color: Int) {
        binding.kitWidgetNonRefreshRecieverInput.setViewsColor(color)
    }

    /**
     * Sets the receiver input's decimal count. Together with the separator setters it controls how
     * amounts are written in the field.
     */
    public fun setRecieverDecimalCount(decimalCount: Int) {
        binding.kitWidgetNonRefreshRecieverInput.setDecimalCount(decimalCount)
    }

    public fun setRecieverDecimalMarker(decimalMarker: String?) {
        binding.kitWidgetNonRefreshRecieverInput.setDecimalMarker(decimalMarker)
    }

    public fun setRecieverThousandSeparator(thousandSeparator: String?) {
        binding.kitWidgetNonRefreshRecieverInput.setThousandSeparator(thousandSeparator)
    }

    public fun setSenderAccessibility(accessibilityManager: AccessibilityManager2) {
        binding.kitWidgetNonRefreshSenderInput.setAccessibility(accessibilityManager)
    }

    public fun setSenderAmount(amount: String?) {
        binding.kitWidgetNonRefreshSenderInput.setAmount(amount)
    }

    public fun setSenderAmountMaxLength(maxLength: Int?) {
        binding.kitWidgetNonRefreshSenderInput.setAmountMaxLength(maxLength)
    }

    /**
     * The same null handling as the receiver version: a null amount is skipped and the input is
     * left unchanged.
     */
    public fun setSenderAmountWithPreProcessCall(amount: String?) {
        amount?.let {
            binding.kitWidgetNonRefreshSenderInput.setAmountWithPreProcessCall(it)
        }
    }

    public fun setSenderCountry(country: String?) {
        binding.kitWidgetNonRefreshSenderInput.setCountryCode(country)
    }

    public fun setSenderCurrencyCode(currencyCode: String?) {
        binding.kitWidgetNonRefreshSenderInput.setCurrencyCode(currencyCode)
    }

    public fun setSenderDecimalCount(decimalCount: Int) {
        binding.kitWidgetNonRefreshSenderInput.setDecimalCount(decimalCount)
    }

    public fun setSenderDecimalMarker(decimalMarker: String?) {
        binding.kitWidgetNonRefreshSenderInput.setDecimalMarker(decimalMarker)
    }

    public fun setSenderErrorMessage(errorMsg: String?) {
        binding.kitWidgetNonRefreshSenderInput.setErrorMessage(errorMsg)
    }

    /**
     * Only the sender side has a field-color setter. The receiver offers only
     * setReceiverViewColor.
     */
    public fun setSenderFieldColor(color: Int) {
        binding.kitWidgetNonRefreshSenderInput.setFieldColor(color)
    }

    public fun setSenderThousandSeparator(thousandSeparator: String?) {
        binding.kitWidgetNonRefreshSenderInput.setThousandSeparator(thousandSeparator)
    }

    public fun setSenderTitle(title: String?) {
        binding.kitWidgetNonRefreshSenderInput.setTitle(title)
    }

    public fun setSenderViewColor(color: Int) {
        binding.kitWidgetNonRefreshSenderInput.setViewsColor(color)
    }
}

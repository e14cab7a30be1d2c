/*
 * A compound view for entering an amount beside a currency label, a flag, a title, an error box
 * and a tap-to-retry view, all reached through one data-binding object inflated in the
 * constructor. Each text change in the amount field is pushed into one shared flow. Callers read
 * that flow either raw, for per-keystroke error checks, or debounced, to react only once typing
 * pauses. Decimal marker, thousand separator, decimal count and max length are held here and
 * passed to the field as a group whenever any of them changes. Accessibility-only branches run
 * only after setAccessibility supplies an enabled manager.
 */
package com.renvetro.mobile.paymentkit.presentation.widgets

import accessibility.AccessibilityManager2
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.payment.R
import com.renvetro.mobile.payment.databinding.KitWidgetNonRefreshEnterAmountBinding
import com.renvetro.mobile.paymentkit.common.extensions.currencyDisplayName
import com.renvetro.mobile.paymentkit.common.extensions.getCurrencyCardImageResource
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.debounce

class WidgetNonRefreshEnterAmount @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var fromRnc = false
    private var amountMaxLength: Int = 15
    private var debounceMillis: Long = 1000L
    /**
     * With replay 1 and DROP_OLDEST, tryEmit never suspends or fails. The newest text replaces the
     * older one, and a late collector receives the last entered text at once.
     */
    private val inputFlow = MutableSharedFlow<String>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * This uses the 1000 ms value held when the field is initialised. Example: typing "1", "12",
     * "123" with 300 ms between keys emits only "123", 1000 ms after the last key.
     */
    private val amountFinishFlow = inputFlow.debounce(debounceMillis)
    private lateinit var binding: KitWidgetNonRefreshEnterAmountBinding
    private var decimalCount = 2
    private var decimalMarker = "."
    private var thousandSeparator = ","
    /**
     * The binding is created here, so every setter can be called right after construction, before
     * onFinishInflate runs.
     */
    init {
        attrs?.let { readAttributes(context, it) }
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(
            layoutInflater, R.layout.kit_widget_non_refresh_enter_amount, this, true
        )
    }

    // No custom attributes are read.
    private fun readAttributes(
        context: Context,
        attributes: AttributeSet
    ) {
    }

    /**
     * The framework calls this after inflation from XML. Only then are the text watcher and the
     * field config attached.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        setupViews()
    }

    /**
     * This is a read-only view of the same flow, so it emits every text change without delay.
     */
    private val inputErrorFlow = inputFlow.asSharedFlow()
    private var accessibilityManager : AccessibilityManager2? = null

    private fun setupViews() {
        setupAmountField()
    }

    private fun setupAmountField() {
        binding.nonRefreshFieldTransAmtSender.apply {
            isEnabled = true
            isFocusableInTouchMode = true
            isFocusable=true
            setEnableSizeCache(false)
            setMinTextSize(12F)
            // Decimal, separator and max-length values are passed to the field here. Their
            // setters pass them to the field again whenever they change.
            setupConfig(decimalMarker,thousandSeparator, decimalCount, amountMaxLength)
            // Nothing reaches either flow until this watcher is attached.
            setupTextWatcher(mTextWatcher)
        }
    }

    private fun applyFieldConfig() {
        binding.nonRefreshFieldTransAmtSender.setupConfig(decimalMarker, thousandSeparator, decimalCount, amountMaxLength)
    }

    fun setAccessibility(accessibilityManager: AccessibilityManager2){
        this.accessibilityManager=accessibilityManager
    }

    private val mTextWatcher: TextWatcher = object : TextWatcher{
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            // A null Editable becomes the string "null" through Kotlin's nullable toString.
            inputFlow.tryEmit(s.toString())
        }
    }

    private fun isAccessibilityEnabled() : Boolean{
        // This is false while no manager has been set, which skips every accessibility branch.
        return accessibilityManager?.isEnabled() == true
    }

    fun setAmountEnabled(isEnable : Boolean){
        binding.nonRefreshFieldTransAmtSender.isEnabled = isEnable
    }

    fun setCurrencyCode(currencyCode: String?) {
        currencyCode?.let {
            binding.nonRefreshFieldViewCurrencyHolder.utilCurrencyCode.text = currencyCode
            setCurrencyFlag(currencyCode)
            // The content description changes only when accessibility is on, so it may still hold
            // an older description from a previous call.
            if(isAccessibilityEnabled()){
                binding.nonRefreshFieldViewCurrencyHolder.utilCurrencyCode.contentDescription = currencyCode.currencyDisplayName()
            }
        }
    }

    fun setAmount(amount: String?) {
        // fromRnc is read at call time, so setFromRnc must be called before this to take effect.
        // The hint is cleared only when accessibility is on and fromRnc is true, even if the
        // amount is null.
        amount?.let { binding.nonRefreshFieldTransAmtSender.formatAndSetAmount(it, fromRnc) }
        if(isAccessibilityEnabled() && fromRnc){
            binding.nonRefreshFieldTransAmtSender.setHint(null)
        }
    }


    fun setCountryCode(countryCode: String?) {
        // This writes to the same view as setCurrencyCode, so getCurrencyCode returns whichever
        // was set last.
        binding.nonRefreshFieldViewCurrencyHolder.utilCurrencyCode.text = countryCode
    }

    fun clearAmount() {
        binding.nonRefreshFieldTransAmtSender.text?.clear()
    }

    fun setTitle(title: String?) {
        binding.nonRefreshFieldSendText.text = title ?: ""
    }

    fun setErrorMessage(errorMsg: String?) {
        // A null message leaves the current error state as it is. Hiding the error is done through
        // setErrorVisible(false).
        errorMsg?.let{
            setErrorVisible(true)
            binding.nonRefreshFieldErrorInsideBorder.errorMsgText=errorMsg
            if(isAccessibilityEnabled()){
                binding.nonRefreshFieldErrorInsideBorder.isClickable=false
                // The announcement reads back the text just stored, so it matches what is
                // displayed.
                AccessibilityManager.setAccessAnnouncement(binding.nonRefreshFieldErrorInsideBorder, binding.nonRefreshFieldErrorInsideBorder.errorMsgText)
            }
        }
    }

    fun setCurrencyFlag(currencyCode: String?) {
        currencyCode?.let { binding.nonRefreshFieldViewCurrencyHolder.utilCountryFlag.setImageResource(getCurrencyCardImageResource(it)) }
    }

    fun setAmountMaxLength(maxLength: Int?) {
        // A null value keeps the previous length and does not reapply the config.
        maxLength?.let {
            this.amountMaxLength = it
            applyFieldConfig()
        }
    }

    fun setFieldColor(color:Int){
        binding.nonRefreshFieldTransAmtSender.setHintTextColor(color)
        binding.nonRefreshFieldTransAmtSender.setTextColor(color)
    }

    fun setViewsColor(color:Int){
        binding.nonRefreshFieldSendText.setTextColor(color)
        binding.nonRefreshFieldTransAmtSender.setTextColor(color)
        binding.nonRefreshFieldViewCurrencyHolder.utilCurrencyCode.setTextColor(color)
    }

    fun getCurrencyCode(): String {
        return binding.nonRefreshFieldViewCurrencyHolder.utilCurrencyCode.text.toString()
    }

    fun getTitle(): String {
        return binding.nonRefreshFieldSendText.text.toString()
    }

    fun getAmount(): String {
        return binding.nonRefreshFieldTransAmtSender.getAmountString()
    }

    /**
     * This returns the inner field itself, so changes made through it skip this widget's stored
     * config.
     */
    fun getTransAmtView():WidgetAmountEditText = binding.nonRefreshFieldTransAmtSender

    fun getAmountMaxLength(): Int {
        return amountMaxLength
    }

    private fun getCountryCode(): String {
        return binding.nonRefreshFieldSendText.text.toString()
    }

    private fun getCountryCodeGravity(): Int {
        return binding.nonRefreshFieldSendText.gravity
    }

    private fun setCountryCodeTextColor(color: Int) {
        binding.nonRefreshFieldSendText.setTextColor(color)
    }

    private fun getCountryCodeTextColor(): Int {
        return binding.nonRefreshFieldSendText.currentTextColor
    }

    private fun getTitleGravity(): Int {
        return binding.nonRefreshFieldSendText.gravity
    }

    private fun getTitleTextColor(): Int {
        return binding.nonRefreshFieldSendText.currentTextColor
    }

    private fun setTitleTextColor(color: Int) {
        binding.nonRefreshFieldSendText.setTextColor(color)
    }

    fun setFromRnc(isFromRNC : Boolean) {
        fromRnc = isFromRNC
    }

    fun setAmountVisible(isShow : Boolean) {
        binding.nonRefreshFieldTransAmtSender.visibility = if(isShow) View.VISIBLE else View.GONE
    }
    fun setErrorVisible(isShow : Boolean) {
        binding.nonRefreshFieldErrorInsideBorder.visibility = if(isShow) View.VISIBLE else View.GONE
    }

    fun setAmountWithPreProcessCall(amount: String?) {
        // This always passes true, regardless of the fromRnc flag that setAmount uses.
        amount?.let { binding.nonRefreshFieldTransAmtSender.formatAndSetAmount(it,true) }
    }

    fun setTapToRetryVisible(isShow : Boolean) {
        // Each call replaces the whole model, setting titleVisibility from the argument.
        binding.nonRefreshFieldViewTapToRetry.setUiModel(
            WidgetNonRefreshTapToRetry.UiModel(
                titleVisibility = isShow
            )
        )
    }

    /**
     * This and getInputCheckedForError return the same undebounced flow, typed differently.
     */
    fun getErrorInputErrorChecker(): Flow<String> = inputErrorFlow
    fun getInputFinishCheckedForAmountFx(): Flow<String> = amountFinishFlow

    fun getInputCheckedForError(): SharedFlow<String> = inputErrorFlow

    /**
     * Adding this watcher to another field would also feed that field's text into the same flows.
     */
    fun getMTextWatcher(): TextWatcher = mTextWatcher

    fun setDecimalCount(decimalCount: Int){
        this.decimalCount = decimalCount
        // Any count is accepted without checks and is passed on to the field as it is.
        applyFieldConfig()
    }

    fun getDecimalCount() : Int{
        return this.decimalCount
    }

    fun getDecimalMarker(): String {
        return decimalMarker
    }

    fun setDecimalMarker(decimalMarker: String?) {
        // Null falls back to "." so the field always receives a non-null marker.
        // setThousandSeparator does the same with ",".
        this.decimalMarker = decimalMarker ?: "."
        applyFieldConfig()
    }

    fun getThousandSeparator(): String {
        return thousandSeparator
    }

    fun setThousandSeparator(thousandSeparator: String?) {
        this.thousandSeparator = thousandSeparator ?: ","
        applyFieldConfig()
    }

}

/*
 * Wraps a CitiAutoResizeEditText as an amount input inflated from amountview_layout, keeping its
 * display settings in fields. Those settings are the hint, separators, currency sign, text size
 * and colours, decimal mode and digit limit. The constructors read XML attributes into the fields
 * and then inflate and bind the edit text. onFinishInflate pushes every field onto the edit text
 * through the public setters, each of which stores its value and forwards it. Getters for these
 * settings return the stored fields, while the amount, the formatted value and the required
 * separators are read from the edit text.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;

public class CitiAmountField extends LinearLayout {

    private LinearLayout rootLayout;
    private CitiAutoResizeEditText amountEditText;

    /**
     * These initial values are used when the attributes are not read, as for a view built in code;
     * readAttributes falls back to the same defaults for attributes that are missing.
     */
    private float amountMinTextSize = 12;

    private String amountHintText;
    private int amountHintTextColor;

    private String amountValueSperator = ",";
    private String decimalSeparator = ".";
    private int amountTextColor;
    private float amountTextSize = 40.0f;
    private String currencyText;
    private boolean isDecimal = true;

    private int NORESOURCE = -1;

    /**
     * Kept so setAttributesToView can attach a watcher that was set before onFinishInflate;
     * removeCitiAmountWatcher clears it.
     */
    private CitiAmountWatcher textWatcher;

    private int txtStyle;
    private boolean autoResize;

    /**
     * Largest number of digits passed to the edit text, 20 unless the attribute overrides it.
     */
    private int maxDigitsCountAllowed = 20;

    public CitiAmountField(@NonNull Context context) {
        super(context);
        initViews();
    }

    public CitiAmountField(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initViews();

    }


    public CitiAmountField(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initViews();
    }

    public CitiAmountField(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        initViews();
    }

    private void initViews() {

        // With attachToRoot set to false the inflated root is added explicitly as a child, and
        // findViewById then searches its subtree for the root layout and the edit text.
        View view = LayoutInflater.from(getContext()).inflate(AppResources.layout.amountview_layout, this, false);

        addView(view);
        rootLayout = findViewById(AppResources.ViewIds.amountViewRoot);
        amountEditText = findViewById(AppResources.ViewIds.amountEditText);

        // Shows the Next action on the on-screen keyboard when accessibility is enabled
        if (AccessibilityManager.getAccessibilityEnabled())
            amountEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
    }


    /**
     * This runs only when the field is inflated from XML; a field built in code gets none of the
     * stored settings applied until its setters are called.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setAttributesToView();
    }

    /**
     * Each setter both stores and forwards its value, so calling them with the current fields
     * brings the edit text in line with the attributes. After that the text is centred, the size
     * cache is turned off and the digit limit is applied.
     */
    private void setAttributesToView() {
        setAmountHintText(amountHintText);
        setAmountMinTextSize(amountMinTextSize);
        setAmountValueSperator(amountValueSperator);
        setCurrencyText(currencyText);
        setDecimalSeparator(decimalSeparator);
        setAmountTextSize(amountTextSize);
        setAmountTextColor(amountTextColor);
        setAmountHintTextColor(amountHintTextColor);
        setDecimal(isDecimal);
        amountEditText.setGravity(Gravity.CENTER);
        amountEditText.setEnableSizeCache(false);
        amountEditText.setMaxDigitsCountAllowed(maxDigitsCountAllowed);

        // Attaches a watcher that was set earlier; a null field means none was set or it was
        // removed.
        if (textWatcher!=null)
            amountEditText.setCitiAmountWatcher(textWatcher);
    }
    /**
     * Converts sp to pixels using the display's scaled density; with a scaled density of 2, 12 sp
     * gives 24 px.
     */
    public float convertToPx(int sp) {
        Resources r = this.getResources();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, r.getDisplayMetrics());

    }

    public void disableAutoResize(boolean enable){
        amountEditText.disableAutoResize(enable);
    }

    /**
     * Returns the edit text's cleaned value, as opposed to getFormattedAmount, which returns its
     * formatted text.
     */
    public String getAmount() {
        return amountEditText.getCleanValue();
    }

    public CitiAutoResizeEditText getAmountEditText() {
        return amountEditText;
    }

    public String getAmountHintText() {
        return amountHintText;
    }

    public int getAmountHintTextColor() {
        return amountHintTextColor;
    }

    public float getAmountMinTextSize() {
        return amountMinTextSize;
    }

    public int getAmountTextColor() {
        return amountTextColor;
    }

    public float getAmountTextSize() {
        return amountTextSize;
    }

    public String getAmountValueSperator() {
        return amountValueSperator;
    }

    public String getCurrencyText() {
        return currencyText;
    }

    public String getDecimalSeparator() {
        return decimalSeparator;
    }

    public Boolean getForcedForamtConversionRequired() {
        return amountEditText.getForcedForamtConversionRequired();
    }

    public String getFormattedAmount() {
        return amountEditText.getFormattedValue();
    }

    public String getRequiredAmountSeperator() {
        return amountEditText.getRequiredAmountSeperator();
    }

    public String getRequiredDecimelSeperator() {
        return amountEditText.getRequiredDecimelSeperator();
    }

    public boolean isDecimal() {
        return isDecimal;
    }

    protected void readAttributes(Context context, AttributeSet attrs) {

        // Any exception is printed and swallowed, and the fields not yet read keep their initial
        // values.
        try {

            TypedArray typedAttributes = context.getTheme().obtainStyledAttributes(attrs, AppResources.styleable.CitiAmountField, 0, 0);

            //read the attribute with attr res id
            currencyText = typedAttributes.getString(AppResources.styleable.CitiAmountField_currencyText) == null ? "" : typedAttributes.getString(AppResources.styleable.CitiAmountField_currencyText);
            // Each string attribute is fetched twice, once for the null test and once for the
            // value. A missing currency or hint becomes an empty string, a missing group separator
            // becomes "," and a missing decimal separator becomes ".".
            amountHintText = typedAttributes.getString(AppResources.styleable.CitiAmountField_amountHintText) != null ? typedAttributes.getString(AppResources.styleable.CitiAmountField_amountHintText) : "";
            amountValueSperator = typedAttributes.getString(AppResources.styleable.CitiAmountField_amountValueSperator) == null ? "," : typedAttributes.getString(AppResources.styleable.CitiAmountField_amountValueSperator);
            // getDimension returns pixels for an attribute that is set, while the 12.0 default is
            // used exactly as given.
            amountMinTextSize = typedAttributes.getDimension(AppResources.styleable.CitiAmountField_amountMinTextSize, 12.0F);
            decimalSeparator = typedAttributes.getString(AppResources.styleable.CitiAmountField_decimalSeparator) == null ? "." : typedAttributes.getString(AppResources.styleable.CitiAmountField_decimalSeparator);
            amountTextSize = typedAttributes.getDimension(AppResources.styleable.CitiAmountField_amountTextSize, 40.0f);
            // Colours fall back to the citiGreyDark and citiGreyLight colour resources.
            amountTextColor = typedAttributes.getColor(AppResources.styleable.CitiAmountField_amountTextColor, ContextCompat.getColor(getContext(), AppResources.color.citiGreyDark));
            amountHintTextColor = typedAttributes.getColor(AppResources.styleable.CitiAmountField_amountHintTextColor, ContextCompat.getColor(getContext(), AppResources.color.citiGreyLight));
            maxDigitsCountAllowed = typedAttributes.getInt(AppResources.styleable.CitiAmountField_maxDigitsCountAllowed, 20);
            isDecimal = typedAttributes.getBoolean(AppResources.styleable.CitiAmountField_isDecimal, true);
            typedAttributes.recycle();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void removeCitiAmountWatcher(){
        // Clearing the field keeps setAttributesToView from attaching the old watcher again.
        textWatcher = null;
        if (amountEditText != null)
            amountEditText.removeCitiAmountWatcher();
    }

    public void setAmount(String amount) {
        // The flag is cleared before setText, so any text-change handling that setText runs
        // synchronously already sees it reset.
        amountEditText.disableDecimelatLast = false;
        amountEditText.setText(amount);
    }
    public void setOnClickListener() {
        setOnClickListener();
    }

    public void setSelectionOnClick() {
        amountEditText.setSelectorPosition();
    }
    /**
     * Replaces only the reference: the new view is not given the stored settings, and the inflated
     * edit text stays in the layout.
     */
    public void setAmountEditText(CitiAutoResizeEditText amountEditText) {
        this.amountEditText = amountEditText;
    }

    public void setAmountHintText(String amountHintText) {
        this.amountHintText = amountHintText;
        amountEditText.setHintText(amountHintText);
    }

    public void setAmountHintTextColor(int amountHintTextColor) {
        this.amountHintTextColor = amountHintTextColor;
        amountEditText.setHintTextColor(amountHintTextColor);
    }

    public void setAmountMinTextSize(float amountMinTextSize) {
        this.amountMinTextSize = amountMinTextSize;
        amountEditText.setMinTextSize(this.amountMinTextSize);
    }

    public void setAmountTextColor(int amountTextColor) {
        this.amountTextColor = amountTextColor;
        amountEditText.setTextColor(this.amountTextColor);
    }

    public void setAmountTextSize(float amountTextSize) {
        this.amountTextSize = amountTextSize;
        amountEditText.setTextSize(this.amountTextSize);
    }

    public void setAmountValueSperator(String amountValueSperator) {
        this.amountValueSperator = amountValueSperator;
        amountEditText.setAmountSeparator(this.amountValueSperator);
    }

    /**
     * Stores the watcher so onFinishInflate can attach it, and attaches it at once when the edit
     * text is already bound.
     */
    public void setCitiAmountWatcher(CitiAmountWatcher textWatcher) {
        this.textWatcher = textWatcher;
        if (amountEditText!=null)
            amountEditText.setCitiAmountWatcher(textWatcher);
    }

    public void setCurrencyText(String currencyText) {
        this.currencyText = currencyText;
        amountEditText.setCurrencySign(this.currencyText);
    }

    public void setDecimal(boolean decimal) {
        isDecimal = decimal;
        amountEditText.setIsDecimalsInput(isDecimal);
    }

    public void setDecimalSeparator(String decimalSeparator) {
        this.decimalSeparator = decimalSeparator;
        amountEditText.setDecimalSeparator(this.decimalSeparator);
    }

    public void setFont(int resource) {
        // ResourcesCompat.getFont loads the font resource, and the resulting typeface replaces the
        // edit text's current one.
        amountEditText.setTypeface(ResourcesCompat.getFont(getContext(), resource));
    }

    public void setForcedForamtConversionRequired(Boolean isRequired) {
        amountEditText.setForcedForamtConversionRequired(isRequired);
    }

    public void setRequiredAmountSeperator(String perator) {
        amountEditText.setRequiredAmountSeperator(perator);
    }

    public void setRequiredDecimelSeperator(String dperator) {
        amountEditText.setRequiredDecimelSeperator(dperator);
    }
}

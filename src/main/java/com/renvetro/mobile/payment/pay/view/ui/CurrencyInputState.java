/*
 * Holds the state of one currency amount field: its input type, entered amount, decimal places,
 * raw currency value, error text, maximum length and flags for active, hidden flag and changeable
 * currency. A bindable view reads it through getters, and getFormattedValue and getFlagResId
 * derive display values from the raw currency value.
 */
package com.renvetro.mobile.payment.pay.view.ui;

import app.payment.qr.PaymentUtils;

import accessibility.AccessibilityManager2;

import androidx.databinding.BaseObservable;

import com.ralvirio.mobile.domain_common.common.utils.UIUtils;

public class CurrencyInputState extends BaseObservable {
    /**
     * Input type of the field. It starts as INPUT_TYPE_SENDER and is replaced by whatever either
     * constructor receives.
     */
    private CurrencyConversionInputlayout.CurrencyInputType decimals = CurrencyConversionInputlayout.CurrencyInputType.INPUT_TYPE_SENDER;

    private String amount;

    /**
     * Number of decimal places. getDecimals2 and getDecimalPlaces both read it, and
     * setDecimalPlaces writes it.
     */
    private int decimals2;

    private String rawValue;
    private String errorText = "";

    private boolean active;

    private boolean flagHidden;

    private boolean currencyChangeable;

    /**
     * Only the five-argument constructor sets this, so it stays null when the four-argument one is
     * used.
     */
    private AccessibilityManager2 formatter;

    public int getDecimals2() {
        return decimals2;
    }

    private int maxLength;

    public String getRawValue() {
        return rawValue;
    }

    /**
     * Returns the PaymentUtils display name only when a formatter is present and reports enabled.
     * With no formatter, or a disabled one, the raw value comes back unchanged, null included.
     */
    public String getFormattedValue(){
        if(formatter !=null && formatter.isEnabled()){
            return PaymentUtils.getCurrencyDisplayName(rawValue);
        }
        return rawValue;

    }

    public int getMaxLength() {
        return maxLength;
    }

    public String getAmount() {
        return amount;
    }

    public boolean isActive() {
        return active;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getDecimalPlaces() {
        return decimals2;
    }

    public void setDecimalPlaces(int decimalPlaces) {
        this.decimals2 = decimalPlaces;
    }

    public void setFlagHidden(boolean flagHidden) {
        this.flagHidden = flagHidden;
    }

    /** The flag of the currency (rawValue holds its code); 0, no image, while the flag is hidden. */
    public int getFlagResId() {
        return flagHidden ? 0 : UIUtils.getCardImage(rawValue);
    }

    public boolean isCurrencyChangeable() {
        return currencyChangeable;
    }

    public CurrencyInputState(CurrencyConversionInputlayout.CurrencyInputType decimals, String amount, int decimals2, String rawValue) {
        this.decimals = decimals;
        this.amount = amount;
        this.decimals2 = decimals2;
        this.rawValue = rawValue;
    }

    /**
     * Chains to the four-argument constructor first, then stores the formatter that switches
     * getFormattedValue to the display name.
     */
    public CurrencyInputState(CurrencyConversionInputlayout.CurrencyInputType decimals, String amount, int decimals2, String rawValue, AccessibilityManager2 formatter) {
        this(decimals, amount, decimals2, rawValue);
        this.formatter = formatter;
    }
}

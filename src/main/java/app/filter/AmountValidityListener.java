package app.filter;

/**
 * Told whether the minimum and maximum amounts entered in the filter form a valid range.
 */
public interface AmountValidityListener {

    void onAmountRangeInvalid();

    void onAmountRangeValid();
}

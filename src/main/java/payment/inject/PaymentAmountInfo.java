/*
 * Plain holder for one payment amount: converted amount, exchange rate, fee, forex flag and
 * currency code, each with a getter and a setter.
 */
package payment.inject;

public class PaymentAmountInfo {
    private boolean enabled;
    private double convertedAmount;
    private double exchangeRate;
    private double fee;
    private boolean forexApplied;
    private String currencyCode;

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public double getConvertedAmount() {
        return convertedAmount;
    }

    public void setConvertedAmount(double convertedAmount) {
        this.convertedAmount = convertedAmount;
    }

    public double getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(double exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public boolean isForexApplied() {
        return forexApplied;
    }

    public void setForexApplied(boolean forexApplied) {
        this.forexApplied = forexApplied;
    }

    /**
     * enabled has a getter but no setter or constructor argument, so code in this class never
     * changes it from its default of false.
     */
    public boolean isEnabled() {
        return enabled;
    }
}

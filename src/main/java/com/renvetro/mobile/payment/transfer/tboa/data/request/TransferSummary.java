/*
 * Plain mutable holder for a transfer outcome. It holds a transaction id, status code and message,
 * currency, description, account number, a count and a list of AmountDetail entries. It has no
 * Gson annotations and no base class, so it is filled through its setters, and any Gson
 * serialization uses the Java field names as keys. Every field starts unset: the strings and the
 * list are null and count is 0.
 */
package com.renvetro.mobile.payment.transfer.tboa.data.request;

import java.util.List;

public class TransferSummary {

    /**
     * Has no initializer, so getAmounts returns null until setAmounts is called. setAmounts stores
     * the caller's list reference as given rather than a copy.
     */
    private List<AmountDetail> amounts;
    private String transactionId;
    private String statusCode;
    private String statusMessage;
    private String currencyCode;
    private String description;
    private String accountNumber;
    /**
     * A primitive int, so an unset count reads as 0, the same as an explicit zero.
     */
    private int count;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public int getCount() {
        return count;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public List<AmountDetail> getAmounts() {
        return amounts;
    }

    public String getDescription() {
        return description;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getTransactionId() {
        return transactionId;
    }


    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public void setAmounts(List<AmountDetail> amounts) {
        this.amounts = amounts;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * One amount line with its own currency code and a free-form type string, so a summary can
     * carry several amounts in different currencies. amount defaults to 0.0 until set.
     */
    public static class AmountDetail {

        private String currencyCode;
        private double amount;
        private String type;

        public String getCurrencyCode() {
            return currencyCode;
        }

        public double getAmount() {
            return amount;
        }

        public String getType() {
            return type;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}

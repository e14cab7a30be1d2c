/*
 * Mutable payment record built through setters and read through getters. It holds codes, notes and
 * dates as strings, a recurring flag, and two nested AccountDetails2 objects for the source and
 * destination accounts. AccountDetails2 holds the type, number, name and bank of one account.
 * DisplayItem holds the id, icon, title and subtitle of one display row. No method validates or
 * converts anything. The account getters return the stored references, so changes made through a
 * returned AccountDetails2 show up in this PaymentDetails.
 */
package com.renvetro.mobile.payment.pay.data.model;

public class PaymentDetails {
    private String amount;
    private String referenceNumber;
    private String note;
    private String memo;
    private String branchCode;
    private String bankCode;
    private String scheduleDate;
    /**
     * Primitive boolean, so it reads false until setRecurring(true) is called; there is no
     * separate unset state.
     */
    private boolean recurring;
    private String accountId;
    private String payeeName;
    /**
     * Held by reference. setSourceAccount keeps the given object, so later edits the caller makes
     * to it also change this payment; the same holds for destinationAccount.
     */
    private AccountDetails2 sourceAccount;
    private AccountDetails2 destinationAccount;
    private String paymentMethod;

    public String getNote() {
        return note;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public AccountDetails2 getDestinationAccount() {
        return destinationAccount;
    }

    public AccountDetails2 getSourceAccount() {
        return sourceAccount;
    }

    public String getMemo() {
        return memo;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public String getAccountId() {
        return accountId;
    }

    public boolean isRecurring() {
        return recurring;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public void setRecurring(boolean recurring) {
        this.recurring = recurring;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setDestinationAccount(AccountDetails2 destinationAccount) {
        this.destinationAccount = destinationAccount;
    }

    public void setSourceAccount(AccountDetails2 sourceAccount) {
        this.sourceAccount = sourceAccount;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    /**
     * Static nested class, so instances can be created without a PaymentDetails, as new
     * PaymentDetails.AccountDetails2().
     */
    public static class AccountDetails2 {
        /**
         * Primitive int, so an account whose type was never set reports 0, the same as one set to
         * 0 explicitly.
         */
        private int accountType;
        private String accountNumber;
        private String accountName;
        private String bankName;

        public int getAccountType() {
            return accountType;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public String getBankName() {
            return bankName;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }
    }

    /** One row of account display data (id, card icon, title, subtitle). */
    public static class DisplayItem {
        private String id;
        /**
         * Stored as an int, not a string, and 0 until setIcon is called.
         */
        private int icon;
        private String title;
        private String subtitle;

        public void setId(String id) {
            this.id = id;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }
    }
}

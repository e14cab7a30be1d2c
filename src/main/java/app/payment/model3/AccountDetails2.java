/*
 * Plain mutable holder for an account's identifying data (number, IBAN, SWIFT code, branch,
 * holder, bank, currency, type) together with a set of transfer fields such as action, amount,
 * purpose code and confirmation. Every field is a String that starts as null. Each setter stores
 * its argument unchanged, with no validation or trimming, so empty or malformed values pass
 * straight through. The getters return the stored reference as is, and the class has only the
 * implicit default constructor.
 */
package app.payment.model3;

public class AccountDetails2 {

    private String accountNumber;
    private String currency;
    private String iban;
    private String accountType;
    private String bankName;
    private String swiftCode;
    private String holderName;
    private String branchCode;

    // Getters
    public String getCurrency() {
        return currency;
    }

    public String getIban() {
        return iban;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getBankName() {
        return bankName;
    }

    public String getSwiftCode() {
        return swiftCode;
    }

    public String getHolderName() {
        return holderName;
    }

    public String getBranchCode() {
        return branchCode;
    }

    // Setters
    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setSwiftCode(String swiftCode) {
        this.swiftCode = swiftCode;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    /**
     * These transfer fields live in the same object as the account fields, so one instance carries
     * both; each stays null until its setter is called.
     */
    private String action;
    private String sourceProductCode;
    /**
     * The amount is kept as text, so no parsing, rounding or currency scaling happens here; a
     * value like "10.50" is stored exactly as given.
     */
    private String amount;
    private String purposeCode;
    private String remarks;
    private String confirmation;
    private String sourceCurrency;
    private String currencyType;

    public void setAction(String action) {
        this.action = action;
    }

    public void setSourceProductCode(String sourceProductCode) {
        this.sourceProductCode = sourceProductCode;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setPurposeCode(String purposeCode) {
        this.purposeCode = purposeCode;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setConfirmation(String confirmation) {
        this.confirmation = confirmation;
    }

    public void setSourceCurrency(String sourceCurrency) {
        this.sourceCurrency = sourceCurrency;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }
}

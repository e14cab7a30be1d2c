/*
 * Holds one account or card entry as a plain mutable data object. Two constructors fix its
 * identity fields, and a long run of getters and setters carries display text, balances, status
 * flags and card-statement details from whoever fills the object to whoever renders it. No method
 * computes or checks anything, so each value reads back exactly as last stored. Any field never
 * set keeps its Java default of null, 0, 0.0 or false. Balances come in two forms, BalInfo objects
 * and raw doubles, while card amounts such as the minimum payment and credit limit are kept as
 * strings.
 */
package account2;

import com.ralvirio.mobile.domain_common.common.model.loginresponse.BalInfo;

/**
 * Account entry for display. productId, productKey, productType, label and priority are set only
 * by the constructors and have no setters, so they stay fixed.
 */
public class AccountSummary {
    /**
     * Neither constructor validates its arguments, so a null productId, productKey or productType
     * is accepted and kept as is.
     */
    private String productId;
    private String productKey;
    private String productType;
    private String label;
    /**
     * Both BalInfo references are stored as passed, not copied, so later changes made through the
     * same BalInfo object show up here. Unlike label, both limits can also be replaced later
     * through their setters.
     */
    private BalInfo minimumBalance;
    private BalInfo maximumBalance;
    /**
     * currencyCode and the currency field further down are independent. getCurrencyCode and
     * getCurrency each return only their own field, and setting one never updates the other.
     */
    private String currencyCode;
    /**
     * priority is fixed at construction, while position below can be set freely; nothing in the
     * class links the two.
     */
    private int priority;
    private String shortName;
    private String displayName;
    private String description;
    private String reference;
    private String statementId;
    private String lastStatement;
    private String iconUrl;
    private String productName;
    private String subtitle;
    private String accountNumber;
    private String maskedNumber;
    /**
     * These plain double amounts default to 0.0, so reading the getter cannot tell an unset
     * balance from a real zero balance.
     */
    private double currentBalance;
    private double openingBalance;
    private double totalAmount;
    private double interestRate;
    /**
     * Stays null until setAvailableBalance is called, because neither constructor assigns it.
     */
    private BalInfo availableBalance;
    private String displayCode;
    private String formattedAmount;
    private String statusCode;
    private String branchCode;
    private String accountType;
    private String currency;
    private String customerName;
    private String accountNickname;
    /**
     * These status flags are independent booleans, all false after construction. Nothing enforces
     * combinations, so hidden and visible can, for example, both be true at once.
     */
    private boolean selected;
    private boolean hidden;
    private boolean visible;
    private boolean active;
    private boolean eligible;
    private int position;
    /**
     * Card-only values used by the card dashboard; 0, false or null until set.
     */
    private String minPaymentAmount;
    /**
     * Kept as the caller's string with no parsing, so its format is whatever the setter was given.
     */
    private String dueDate;
    /**
     * No range check; 0 means either no overdue days or a value that was never set.
     */
    private int overdueDays;
    private boolean dualCurrency;
    private boolean hasLastTransaction;
    private boolean hasTransactionHistory;
    private String lastTransactionStatus;
    private String lastTransactionType;
    private String lastTransactionDescription;
    private String lastTransactionDate;
    private String lastTransactionCurrency;
    /**
     * The amount carries no currency of its own; that sits separately in lastTransactionCurrency.
     */
    private double lastTransactionAmount;
    private String lastPostingDate;
    private double statementBalance;
    private String statementCurrency;
    private boolean hasStatement;
    private boolean statementHidden;
    private double outstandingBalance;
    private String productGroup;
    private double pastDueAmount;
    private boolean secondaryCurrencySelected;
    private String availableCreditText;
    private String cardBrand;
    private String cardStatus;
    private String creditLimit;
    private BalInfo secondaryBalance;
    private String secondaryCurrency;
    private String statementDueDate;
    private String statementEndDate;
    private String statementPeriod;
    private boolean statementIndicator;

    /**
     * Full constructor, and the only way label ever gets a value. In the argument list label comes
     * after currencyCode, so callers must follow the parameter order rather than the field order.
     */
    public AccountSummary(String productId, String productKey, String productType, BalInfo minimumBalance,
        BalInfo maximumBalance, String currencyCode, String label, int priority) {
        this.productId = productId;
        this.productKey = productKey;
        this.productType = productType;
        this.currencyCode = currencyCode;
        this.label = label;
        this.minimumBalance = minimumBalance;
        this.maximumBalance = maximumBalance;
        this.priority = priority;
    }

    /**
     * Short constructor: label, currencyCode, minimumBalance and maximumBalance stay null. The
     * currency code and the two BalInfo limits can be filled in afterwards through setters, but
     * label has none, so getLabel on an entry built this way always returns null.
     */
    public AccountSummary(String productId, String productKey, String productType, int priority) {
        this.productId = productId;
        this.productKey = productKey;
        this.productType = productType;
        this.priority = priority;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getProductId() {
        return productId;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAccountNickname() {
        return accountNickname;
    }

    public int getPriority() {
        return priority;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getProductType() {
        return productType;
    }

    public String getLabel() {
        return label;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getShortName() {
        return shortName;
    }

    public String getDisplayCode() {
        return displayCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getCurrency() {
        return currency;
    }

    public BalInfo getAvailableBalance() {
        return availableBalance;
    }

    public double getCurrentBalance() {
        return currentBalance;
    }

    public double getInterestRate() {
        return interestRate;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLastStatement() {
        return lastStatement;
    }

    public String getStatusCode() {
        return statusCode;
    }

    /**
     * Returns the mutable position, 0 until setPosition is called, unlike getPriority, which
     * returns the value fixed at construction.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getFormattedAmount() {
        return formattedAmount;
    }

    public String getMaskedNumber() {
        return maskedNumber;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public boolean isHidden() {
        return hidden;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getStatementId() {
        return statementId;
    }

    public boolean isEligible() {
        return eligible;
    }

    public BalInfo getMaximumBalance() {
        return maximumBalance;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setMaskedNumber(String maskedNumber) {
        this.maskedNumber = maskedNumber;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setAvailableBalance(BalInfo availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setInterestRate(double interestRate) {
        this.interestRate = interestRate;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setFormattedAmount(String formattedAmount) {
        this.formattedAmount = formattedAmount;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setAccountNickname(String accountNickname) {
        this.accountNickname = accountNickname;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCurrentBalance(double currentBalance) {
        this.currentBalance = currentBalance;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setLastStatement(String lastStatement) {
        this.lastStatement = lastStatement;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    /**
     * Replaces the value stored by the full constructor, or fills it in for an entry made with the
     * short one.
     */
    public void setMinimumBalance(BalInfo minimumBalance) {
        this.minimumBalance = minimumBalance;
    }

    public void setMaximumBalance(BalInfo maximumBalance) {
        this.maximumBalance = maximumBalance;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplayCode(String displayCode) {
        this.displayCode = displayCode;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setEligible(boolean eligible) {
        this.eligible = eligible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setOpeningBalance(double openingBalance) {
        this.openingBalance = openingBalance;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setStatementId(String statementId) {
        this.statementId = statementId;
    }

    /**
     * Returns the string exactly as stored, or null before the first setMinPaymentAmount; no
     * conversion to a number happens here.
     */
    public String getMinPaymentAmount() {
        return minPaymentAmount;
    }

    public void setMinPaymentAmount(String minPaymentAmount) {
        this.minPaymentAmount = minPaymentAmount;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public int getOverdueDays() {
        return overdueDays;
    }

    public void setOverdueDays(int overdueDays) {
        this.overdueDays = overdueDays;
    }

    public boolean isDualCurrency() {
        return dualCurrency;
    }

    public void setDualCurrency(boolean dualCurrency) {
        this.dualCurrency = dualCurrency;
    }

    /**
     * This getter is named hasLastTransaction() rather than following the JavaBeans isX or getX
     * pattern, so bean-style property tools will not pick it up as a property.
     */
    public boolean hasLastTransaction() {
        return hasLastTransaction;
    }

    public void setHasLastTransaction(boolean hasLastTransaction) {
        this.hasLastTransaction = hasLastTransaction;
    }

    public void setHasTransactionHistory(boolean hasTransactionHistory) {
        this.hasTransactionHistory = hasTransactionHistory;
    }

    public String getLastTransactionStatus() {
        return lastTransactionStatus;
    }

    public void setLastTransactionStatus(String lastTransactionStatus) {
        this.lastTransactionStatus = lastTransactionStatus;
    }

    public String getLastTransactionType() {
        return lastTransactionType;
    }

    public void setLastTransactionType(String lastTransactionType) {
        this.lastTransactionType = lastTransactionType;
    }

    public String getLastTransactionDescription() {
        return lastTransactionDescription;
    }

    public void setLastTransactionDescription(String lastTransactionDescription) {
        this.lastTransactionDescription = lastTransactionDescription;
    }

    public String getLastTransactionDate() {
        return lastTransactionDate;
    }

    public void setLastTransactionDate(String lastTransactionDate) {
        this.lastTransactionDate = lastTransactionDate;
    }

    public String getLastTransactionCurrency() {
        return lastTransactionCurrency;
    }

    public void setLastTransactionCurrency(String lastTransactionCurrency) {
        this.lastTransactionCurrency = lastTransactionCurrency;
    }

    public double getLastTransactionAmount() {
        return lastTransactionAmount;
    }

    public void setLastTransactionAmount(double lastTransactionAmount) {
        this.lastTransactionAmount = lastTransactionAmount;
    }

    public void setLastPostingDate(String lastPostingDate) {
        this.lastPostingDate = lastPostingDate;
    }

    public double getStatementBalance() {
        return statementBalance;
    }

    public void setStatementBalance(double statementBalance) {
        this.statementBalance = statementBalance;
    }

    public String getStatementCurrency() {
        return statementCurrency;
    }

    /**
     * Also has-prefixed rather than is-prefixed, so the same JavaBeans naming caveat as
     * hasLastTransaction applies.
     */
    public boolean hasStatement() {
        return hasStatement;
    }

    public boolean isStatementHidden() {
        return statementHidden;
    }

    public double getOutstandingBalance() {
        return outstandingBalance;
    }

    public String getProductGroup() {
        return productGroup;
    }

    public void setPastDueAmount(double pastDueAmount) {
        this.pastDueAmount = pastDueAmount;
    }

    public void setSecondaryCurrencySelected(boolean secondaryCurrencySelected) {
        this.secondaryCurrencySelected = secondaryCurrencySelected;
    }

    public void setAvailableCreditText(String availableCreditText) {
        this.availableCreditText = availableCreditText;
    }

    public void setCardBrand(String cardBrand) {
        this.cardBrand = cardBrand;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public void setCreditLimit(String creditLimit) {
        this.creditLimit = creditLimit;
    }

    public void setSecondaryBalance(BalInfo secondaryBalance) {
        this.secondaryBalance = secondaryBalance;
    }

    public void setSecondaryCurrency(String secondaryCurrency) {
        this.secondaryCurrency = secondaryCurrency;
    }

    public void setStatementDueDate(String statementDueDate) {
        this.statementDueDate = statementDueDate;
    }

    public void setStatementEndDate(String statementEndDate) {
        this.statementEndDate = statementEndDate;
    }

    public void setStatementPeriod(String statementPeriod) {
        this.statementPeriod = statementPeriod;
    }

    public void setStatementIndicator(boolean statementIndicator) {
        this.statementIndicator = statementIndicator;
    }

    /**
     * The only setter for a value the full constructor supplies among the identity fields; it
     * overwrites what that constructor stored.
     */
    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }
}

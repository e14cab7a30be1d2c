/*
 * Carries one account's details as plain fields with getters and setters, and can be written to a
 * Parcel or through Java serialization. writeToParcel and the Parcel constructor move a fixed
 * subset of the fields in one shared order, while Java serialization carries every non-transient
 * field. getAccountTypeCode and getHeaderType classify the account from the accountHeader string.
 * Several similarly named fields are separate, each with its own accessors: accountNickName and
 * accountNickname, cloakedAccountNo and cloakedAccountNumber, and isDefaultAC and defaultAccount.
 */
package com.renvetro.mobile.payment.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AccountData implements Parcelable, Serializable {

    /**
     * The fields declared from here through linkedAccount are not written to the parcel. The same
     * holds for referenceId, productLabel, accessibilityName, productGroup, productIcon,
     * accountTypeCode, accountBranch, originalAccountKey, transferCurrencyIndicator and
     * sourceFundType. A copy rebuilt through CREATOR has all of these null, 0 or false, whereas
     * Java serialization keeps them.
     */
    private String productDesc;

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    /**
     * Separate from productDesc, description and accountDescription; of these four, only
     * accountDescription goes through the parcel.
     */
    private String productDescription;

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    private int payeeType;

    public void setPayeeType(int payeeType) {
        this.payeeType = payeeType;
    }


    private String linkedAccountName;

    public void setLinkedAccountName(String linkedAccountName) {
        this.linkedAccountName = linkedAccountName;
    }


    private String description;

    public void setDescription(String description) {
        this.description = description;
    }

    private String statusMessage;

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    private String accountGroup;

    /**
     * Writes the accountSubType field declared further down, which, unlike the fields around this
     * setter, is parcelled.
     */
    public void setAccountSubType(String accountSubType) {
        this.accountSubType = accountSubType;
    }

    public void setAccountGroup(String accountGroup) {
        this.accountGroup = accountGroup;
    }

    private String accountSubGroup;

    public void setAccountSubGroup(String accountSubGroup) {
        this.accountSubGroup = accountSubGroup;
    }

    private boolean linkedAccount;

    public void setLinkedAccount(boolean linkedAccount) {
        this.linkedAccount = linkedAccount;
    }

    /**
     * First slot of the parcel layout; writeToParcel and the Parcel constructor must both keep it
     * in that position.
     */
    private String invoiceIdentifierType;
    /**
     * Backing field for setAvailableBalance and getAvailableBalance. It is held as a String,
     * unlike the double fields balance and currentBalance.
     */
    private String availavleBalance;
    private String accountHeader;
    private String accountName;
    private String accountNickName;
    private String accountFullNumber;
    private String accountDisplayNumber;
    private String currencyCode;
    private String displayCurrencyCode;
    private String accountId;

    private double balance;
    private double currentBalance;
    private String uuid;
    private String accountCategory;
    private int paymentType;
    private String productType;
    private String productName;
    private String orgCode;
    private String cardLogo;
    private String mSourceAccountTag26;
    private String mQRCode;
    private String mBankName;
    private String residencyStatus;
    private boolean mIslinkedSourceAccount;
    private String mSubAccountGroup;
    /**
     * Read by isDefaultAC() and written by setDefaultAC. It is independent of defaultAccount,
     * which isDefault and isDefaultAccount both return.
     */
    private boolean isDefaultAC = false;
    /**
     * setCloakedAccountNo and getCloakedAccountNo touch only this field; setCloakedAccountNumber
     * writes the separate cloakedAccountNumber.
     */
    private String cloakedAccountNo;
    private String preSelectedCurrencyCode;
    private String preSelectedCurrencyCodeIndiactor;
    private boolean updateDefaultSOFAccount = false;
    private String accountCode;
    private String accountDescription;
    private String accountIdentifier;
    private String accountKey;
    private String accountLabel;
    /**
     * getAccountNickname returns this field. setAccountNickName and getAccountNickName use
     * accountNickName, and nickname is a third separate field. All three are parcelled.
     */
    private String accountNickname;
    private String accountNumber;
    private String accountRole;
    private String accountStatus;
    private String accountSubType;
    private String accountType;
    private String balanceCurrency;
    private String branchCode;
    private String cloakedAccountNumber;
    private String currency;
    private boolean defaultAccount;
    private String displayAccountNumber;
    private String displayId;
    private String displayName;
    private String displayNumber;
    private String nickname;
    private String referenceId;
    private String productLabel;
    private String accessibilityName;
    private String productGroup;
    private String productIcon;
    private String originalCurrency;
    private String ownershipType;
    private int paymentTypeId;
    private boolean preferred;
    private String productCategory;
    private String productCode;
    private String rawJson;
    private String relationship;
    private String relationshipType;
    private boolean sourceFlagEnabled;
    private int sourceType;

    public boolean getUpdateDefaultSOFAccount() {
        return updateDefaultSOFAccount;
    }

    public boolean getIslinkedSourceAccount() {
        return mIslinkedSourceAccount;
    }

    public void setAccountCategory(String accountCategory) {
        this.accountCategory = accountCategory;
    }

    public void setAccountDisplayNumber(String accountDisplayNumber) {
        this.accountDisplayNumber = accountDisplayNumber;
    }

    public void setAccountFullNumber(String accountFullNumber) {
        this.accountFullNumber = accountFullNumber;
    }

    public void setAccountHeader(String accountHeader) {
        this.accountHeader = accountHeader;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountNickName(String accountNickName) {
        this.accountNickName = accountNickName;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availavleBalance = availableBalance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setBankName(String bankName) {
        mBankName = bankName;
    }

    public void setCardLogo(String cardLogo) {
        this.cardLogo = cardLogo;
    }

    public void setCloakedAccountNo(String cloakedAccountNo) {
        this.cloakedAccountNo = cloakedAccountNo;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setCurrentBalance(double currentBalance) {
        this.currentBalance = currentBalance;
    }

    public void setDefaultAC(boolean defaultAC) {
        isDefaultAC = defaultAC;
    }

    public void setDisplayCurrencyCode(String displayCurrencyCode) {
        this.displayCurrencyCode = displayCurrencyCode;
    }

    /**
     * Writes mIslinkedSourceAccount, which getIslinkedSourceAccount reads back and which is
     * parcelled. linkedAccount, set by setLinkedAccount, is a different field and is not
     * parcelled.
     */
    public void setLinkedSourceAccount(boolean linkedSourceAccount) {
        mIslinkedSourceAccount = linkedSourceAccount;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public String getAccountCategory() {
        return accountCategory;
    }

    public void setPreSelectedCurrencyCode(String preSelectedCurrencyCode) {
        this.preSelectedCurrencyCode = preSelectedCurrencyCode;
    }

    public String getAccountDisplayNumber() {
        return accountDisplayNumber;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getAccountFullNumber() {
        return accountFullNumber;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getAccountHeader() {
        return accountHeader;
    }

    public void setQRCode(String QRCode) {
        mQRCode = QRCode;
    }

    /**
     * Zero means the parcel carries no file descriptors, which fits writeToParcel writing only
     * strings, doubles, ints and bytes.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setResidencyStatus(String residencyStatus) {
        this.residencyStatus = residencyStatus;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNickName() {
        return accountNickName;
    }

    public void setSourceAccountTag26(String sourceAccountTag26) {
        mSourceAccountTag26 = sourceAccountTag26;
    }

    public String getAvailableBalance() {
        return availavleBalance;
    }

    /**
     * Writes mSubAccountGroup, which is parcelled. accountSubGroup, set by setAccountSubGroup, is
     * a different field and is not parcelled.
     */
    public void setSubAccountGroup(String subAccountGroup) {
        mSubAccountGroup = subAccountGroup;
    }

    public double getBalance() {
        return balance;
    }

    public void setUpdateDefaultSOFAccount(boolean updateDefaultSOFAccount) {
        this.updateDefaultSOFAccount = updateDefaultSOFAccount;
    }

    public String getBankName() {
        return mBankName;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCardLogo() {
        return cardLogo;
    }

    public String getCloakedAccountNo() {
        return cloakedAccountNo;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getDisplayCurrencyCode() {
        return displayCurrencyCode;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public String getPreSelectedCurrencyCode() {
        return preSelectedCurrencyCode;
    }

    /**
     * Stored by setAccountTypeCode but not read by getAccountTypeCode, which computes an int from
     * accountHeader instead. This field is also left out of the parcel.
     */
    private String accountTypeCode;

    public void setAccountTypeCode(String accountTypeCode) {
        this.accountTypeCode = accountTypeCode;
    }

    /**
     * Matches accountHeader exactly and case-sensitively: "CHECKINGS" gives 3 and "SAVINGS" gives
     * 2. Anything else gives 1, including "checkings" and a null header, which is turned into ""
     * before the switch.
     */
    public int getAccountTypeCode() {
        String accountHeaderType = getAccountHeader();
        switch (accountHeaderType == null ? "" : accountHeaderType) {
            case "CHECKINGS":
                return 3;
            case "SAVINGS":
                return 2;
            default:
                return 1;
        }
    }

    public String getProductName() {
        return productName;
    }

    public String getProductType() {
        return productType;
    }

    public String getQRCode() {
        return mQRCode;
    }

    public String getResidencyStatus() {
        return residencyStatus;
    }

    /**
     * A null header is treated as "SAVINGS" and so yields "SAVINGS_HEADER". Names and numeric
     * strings are matched exactly: "4" yields "CREDIT_HEADER", "21" yields "LOAN_HEADER", and
     * "CHECKINGS" falls to the default "SAVINGS_HEADER".
     */
    public String getHeaderType() {
        String accountHeaderType;

        if (getAccountHeader() != null) {
            accountHeaderType = getAccountHeader();
        }
        else {
            accountHeaderType = "SAVINGS";
        }

        switch (accountHeaderType) {
            case "CREDIT_CARD":
            case "CREDIT_CARDS":
            case "4":
                return "CREDIT_HEADER";
            case "3":
            case "LOANS":
            case "18":
            case "15":
            case "READY_CREDIT":
            case "17":
            case "21":
                return "LOAN_HEADER";
            case "DRAWEE":
                return "DRAWEE_HEADER";
            default:
                return "SAVINGS_HEADER";
        }
    }

    /**
     * The order of writes here is the parcel layout, and the Parcel constructor reads in exactly
     * this sequence. A field added, removed or moved on one side must change identically on the
     * other, or every later value lands in the wrong field. Booleans go out as a single byte, 1 or
     * 0, and the flags argument i is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(invoiceIdentifierType);
        dest.writeString(availavleBalance);
        dest.writeString(accountHeader);
        dest.writeString(accountName);
        dest.writeString(accountNickName);
        dest.writeString(accountFullNumber);
        dest.writeString(accountDisplayNumber);
        dest.writeString(currencyCode);
        dest.writeString(displayCurrencyCode);
        dest.writeString(preSelectedCurrencyCode);
        dest.writeString(preSelectedCurrencyCodeIndiactor);
        dest.writeString(accountId);
        dest.writeDouble(balance);
        dest.writeDouble(currentBalance);
        dest.writeString(uuid);
        dest.writeString(accountCategory);
        dest.writeInt(paymentType);
        dest.writeString(productName);
        dest.writeString(productType);
        dest.writeString(orgCode);
        dest.writeString(cardLogo);
        dest.writeString(mSourceAccountTag26);
        dest.writeString(mQRCode);
        dest.writeString(mBankName);
        dest.writeString(residencyStatus);
        dest.writeByte((byte) (mIslinkedSourceAccount ? 1 : 0));
        dest.writeString(mSubAccountGroup);
        dest.writeByte((byte) (isDefaultAC ? 1 : 0));
        dest.writeByte((byte) (updateDefaultSOFAccount ? 1 : 0));
        dest.writeString(cloakedAccountNo);
        dest.writeString(accountCode);
        dest.writeString(accountDescription);
        dest.writeString(accountIdentifier);
        dest.writeString(accountKey);
        dest.writeString(accountLabel);
        dest.writeString(accountNickname);
        dest.writeString(accountNumber);
        dest.writeString(accountRole);
        dest.writeString(accountStatus);
        dest.writeString(accountSubType);
        dest.writeString(accountType);
        dest.writeString(balanceCurrency);
        dest.writeString(branchCode);
        dest.writeString(cloakedAccountNumber);
        dest.writeString(currency);
        dest.writeByte((byte) (defaultAccount ? 1 : 0));
        dest.writeString(displayAccountNumber);
        dest.writeString(displayId);
        dest.writeString(displayName);
        dest.writeString(displayNumber);
        dest.writeString(nickname);
        dest.writeString(originalCurrency);
        dest.writeString(ownershipType);
        dest.writeInt(paymentTypeId);
        dest.writeByte((byte) (preferred ? 1 : 0));
        dest.writeString(productCategory);
        dest.writeString(productCode);
        dest.writeString(rawJson);
        dest.writeString(relationship);
        dest.writeString(relationshipType);
        dest.writeByte((byte) (sourceFlagEnabled ? 1 : 0));
        dest.writeInt(sourceType);
    }

    public String getSubAccountGroup() {
        return mSubAccountGroup;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isDefaultAC() {
        return isDefaultAC;
    }

    /**
     * Mirrors writeToParcel in the same order; fields outside that list keep their Java defaults.
     * Boolean bytes are decoded as not equal to zero, so any non-zero byte reads as true.
     */
    protected AccountData(Parcel in) {
        invoiceIdentifierType = in.readString();
        availavleBalance = in.readString();
        accountHeader = in.readString();
        accountName = in.readString();
        accountNickName = in.readString();
        accountFullNumber = in.readString();
        accountDisplayNumber = in.readString();
        currencyCode = in.readString();
        displayCurrencyCode = in.readString();
        preSelectedCurrencyCode = in.readString();
        preSelectedCurrencyCodeIndiactor = in.readString();
        accountId = in.readString();
        balance = in.readDouble();
        currentBalance = in.readDouble();
        uuid = in.readString();
        accountCategory = in.readString();
        paymentType = in.readInt();
        productName = in.readString();
        productType = in.readString();
        orgCode = in.readString();
        cardLogo = in.readString();
        mSourceAccountTag26 = in.readString();
        mQRCode = in.readString();
        mBankName = in.readString();
        residencyStatus = in.readString();
        mIslinkedSourceAccount = in.readByte() != 0;
        mSubAccountGroup = in.readString();
        isDefaultAC = in.readByte() != 0;
        updateDefaultSOFAccount = in.readByte() != 0;
        cloakedAccountNo = in.readString();
        accountCode = in.readString();
        accountDescription = in.readString();
        accountIdentifier = in.readString();
        accountKey = in.readString();
        accountLabel = in.readString();
        accountNickname = in.readString();
        accountNumber = in.readString();
        accountRole = in.readString();
        accountStatus = in.readString();
        accountSubType = in.readString();
        accountType = in.readString();
        balanceCurrency = in.readString();
        branchCode = in.readString();
        cloakedAccountNumber = in.readString();
        currency = in.readString();
        defaultAccount = in.readByte() != 0;
        displayAccountNumber = in.readString();
        displayId = in.readString();
        displayName = in.readString();
        displayNumber = in.readString();
        nickname = in.readString();
        originalCurrency = in.readString();
        ownershipType = in.readString();
        paymentTypeId = in.readInt();
        preferred = in.readByte() != 0;
        productCategory = in.readString();
        productCode = in.readString();
        rawJson = in.readString();
        relationship = in.readString();
        relationshipType = in.readString();
        sourceFlagEnabled = in.readByte() != 0;
        sourceType = in.readInt();
    }

    /**
     * Android finds this static field by name to rebuild instances. createFromParcel delegates to
     * the Parcel constructor, and newArray returns an array of the requested size filled with
     * nulls.
     */
    public static final Creator<AccountData> CREATOR = new Creator<AccountData>() {
        @Override
        public AccountData createFromParcel(Parcel in) {
            return new AccountData(in);
        }

        @Override
        public AccountData[] newArray(int size) {
            return new AccountData[size];
        }
    };

    /**
     * Leaves every field at its default, with isDefaultAC and updateDefaultSOFAccount explicitly
     * false; values come only through the setters afterwards.
     */
    public AccountData() {

    }



    public String getAccountCode() {
        return accountCode;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public String getAccountDescription() {
        return accountDescription;
    }

    public void setAccountIdentifier(String accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
    }

    public String getAccountKey() {
        return accountKey;
    }

    public String getAccountLabel() {
        return accountLabel;
    }

    public String getAccountNickname() {
        return accountNickname;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountRole() {
        return accountRole;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public String getAccountSubType() {
        return accountSubType;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getBalanceCurrency() {
        return balanceCurrency;
    }

    public String getBranchCode() {
        return branchCode;
    }

    /**
     * Writes cloakedAccountNumber, not cloakedAccountNo, so getCloakedAccountNo does not see this
     * value.
     */
    public void setCloakedAccountNumber(String cloakedAccountNumber) {
        this.cloakedAccountNumber = cloakedAccountNumber;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * isDefault and isDefaultAccount both return defaultAccount; neither reflects isDefaultAC.
     */
    public boolean isDefault() {
        return defaultAccount;
    }

    public String getDisplayAccountNumber() {
        return displayAccountNumber;
    }

    public String getDisplayId() {
        return displayId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDisplayNumber() {
        return displayNumber;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * nickname is separate from both accountNickName and accountNickname, so setting it changes
     * neither.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public String getProductLabel() {
        return productLabel;
    }

    public void setProductLabel(String productLabel) {
        this.productLabel = productLabel;
    }

    public String getAccessibilityName() {
        return accessibilityName;
    }

    public void setAccessibilityName(String accessibilityName) {
        this.accessibilityName = accessibilityName;
    }

    public String getProductGroup() {
        return productGroup;
    }

    public void setProductGroup(String productGroup) {
        this.productGroup = productGroup;
    }

    public String getProductIcon() {
        return productIcon;
    }

    public void setProductIcon(String productIcon) {
        this.productIcon = productIcon;
    }

    public String getOriginalCurrency() {
        return originalCurrency;
    }

    public void setOriginalCurrency(String originalCurrency) {
        this.originalCurrency = originalCurrency;
    }

    public String getOwnershipType() {
        return ownershipType;
    }

    public void setPaymentTypeId(int paymentTypeId) {
        this.paymentTypeId = paymentTypeId;
    }

    public void setPreferred(boolean preferred) {
        this.preferred = preferred;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setRawJson(String rawJson) {
        this.rawJson = rawJson;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getRelationshipType() {
        return relationshipType;
    }

    public boolean isSourceFlagEnabled() {
        return sourceFlagEnabled;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Set only through setAccountBranch and not parcelled, unlike branchCode, which is.
     */
    private String accountBranch;

    public void setAccountKey(String accountKey) {
        this.accountKey = accountKey;
    }

    /**
     * Held alongside accountKey but not parcelled, so a parcel round trip keeps accountKey and
     * loses this value.
     */
    private String originalAccountKey;

    public void setOriginalAccountKey(String originalAccountKey) {
        this.originalAccountKey = originalAccountKey;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAccountBranch(String accountBranch) {
        this.accountBranch = accountBranch;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setAccountDescription(String accountDescription) {
        this.accountDescription = accountDescription;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Not parcelled, unlike preSelectedCurrencyCodeIndiactor, which is.
     */
    private String transferCurrencyIndicator;

    public void setAccountLabel(String accountLabel) {
        this.accountLabel = accountLabel;
    }

    public void setTransferCurrencyIndicator(String transferCurrencyIndicator) {
        this.transferCurrencyIndicator = transferCurrencyIndicator;
    }


    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }


    public void setDefaultAccount(boolean defaultAccount) {
        this.defaultAccount = defaultAccount;
    }

    public boolean isDefaultAccount() {
        return defaultAccount;
    }

    /**
     * Separate from sourceType: sourceType is parcelled and this field is not.
     */
    private int sourceFundType;

    public void setSourceFundType(int sourceFundType) {
        this.sourceFundType = sourceFundType;
    }
}

/*
 * Holds the many values gathered for one payment, such as source and destination accounts, payee,
 * biller, merchant, amounts, fees and references, and carries them between Android components as a
 * Parcelable. Callers fill it through plain setters and read it back through getters. None of them
 * checks its input, and a few store their argument under a field with another name. writeToParcel
 * flattens the fields into a Parcel in one fixed sequence, and the Parcel constructor, reached
 * through CREATOR, reads them back in exactly that sequence, so the two lists must always change
 * together. Nested types group related values, and the Parcelable ones are written as nested
 * parcelables inside the outer record. Fields that writeToParcel leaves out come back at their
 * Java defaults in a copy rebuilt from a Parcel.
 */
package com.renvetro.mobile.payment.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.pay.paybills.data.request.BillPaymentRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.BillPaymentRequest2;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMCrbCountryListResponse;

import java.util.List;

/**
 * Every field starts at its Java default (null, false, 0 or 0.0) and changes only through its
 * setter, the Parcel constructor, or one of the few setters that convert or redirect their
 * argument. No method here checks its input, so empty strings, negative amounts and repeated
 * values are stored exactly as given.
 */
public class PayEnterAmountDestinationAccountData implements Parcelable {

    /**
     * Written with writeParcelable in its own slot between sessionToken and lorviLinAdhoc. A null
     * reference comes back as null, and a set one is rebuilt through CRBAdhoc.CREATOR from only
     * the parts its own writeToParcel covers.
     */
    private CRBAdhoc crbAdhoc;

    /**
     * In this block, adhocPayeeId, transferCurrency, amountEditable, fxRateId and adHocReference
     * have no slot in writeToParcel. A copy rebuilt from a Parcel therefore holds null or false
     * for them, whatever the sender had set.
     */
    private String adhocPayeeId;
    /**
     * A primitive double, so an amount that was never set reads as 0.0, not null. It travels as a
     * raw double written just before exchangeRate. The String fields amount and
     * transactionAmountValue and the double amountValue further down are kept apart from it;
     * setting one leaves the others untouched.
     */
    private double transactionAmount;
    private String transferCurrency;
    /**
     * Parceled after additionalInfo and read back in that same slot. It is set only through
     * setRemarks; setAdhocRemarks fills transactionRemarks instead and never touches this field.
     */
    private String remarks;
    /**
     * Written right after retryCount and read back in the same slot. Moving this line in one
     * parcel method without moving it in the other shifts every later field by one value and
     * garbles the rebuilt object.
     */
    private String sessionToken;
    /**
     * Only stored and parceled as an int. Nothing in this class counts it up, resets it or caps
     * it, so any retry limit is for the caller to enforce.
     */
    private int retryCount;
    private boolean amountEditable;
    /**
     * Parceled as a single byte after spdrRef, 1 for true and 0 for false. The constructor reads
     * any non-zero byte back as true.
     */
    private boolean sofSelected;
    private String fxRateId;
    /**
     * Reached through getAdhocReference and setAdhocReference, whose lower-case h differs from the
     * field name. That setter's parameter is called transactionReference, yet it writes only this
     * field; the separate transactionReference field below stays as it was.
     */
    private String adHocReference;

    /**
     * Written with writeParcelable right after deviceDetails. Its own writeToParcel covers only
     * part of its fields, so adHocCount, adHocPayer, adHocBank, adHocPayee and merchantPin come
     * back at 0 or null after a round trip.
     */
    private AdHocDetails adHocDetails;
    /**
     * Written with writeParcelable after crbAdhoc. Its writeToParcel and Parcel constructor cover
     * every field it declares, so unlike deviceDetails or adHocDetails it keeps all its values
     * across a Parcel.
     */
    private LorviLinAdhoc lorviLinAdhoc;
    /**
     * The rule-config currency entry and the country item below are held by reference only.
     * Neither is written to the parcel, so both are null in an instance rebuilt through CREATOR.
     */
    private PaymentsRuleConfig.CurrencyList currencyList;
    private CMCrbCountryListResponse.PaymentCountryItem paymentCountryItem;
    /**
     * The setter keeps the caller's list reference, so later additions to that list show up here.
     * Neither this list nor billInvoiceDetails nor invoiceDetailList further down is written to
     * the parcel.
     */
    private List<BillPaymentRequest2.InvoiceDetail> invoiceDetails;
    /**
     * Its element type differs from the one in invoiceDetails. The two lists are never merged or
     * converted here, so a reader must use whichever list its flow filled.
     */
    private List<BillPaymentRequest.InvoiceDetails> billInvoiceDetails;

    /**
     * One field behind two getters, getPaymentRefreshData and getRefreshData, which return the
     * same reference. It is parceled with writeParcelable right after paymentReceiptUrl.
     */
    private PaymentRefreshData paymentRefreshData;
    /**
     * The five source-account fields here (name, number, currency, bank name and bank code) are
     * only set and read through accessors. None is written to the parcel.
     */
    private String sourceAccountName;
    private String sourceAccountNumber;
    private String sourceCurrency;
    private String sourceBankName;
    private String sourceBankCode;

    /**
     * The fields from here through fxRateLocked are left out of writeToParcel. Their values hold
     * only while the same Java object is passed around, not across an Intent or Bundle that
     * rebuilds it from a Parcel.
     */
    private String destinationAccountName;
    private String destinationAccountNumber;
    private String destinationBankName;
    private String destinationBankCode;
    private String destinationCountry;
    private String destinationSwiftCode;
    private String destinationRoutingNumber;
    private String destinationIban;
    private boolean destinationVerified;
    private boolean instantTransfer;
    private String transactionId;
    /**
     * Filled only by setAdhocRemarks, whose name does not match this field. It is not parceled.
     */
    private String transactionRemarks;
    private boolean fxRateLocked;
    /**
     * Parceled right after paymentPurpose, ahead of the merchant strings, and read back at the
     * same position by the constructor.
     */
    private String customerReference;
    /**
     * Parceled between paymentRecipientId and sofSelected. The constructor reads it at the same
     * position, so the two methods must keep this pair of neighbours.
     */
    private String spdrRef;
    /**
     * The twelve merchant strings from merchantReference to merchantCategory are written in their
     * declared order, one writeString each, and read back in that order. Inserting a field into
     * the middle of this run in only one of the two methods shifts every later value by one slot.
     */
    private String merchantReference;
    private String merchantName;
    private String merchantCountry;
    private String merchantCity;
    private String merchantAddress;
    private String merchantPostalCode;
    private String merchantPhone;
    private String merchantEmail;
    private String merchantUrl;
    private String merchantLogo;
    private String merchantTaxId;
    private String merchantCategory;
    /**
     * scheduled and paymentScheduled are two separate flags, each with its own accessors and its
     * own parcel byte. Setting one does not change the other.
     */
    private boolean scheduled;
    private String scheduleDescription;
    /**
     * Written first among the nested parcelables, before adHocDetails and billerInfo. Its
     * writeToParcel skips payeeId and every field declared after its CREATOR, so those are empty
     * in a rebuilt copy.
     */
    private DeviceDetails deviceDetails;

    /**
     * A parcelable pair of biller code and biller name. It is separate from this class's own
     * billerCode and billerName fields and from billerDetail and billerDetails, and nothing here
     * keeps these in step with one another.
     */
    private BillerInfo billerInfo;

    /**
     * The purpose and beneficiary block, from purposeCode to paymentPurpose, opens the second run
     * of the parcel, right after the nineteen leading fields. transactionAmount and exchangeRate
     * sit inside this run as raw doubles.
     */
    private String purposeCode;
    private String beneficiaryId;
    private String beneficiaryType;
    private String beneficiaryName;
    private String beneficiaryAddress;
    private String bankAddress;
    private String bankCountry;
    private String intermediaryBank;
    /**
     * A primitive double, so an unset rate reads as 0.0. Nothing here multiplies or divides by it,
     * and a caller that divides by it must handle that zero itself.
     */
    private double exchangeRate;
    private String paymentPurpose;

    /**
     * The owner and proxy strings are written in declared order right after lorviLinAdhoc:
     * ownerName, ownerAccountNumber, proxyId, then proxyType.
     */
    private String ownerName;
    private String ownerAccountNumber;
    /**
     * Two fields in one declaration, each with its own setter, getter and parcel slot, with
     * proxyId written before proxyType. They are distinct from the proxyId fields inside
     * DeviceDetails and LorviLinAdhoc.
     */
    private String proxyId, proxyType;
    /**
     * Parcelable written after proxyType. Its own parcel covers the prefix, suffix, account
     * number, request key and the info fields, but not label, so label is null after a round trip.
     */
    private AdditionalInfo additionalInfo;
    /**
     * Declared here but written near the end of the payment run, right after paymentRefreshData.
     * Its parcel slot therefore does not follow declaration order.
     */
    private String paymentDescription;

    /**
     * All three are parceled, but at different points: paymentCurrency follows paymentSubCategory,
     * while paymentSubject and paymentMode follow paymentNote.
     */
    private String paymentSubject;
    private String paymentMode;
    private String paymentCurrency;

    /**
     * purposeDescription and the flags and strings down to paymentApproved form the payment-status
     * run of the parcel. sendNotification is the one field in this block with no parcel slot.
     */
    private String purposeDescription;
    private String sourceNote;
    private boolean paymentConfirmed;
    private boolean paymentScheduled;
    private String paymentMemo;
    /**
     * Kept only in memory. writeToParcel has no byte for it, so a copy rebuilt from a Parcel reads
     * false.
     */
    private boolean sendNotification;
    private String paymentReviewStatus;
    private String paymentSource;
    private String paymentTarget;
    /**
     * One of several independent identifiers. transactionId, paymentTransactionReference and
     * transactionReference are separate fields, and of them only transactionId is left out of the
     * parcel.
     */
    private String paymentTransactionId;
    private String paymentReference;
    private String paymentStatus;
    private String paymentCategory;
    private String paymentSubCategory;
    private String paymentBranch;
    private boolean paymentEnabled;
    /**
     * Date and time are kept as free text with no parsing or format check. They are written as two
     * adjacent parcel strings.
     */
    private String paymentDate;
    private String paymentTime;
    private String paymentMethod;
    private String paymentExpiry;
    private String paymentRecipientId;
    /**
     * A boxed Double, so unlike feeAmount it can be null, meaning no fee was given. The setter
     * takes a primitive double and autoboxes it, so once the setter has run the field is never
     * null again.
     */
    private Double paymentFee;
    private String paymentLimit;
    private String paymentNote;
    private String paymentProvider;
    private String paymentReceipt;
    private String paymentSchedule;
    private String paymentTransactionReference;
    /**
     * The field names keep the is-prefix, so the accessors are isInternational with
     * setInternational and isFavourite with setFavourite. Both flags travel as bytes right after
     * paymentTransactionReference.
     */
    private boolean isInternational;
    private boolean isFavourite;
    private String paymentReceiptUrl;
    private boolean paymentApproved;
    /**
     * From accountCategory onward the fields run roughly alphabetically, and writeToParcel follows
     * the same sequence for the ones it includes. accountDisplay, accountNumber and accountType
     * here are among those it skips.
     */
    private String accountCategory;
    private String accountCurrency;
    private AccountDisplayInfo accountDisplay;
    private String accountId;
    private String accountName;
    /**
     * accountNickName and accountNickname differ only in letter case. They are two fields with two
     * getters and two parcel slots, and nothing here copies one into the other.
     */
    private String accountNickName;
    private String accountNickname;
    private String accountNumber;
    private String accountSelectionFlagValue;
    private String accountStatus;
    private String accountType;
    private String acquirerCountryCode;
    private String acquirerId;
    private String acquirerName;
    private String activationDate;
    private String activationTime;
    private boolean addNewPayee;
    private String additionalBillReferenceNumber;
    private String additionalFields;
    private String address;
    private String addressLine;
    private boolean addressUpdated;
    private boolean adhoc;
    private boolean adhocPayee;
    /**
     * Read through getAdhocPayeeDetails. It is not written to the parcel, so it is null in a
     * rebuilt copy.
     */
    private AdhocPayeeDetails adhocPayeeDetails;
    /**
     * allowAmountToEdit, amountEditable and the editable field declared near the end are three
     * separate flags. Of these only allowAmountToEdit is parceled.
     */
    private boolean allowAmountToEdit;
    private String alternateBillReference;
    /**
     * The amount as text, separate from transactionAmount, transactionAmountValue and amountValue.
     * It is parceled between alternateBillReference and backEnabled.
     */
    private String amount;
    /**
     * backEnabled and backNavigationEnabled are two separate flags, each written as its own byte,
     * one after the other.
     */
    private boolean backEnabled;
    private boolean backNavigationEnabled;
    private String bankAddressLine1;
    private String bankAddressLine2;
    private String bankAddressLine3;
    private String bankCity;
    /**
     * bankCode and bankName have accessors but no parcel slot, while bankNameFallback between them
     * is written. A rebuilt copy therefore keeps the fallback name but not the bank name itself.
     */
    private String bankCode;
    /**
     * Exposed through getBankDetails only and not parceled.
     */
    private BankDetails bankDetails;
    private String bankName;
    private String bankNameFallback;
    private String bankPostalCode;
    private String beneficiaryAccountNumberCheck;
    private String beneficiaryBankCode;
    private String beneficiaryBankStatusCode;
    /**
     * Of the bill reference fields, billReference, billReferenceFallback and billReferenceNumber
     * are parceled. billReferenceData, billReferenceLabel, billReferenceId and invoiceEnabled are
     * not.
     */
    private String billReference;
    private BillReferenceData billReferenceData;
    private String billReferenceFallback;
    private String billReferenceNumber;
    private String billReferenceLabel;
    private String billReferenceId;
    private boolean invoiceEnabled;
    /**
     * Parceled as a byte just after billReferenceNumber. It is distinct from billerInfo and the
     * other biller objects.
     */
    private boolean biller;
    /**
     * Of the biller fields from here to billerType, only billerDescription and billerType are
     * parceled. The category object, code, detail objects and name are lost across a Parcel.
     */
    private BillerCategoryInfo billerCategory;
    private String billerCode;
    private String billerDescription;
    private BillerDetail billerDetail;
    private BillerDetails billerDetails;
    private String billerName;
    private String billerType;
    private String cardType;
    private String category;
    private String city;
    private String countryCode;
    private String countryItem;
    private String countryName;
    /**
     * One flag read by two getters, getCreditCard and isCreditCard. It is separate from
     * creditCardPayment, and both flags are parceled.
     */
    private boolean creditCard;
    private String creditCardDetails;
    private boolean creditCardPayment;
    /**
     * currency and currencyCode are independent strings, written one after the other in the
     * parcel.
     */
    private String currency;
    private String currencyCode;
    private String customerId;
    private String customerName;
    private String destinationAccountId;
    private String destinationCategory;
    private String destinationCurrency;
    private String destinationCurrencyCode;
    /**
     * destinationDisplayNumber and selected below it are set-only here and have no parcel slot.
     */
    private String destinationDisplayNumber;
    private boolean selected;
    private String destinationCurrencyDisplay;
    private String destinationDisplayId;
    private String destinationDisplayName;
    private boolean destinationEnabled;
    private String destinationId;
    private String destinationName;
    private String destinationNickname;
    /**
     * Parceled with writeInt. An unset value reads as 0, which cannot be told apart from a
     * deliberate 0.
     */
    private int destinationPaymentType;
    private String destinationProductName;
    private String destinationSubAccountGroup;
    /**
     * Stored as text, while its only setter here takes an int and converts it. The parcel writes
     * and reads it as a string.
     */
    private String destinationType;
    private String displayMerchantName;
    private String displayName;
    private String displayResponse;
    private boolean domesticAccount;
    private boolean domesticRoute;
    private boolean externalPayee;
    /**
     * A primitive fee, so it reads as 0.0 both when unset and when the fee really is zero.
     * paymentFee is the nullable counterpart.
     */
    private double feeAmount;
    private String feeIndicator;
    private boolean formSubmitted;
    private boolean fraudAlertExempt;
    private boolean fromRefreshFlow;
    private String fullAddress;
    private String iban;
    /**
     * A third invoice list with the same element type as invoiceDetails but in a separate field.
     * Setting one does not fill the other, and neither is parceled.
     */
    private List<BillPaymentRequest2.InvoiceDetail> invoiceDetailList;
    private String limitConfigGroup;
    private String limitConfigKey;
    private String linkedProduct;
    private String merchantCategoryCode;
    private String merchantCode;
    private String merchantCriteria;
    private String merchantId;
    /**
     * merchantPan and merchantPrimaryAccountNumber are two separate parceled fields. Nothing here
     * keeps them equal.
     */
    private String merchantPan;
    private String merchantPrimaryAccountNumber;
    private String merchantType;
    private boolean newPayee;
    /**
     * nickName and nickname, like payeeNickName and payeeNickname, differ only in letter case.
     * Each has its own accessors and parcel slot.
     */
    private String nickName;
    private String nickname;
    private String note;
    private String originalCurrency;
    private String packageCode;
    private String packageCodeType;
    private String participantStatusFlag;
    /**
     * Exposed through getPayee. It is not written to the parcel, so a rebuilt copy has null here.
     */
    private PayeeInfo payee;
    private String payeeAccountCurrency;
    private String payeeAccountNumber;
    private String payeeAccountType;
    private String payeeAddress;
    private String payeeBankCode;
    private String payeeBankName;
    private String payeeCategory;
    private String payeeCountry;
    private String payeeCurrency;
    private String payeeCurrencyCode;
    private String payeeDescription;
    private PayeeDetails payeeDetails;
    private String payeeDisplayName;
    private String payeeEmail;
    /**
     * payeeId has no parcel slot, while payeeIdNumber and payeeIdType beside it do. A rebuilt copy
     * keeps the id number but loses the payee id.
     */
    private String payeeId;
    private String payeeIdNumber;
    private String payeeIdType;
    private String payeeLegalName;
    private String payeeMobile;
    private String payeeName;
    private String payeeNickName;
    private String payeeNickname;
    private String payeeProxyType;
    private String payeeReference;
    private String payeeReferenceId;
    private String payeeSource;
    private String payeeStatus;
    private String payeeType;
    private boolean payeeVerified;
    /**
     * Nested holder read through getPaymentDetails and not parceled.
     */
    private PaymentDetails paymentDetails;
    private String paymentScheme;
    /**
     * paymentType and paymentTypeId are ints written with writeInt, and paymentTypeCode and
     * paymentTypeIndex are strings. The four are kept independently.
     */
    private int paymentType;
    private String paymentTypeCode;
    private int paymentTypeId;
    private String paymentTypeIndex;
    private String postalCode;
    private String primaryReference;
    private String priority;
    private String productCode;
    private String productName;
    private String productType;
    private String proxyAccountId;
    private String proxyAccountIdType;
    /**
     * Exposed through getProxyDetails and not parceled.
     */
    private ProxyDetails proxyDetails;
    private String proxyValue;
    private String purpose;
    /**
     * All six QR strings, from qrCode to qrType, are written in this declared order as one
     * contiguous run of the parcel.
     */
    private String qrCode;
    private String qrCodeId;
    private String qrId;
    private String qrPayload;
    private String qrString;
    private String qrType;
    private String realtimeEligibilityFlag;
    private String reference;
    /**
     * referenceNumber, referenceNumber1 and referenceNumber2 are three separate parceled strings.
     * Setting one does not fill the others.
     */
    private String referenceNumber;
    private String referenceNumber1;
    private String referenceNumber2;
    private String region;
    private boolean registeredPayee;
    private String residencyValue;
    private String routingCode;
    private String routingMethod;
    private String ruleAlias;
    private String ruleIndex;
    /**
     * Has only a setter here and no parcel slot, so an instance rebuilt from a Parcel reads 0.
     */
    private int ruleCategory;
    private boolean savedAccount;
    private boolean secondaryPayment;
    private String secondaryReference;
    private String selectedCountry;
    private String selectedItemLabel;
    private String serviceCharge;
    private String serviceType;
    private String shortName;
    private String sourceSelected;
    private boolean specialDestination;
    private String swiftCode;
    private String terminalLabel;
    private String tipAmount;
    private String townName;
    private String transactionAmountValue;
    private String transactionChannel;
    private String transactionReference;
    private String transactionType;
    private String transferCurrencyIndicator;
    private String transferMode;
    private String transferPurpose;
    private String transferSubType;
    /**
     * Parceled with writeInt between transferSubType and updateMode.
     */
    private int transferType;
    private boolean updateMode;
    private String valueResponse;
    private String verificationStatus;
    private String vpaProxy;
    /**
     * The last field of the main alphabetical run, written just before the trailing block that
     * starts with payeeAccountName.
     */
    private String vpaReference;

    /**
     * Leaves every field at its default, for callers to fill through setters. The protected
     * constructor further down rebuilds an instance from a Parcel instead.
     */
    public PayEnterAmountDestinationAccountData() {
    }


    public CRBAdhoc getCrbAdhoc() {
        return crbAdhoc;
    }

    public String getMerchantCategory() {
        return merchantCategory;
    }

    public void setBillerInfo(BillerInfo billerInfo) {
        this.billerInfo = billerInfo;
    }

    public void setPaymentReference(String paymentReference) {
        this.paymentReference = paymentReference;
    }

    public String getMerchantAddress() {
        return merchantAddress;
    }

    public String getPaymentBranch() {
        return paymentBranch;
    }

    public void setDestinationRoutingNumber(String destinationRoutingNumber) {
        this.destinationRoutingNumber = destinationRoutingNumber;
    }

    public void setPaymentSource(String paymentSource) {
        this.paymentSource = paymentSource;
    }

    public String getMerchantPostalCode() {
        return merchantPostalCode;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    /**
     * Accepts any double, including negative, NaN or infinite values. No rounding happens here, so
     * 10.005 is stored and parceled as exactly that double.
     */
    public void setTransactionAmount(double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setPaymentTransactionId(String paymentTransactionId) {
        this.paymentTransactionId = paymentTransactionId;
    }

    public String getPaymentDescription() {
        return paymentDescription;
    }

    public String getBeneficiaryId() {
        return beneficiaryId;
    }

    public void setDestinationIban(String destinationIban) {
        this.destinationIban = destinationIban;
    }

    public void setPaymentSubCategory(String paymentSubCategory) {
        this.paymentSubCategory = paymentSubCategory;
    }

    public DeviceDetails getDeviceDetails() {
        return deviceDetails;
    }

    public double getExchangeRate() {
        return exchangeRate;
    }

    /**
     * Fills only the outer proxyId. DeviceDetails and LorviLinAdhoc each keep a proxyId of their
     * own, and this call does not touch them.
     */
    public void setProxyId(String proxyId) {
        this.proxyId = proxyId;
    }

    public void setPaymentPurpose(String paymentPurpose) {
        this.paymentPurpose = paymentPurpose;
    }

    public String getPurposeCode() {
        return purposeCode;
    }

    public String getBankAddress() {
        return bankAddress;
    }

    public void setAdditionalInfo(AdditionalInfo additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public String getPaymentSchedule() {
        return paymentSchedule;
    }

    public String getBankCountry() {
        return bankCountry;
    }

    /**
     * Stores the caller's reference, so later changes made through that CRBAdhoc's setters show up
     * here and in any parcel written afterward.
     */
    public void setCrbAdhoc(CRBAdhoc crbAdhoc) {
        this.crbAdhoc = crbAdhoc;
    }

    public void setPaymentApproved(boolean paymentApproved) {
        this.paymentApproved = paymentApproved;
    }

    public String getSourceAccountNumber() {
        return sourceAccountNumber;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public void setMerchantAddress(String merchantAddress) {
        this.merchantAddress = merchantAddress;
    }

    public void setProxyType(String proxyType) {
        this.proxyType = proxyType;
    }

    public String getSourceCurrency() {
        return sourceCurrency;
    }

    public String getBeneficiaryType() {
        return beneficiaryType;
    }

    public void setMerchantPostalCode(String merchantPostalCode) {
        this.merchantPostalCode = merchantPostalCode;
    }

    /**
     * The stored entry is not parceled, so it has to be set again on an instance rebuilt from a
     * Parcel.
     */
    public void setCurrencyList(PaymentsRuleConfig.CurrencyList currencyList) {
        this.currencyList = currencyList;
    }

    public String getSourceBankName() {
        return sourceBankName;
    }

    public String getBeneficiaryAddress() {
        return beneficiaryAddress;
    }

    public void setPaymentDescription(String paymentDescription) {
        this.paymentDescription = paymentDescription;
    }

    public void setOwnerAccountNumber(String ownerAccountNumber) {
        this.ownerAccountNumber = ownerAccountNumber;
    }

    public String getSourceBankCode() {
        return sourceBankCode;
    }

    public String getPaymentReviewStatus() {
        return paymentReviewStatus;
    }

    public void setDeviceDetails(DeviceDetails deviceDetails) {
        this.deviceDetails = deviceDetails;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public CMCrbCountryListResponse.PaymentCountryItem getPaymentCountryItem() {
        return paymentCountryItem;
    }

    public String getIntermediaryBank() {
        return intermediaryBank;
    }

    public void setMerchantTaxId(String merchantTaxId) {
        this.merchantTaxId = merchantTaxId;
    }

    public void setMerchantCategory(String merchantCategory) {
        this.merchantCategory = merchantCategory;
    }

    public String getSourceAccountName() {
        return sourceAccountName;
    }

    /**
     * Reads the scheduled flag only. isPaymentScheduled reads a separate flag.
     */
    public boolean isScheduled() {
        return scheduled;
    }

    public void setPurposeCode(String purposeCode) {
        this.purposeCode = purposeCode;
    }

    public void setPaymentBranch(String paymentBranch) {
        this.paymentBranch = paymentBranch;
    }

    public String getPaymentProvider() {
        return paymentProvider;
    }

    public boolean isDestinationVerified() {
        return destinationVerified;
    }

    public void setSendNotification(boolean sendNotification) {
        this.sendNotification = sendNotification;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public boolean isPaymentScheduled() {
        return paymentScheduled;
    }

    public void setPaymentSchedule(String paymentSchedule) {
        this.paymentSchedule = paymentSchedule;
    }

    public void setBeneficiaryId(String beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    public String getPaymentReceipt() {
        return paymentReceipt;
    }

    public void setPaymentConfirmed(boolean paymentConfirmed) {
        this.paymentConfirmed = paymentConfirmed;
    }

    public void setExchangeRate(double exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    /**
     * A getter named after the field, keeping its is-prefix. The matching setter is
     * setInternational.
     */
    public boolean isInternational() {
        return isInternational;
    }

    public boolean isSofSelected() {
        return sofSelected;
    }

    public void setPaymentEnabled(boolean paymentEnabled) {
        this.paymentEnabled = paymentEnabled;
    }

    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }

    public String getPaymentRecipientId() {
        return paymentRecipientId;
    }

    public boolean isPaymentConfirmed() {
        return paymentConfirmed;
    }

    public void setSourceAccountNumber(String sourceAccountNumber) {
        this.sourceAccountNumber = sourceAccountNumber;
    }

    /**
     * Writes isFavourite. The parameter drops the is-prefix, so the pair is setFavourite and
     * isFavourite.
     */
    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public boolean isAmountEditable() {
        return amountEditable;
    }

    public void setSourceCurrency(String sourceCurrency) {
        this.sourceCurrency = sourceCurrency;
    }

    /** Set from the chosen currency's rule entry: the transfer is quoted in the source account's currency. */
    private boolean useSourceCurrency;

    /**
     * The only way to set the flag. writeToParcel has no slot for it, so it reads false after a
     * round trip.
     */
    public void setUseSourceCurrency(boolean useSourceCurrency) {
        this.useSourceCurrency = useSourceCurrency;
    }

    public void setBankCountry(String bankCountry) {
        this.bankCountry = bankCountry;
    }

    public String getPaymentSubject() {
        return paymentSubject;
    }

    public boolean isPaymentEnabled() {
        return paymentEnabled;
    }

    public void setSourceBankName(String sourceBankName) {
        this.sourceBankName = sourceBankName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public boolean isInstantTransfer() {
        return instantTransfer;
    }

    public void setSourceBankCode(String sourceBankCode) {
        this.sourceBankCode = sourceBankCode;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getDestinationCountry() {
        return destinationCountry;
    }

    public boolean isFxRateLocked() {
        return fxRateLocked;
    }

    public void setPaymentCountryItem(CMCrbCountryListResponse.PaymentCountryItem paymentCountryItem) {
        this.paymentCountryItem = paymentCountryItem;
    }

    public void setBeneficiaryType(String beneficiaryType) {
        this.beneficiaryType = beneficiaryType;
    }

    public String getPaymentExpiry() {
        return paymentExpiry;
    }

    public boolean isPaymentApproved() {
        return paymentApproved;
    }

    public void setSourceAccountName(String sourceAccountName) {
        this.sourceAccountName = sourceAccountName;
    }

    public void setBeneficiaryAddress(String beneficiaryAddress) {
        this.beneficiaryAddress = beneficiaryAddress;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * what this object holds.
     */
    public List<BillPaymentRequest2.InvoiceDetail> getInvoiceDetails() {
        return invoiceDetails;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public void setPaymentProvider(String paymentProvider) {
        this.paymentProvider = paymentProvider;
    }

    public void setPaymentReviewStatus(String paymentReviewStatus) {
        this.paymentReviewStatus = paymentReviewStatus;
    }

    public String getTransferCurrency() {
        return transferCurrency;
    }

    public void setScheduleDescription(String scheduleDescription) {
        this.scheduleDescription = scheduleDescription;
    }

    public void setPaymentReceipt(String paymentReceipt) {
        this.paymentReceipt = paymentReceipt;
    }

    public void setSourceNote(String sourceNote) {
        this.sourceNote = sourceNote;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setPaymentLimit(String paymentLimit) {
        this.paymentLimit = paymentLimit;
    }

    public void setSofSelected(boolean sofSelected) {
        this.sofSelected = sofSelected;
    }

    public void setIntermediaryBank(String intermediaryBank) {
        this.intermediaryBank = intermediaryBank;
    }

    public String getScheduleDescription() {
        return scheduleDescription;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setInternational(boolean international) {
        isInternational = international;
    }

    public String getPaymentLimit() {
        return paymentLimit;
    }

    public String getMerchantReference() {
        return merchantReference;
    }

    public void setAmountEditable(boolean amountEditable) {
        this.amountEditable = amountEditable;
    }

    public String getMerchantUrl() {
        return merchantUrl;
    }

    public String getMerchantCountry() {
        return merchantCountry;
    }

    public void setInstantTransfer(boolean instantTransfer) {
        this.instantTransfer = instantTransfer;
    }

    public String getPaymentReceiptUrl() {
        return paymentReceiptUrl;
    }

    public String getSpdrRef() {
        return spdrRef;
    }

    public void setMerchantUrl(String merchantUrl) {
        this.merchantUrl = merchantUrl;
    }

    public void setPaymentRecipientId(String paymentRecipientId) {
        this.paymentRecipientId = paymentRecipientId;
    }

    /**
     * Zero tells Android that the flattened form carries no file descriptors. None of the values
     * written in writeToParcel is a descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public AdHocDetails getAdHocDetails() {
        return adHocDetails;
    }

    /**
     * Returns the same reference as getRefreshData. Either one sees changes made through
     * setPaymentRefreshData.
     */
    public PaymentRefreshData getPaymentRefreshData() {
        return paymentRefreshData;
    }

    public void setPaymentReceiptUrl(String paymentReceiptUrl) {
        this.paymentReceiptUrl = paymentReceiptUrl;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getAdhocPayeeId() {
        return adhocPayeeId;
    }

    public void setAdHocDetails(AdHocDetails adHocDetails) {
        this.adHocDetails = adHocDetails;
    }

    public void setPaymentSubject(String paymentSubject) {
        this.paymentSubject = paymentSubject;
    }

    /**
     * Returns adHocReference, the value stored by setAdhocReference. It is not parceled, so it is
     * null after a round trip.
     */
    public String getAdhocReference() {
        return adHocReference;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setScheduled(boolean scheduled) {
        this.scheduled = scheduled;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public List<BillPaymentRequest.InvoiceDetails> getBillInvoiceDetails() {
        return billInvoiceDetails;
    }

    public String getCustomerReference() {
        return customerReference;
    }

    public void setAdhocPayeeId(String adhocPayeeId) {
        this.adhocPayeeId = adhocPayeeId;
    }

    public void setDestinationCountry(String destinationCountry) {
        this.destinationCountry = destinationCountry;
    }

    public String getPaymentMemo() {
        return paymentMemo;
    }

    public String getFxRateId() {
        return fxRateId;
    }

    public void setPaymentExpiry(String paymentExpiry) {
        this.paymentExpiry = paymentExpiry;
    }

    /**
     * Returns null when no fee was set, or when the parcel carried a 0 presence byte. Unboxing the
     * result into a double without a null check throws NullPointerException.
     */
    public Double getPaymentFee() {
        return paymentFee;
    }

    public String getMerchantPhone() {
        return merchantPhone;
    }

    /**
     * Despite its parameter name, this writes adHocReference and leaves the transactionReference
     * field unchanged.
     */
    public void setAdhocReference(String transactionReference) {
        this.adHocReference = transactionReference;
    }

    /**
     * Keeps the caller's list reference, so no defensive copy is made.
     */
    public void setInvoiceDetails(List<BillPaymentRequest2.InvoiceDetail> invoiceDetails) {
        this.invoiceDetails = invoiceDetails;
    }

    public String getDestinationAccountNumber() {
        return destinationAccountNumber;
    }

    public String getOwnerName() {
        return ownerName;
    }

    /**
     * Writes transactionRemarks, not remarks. The two remark fields stay independent.
     */
    public void setAdhocRemarks(String transactionRemarks) {
        this.transactionRemarks = transactionRemarks;
    }

    public void setTransferCurrency(String transferCurrency) {
        this.transferCurrency = transferCurrency;
    }

    public String getPaymentNote() {
        return paymentNote;
    }

    public LorviLinAdhoc getLorviLinAdhoc() {
        return lorviLinAdhoc;
    }

    public void setBillInvoiceDetails(List<BillPaymentRequest.InvoiceDetails> billInvoiceDetails) {
        this.billInvoiceDetails = billInvoiceDetails;
    }

    public void setFxRateLocked(boolean fxRateLocked) {
        this.fxRateLocked = fxRateLocked;
    }

    public String getPaymentTarget() {
        return paymentTarget;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setDestinationVerified(boolean destinationVerified) {
        this.destinationVerified = destinationVerified;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getPaymentTransactionReference() {
        return paymentTransactionReference;
    }

    public String getPurposeDescription() {
        return purposeDescription;
    }

    public void setPaymentScheduled(boolean paymentScheduled) {
        this.paymentScheduled = paymentScheduled;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getDestinationAccountName() {
        return destinationAccountName;
    }

    public String getPaymentReference() {
        return paymentReference;
    }

    public void setPaymentMemo(String paymentMemo) {
        this.paymentMemo = paymentMemo;
    }

    public void setMerchantReference(String merchantReference) {
        this.merchantReference = merchantReference;
    }

    public String getDestinationBankName() {
        return destinationBankName;
    }

    public String getPaymentSource() {
        return paymentSource;
    }

    /**
     * Takes a primitive, so it can never set the fee back to null. Only a fresh instance, or a
     * Parcel with a 0 presence byte, has no fee.
     */
    public void setPaymentFee(double paymentFee) {
        this.paymentFee = paymentFee;
    }

    public void setMerchantCountry(String merchantCountry) {
        this.merchantCountry = merchantCountry;
    }

    public String getDestinationBankCode() {
        return destinationBankCode;
    }

    public String getPaymentTransactionId() {
        return paymentTransactionId;
    }

    public void setDestinationAccountNumber(String destinationAccountNumber) {
        this.destinationAccountNumber = destinationAccountNumber;
    }

    public void setSpdrRef(String spdrRef) {
        this.spdrRef = spdrRef;
    }

    public String getDestinationSwiftCode() {
        return destinationSwiftCode;
    }

    public String getPaymentSubCategory() {
        return paymentSubCategory;
    }

    public void setPaymentNote(String paymentNote) {
        this.paymentNote = paymentNote;
    }

    /**
     * Also visible through getRefreshData. The object is parceled with writeParcelable after
     * paymentReceiptUrl.
     */
    public void setPaymentRefreshData(PaymentRefreshData paymentRefreshData) {
        this.paymentRefreshData = paymentRefreshData;
    }

    public String getPaymentCategory() {
        return paymentCategory;
    }

    public String getPaymentPurpose() {
        return paymentPurpose;
    }

    public void setPaymentTarget(String paymentTarget) {
        this.paymentTarget = paymentTarget;
    }

    /**
     * Stored as given. Negative counts are accepted.
     */
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public String getPaymentCurrency() {
        return paymentCurrency;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setPaymentTransactionReference(String paymentTransactionReference) {
        this.paymentTransactionReference = paymentTransactionReference;
    }

    public void setCustomerReference(String customerReference) {
        this.customerReference = customerReference;
    }

    public BillerInfo getBillerInfo() {
        return billerInfo;
    }

    public String getProxyType() {
        return proxyType;
    }

    public void setDestinationAccountName(String destinationAccountName) {
        this.destinationAccountName = destinationAccountName;
    }

    public void setFxRateId(String fxRateId) {
        this.fxRateId = fxRateId;
    }

    public String getDestinationRoutingNumber() {
        return destinationRoutingNumber;
    }

    public PaymentsRuleConfig.CurrencyList getCurrencyList() {
        return currencyList;
    }

    public void setDestinationBankName(String destinationBankName) {
        this.destinationBankName = destinationBankName;
    }

    public void setMerchantPhone(String merchantPhone) {
        this.merchantPhone = merchantPhone;
    }

    public double getTransactionAmount() {
        return transactionAmount;
    }

    public void setDestinationBankCode(String destinationBankCode) {
        this.destinationBankCode = destinationBankCode;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    /**
     * Flattens the record in one fixed sequence that the Parcel constructor must mirror value for
     * value. Strings use writeString, ints writeInt, doubles writeDouble, booleans one byte each,
     * and nested objects writeParcelable. Changing the type or position of any line without the
     * matching change in the constructor makes every later read land on the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nineteen fields declared near the end of the class, from paymentTypeGroup to
        // vpaValue, go first in the parcel. The constructor's read order therefore starts with
        // them too, not with the top of the class.
        dest.writeByte((byte) (paymentTypeGroup ? 1 : 0));
        dest.writeString(accountFormat);
        dest.writeString(accountLabel);
        dest.writeString(addressLabel);
        dest.writeString(amountFormat);
        // Booleans travel as one byte, 1 for true and 0 for false. The constructor treats any
        // non-zero byte as true.
        dest.writeByte((byte) (countrySelected ? 1 : 0));
        dest.writeString(defaultCurrency);
        dest.writeByte((byte) (familyBene ? 1 : 0));
        dest.writeString(flashDisclaimer);
        dest.writeString(flashUserLabel);
        dest.writeString(mobileErrorMessage);
        dest.writeString(nameDisclaimer);
        dest.writeByte((byte) (nameEditable ? 1 : 0));
        dest.writeByte((byte) (nameMasked ? 1 : 0));
        dest.writeString(referenceType);
        dest.writeString(referenceTypeDesc);
        dest.writeByte((byte) (request ? 1 : 0));
        dest.writeString(ruValue);
        // vpaValue closes the leading run. The next write starts the purpose and beneficiary run
        // at purposeCode.
        dest.writeString(vpaValue);
        dest.writeString(this.purposeCode);
        dest.writeString(this.beneficiaryId);
        dest.writeString(this.beneficiaryType);
        dest.writeString(this.beneficiaryName);
        dest.writeString(this.beneficiaryAddress);
        dest.writeString(this.bankAddress);
        dest.writeString(this.bankCountry);
        dest.writeString(this.intermediaryBank);
        // Doubles are written raw. Since these fields are primitives, an unset amount or rate goes
        // into the parcel as 0.0.
        dest.writeDouble(this.transactionAmount);
        dest.writeDouble(this.exchangeRate);
        dest.writeString(this.paymentPurpose);
        dest.writeString(this.customerReference);
        dest.writeString(this.merchantReference);
        dest.writeString(this.merchantName);
        dest.writeString(this.merchantCountry);
        dest.writeString(this.merchantCity);
        dest.writeString(this.merchantAddress);
        dest.writeString(this.merchantPostalCode);
        dest.writeString(this.merchantPhone);
        dest.writeString(this.merchantEmail);
        dest.writeString(this.merchantUrl);
        dest.writeString(this.merchantLogo);
        dest.writeString(this.merchantTaxId);
        dest.writeString(this.merchantCategory);
        // scheduled is written here, between merchantCategory and scheduleDescription, far from
        // paymentScheduled further down.
        dest.writeByte(this.scheduled ? (byte) 1 : (byte) 0);
        dest.writeString(this.scheduleDescription);
        // Nested objects go through writeParcelable with the same flags, which records the
        // object's class and then calls its own writeToParcel. A null field is written as a null
        // marker and read back as null.
        dest.writeParcelable(this.deviceDetails, flags);
        dest.writeParcelable(this.adHocDetails, flags);
        dest.writeParcelable(this.billerInfo, flags);
        // Written as an int right after the three nested objects and read back at the same point.
        dest.writeInt(this.retryCount);
        dest.writeString(this.sessionToken);
        // The two nested objects for the ad hoc payee details are written back to back after
        // sessionToken.
        dest.writeParcelable(this.crbAdhoc, flags);
        dest.writeParcelable(this.lorviLinAdhoc, flags);
        dest.writeString(this.ownerName);
        dest.writeString(this.ownerAccountNumber);
        dest.writeString(this.proxyId);
        dest.writeString(this.proxyType);
        // Written after proxyType. The constructor reads it with AdditionalInfo's class loader at
        // the same position.
        dest.writeParcelable(this.additionalInfo, flags);
        dest.writeString(this.remarks);
        dest.writeString(this.purposeDescription);
        dest.writeString(this.sourceNote);
        // The payment-state flags are single bytes, interleaved with strings in declaration order.
        dest.writeByte(this.paymentConfirmed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.paymentScheduled ? (byte) 1 : (byte) 0);
        dest.writeString(this.paymentMemo);
        dest.writeByte(this.paymentEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.paymentSource);
        dest.writeString(this.paymentTarget);
        dest.writeString(this.paymentTransactionId);
        dest.writeString(this.paymentReference);
        dest.writeString(this.paymentStatus);
        dest.writeString(this.paymentCategory);
        dest.writeString(this.paymentSubCategory);
        // paymentCurrency is written here, out of its declared place, between paymentSubCategory
        // and paymentBranch.
        dest.writeString(this.paymentCurrency);
        dest.writeString(this.paymentBranch);
        dest.writeString(this.paymentDate);
        dest.writeString(this.paymentTime);
        dest.writeString(this.paymentMethod);
        dest.writeString(this.paymentReviewStatus);
        dest.writeString(this.paymentExpiry);
        dest.writeString(this.paymentRecipientId);
        dest.writeString(this.spdrRef);
        // sofSelected and paymentApproved are two bytes written between spdrRef and the fee's
        // presence byte.
        dest.writeByte(this.sofSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.paymentApproved ? (byte) 1 : (byte) 0);
        // presence flag so a missing fee keeps the parcel layout intact
        dest.writeByte(this.paymentFee != null ? (byte) 1 : (byte) 0);
        // For a fee of 2.5 the parcel gets byte 1 and then 2.5. For null it gets byte 0 and no
        // double, and the constructor reads the double only after a non-zero byte, so both cases
        // leave the following strings in place.
        if (this.paymentFee != null) {
            dest.writeDouble(this.paymentFee);
        }
        // From paymentLimit to paymentTransactionReference, the strings follow the declaration
        // order of those fields.
        dest.writeString(this.paymentLimit);
        dest.writeString(this.paymentNote);
        dest.writeString(this.paymentSubject);
        dest.writeString(this.paymentMode);
        dest.writeString(this.paymentProvider);
        dest.writeString(this.paymentReceipt);
        dest.writeString(this.paymentSchedule);
        dest.writeString(this.paymentTransactionReference);
        // Two bytes written right after paymentTransactionReference, read back in the same order
        // as isInternational and then isFavourite.
        dest.writeByte(this.isInternational ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFavourite ? (byte) 1 : (byte) 0);
        dest.writeString(this.paymentReceiptUrl);
        // Written after paymentReceiptUrl. The constructor restores it with PaymentRefreshData's
        // class loader.
        dest.writeParcelable(this.paymentRefreshData, flags);
        // paymentDescription closes the payment run. Everything after it follows the alphabetical
        // block of fields.
        dest.writeString(this.paymentDescription);
        // The alphabetical run starts here and covers only the fields of that block that have a
        // slot. Skipped fields leave no gap, so the next written field simply takes the following
        // position.
        dest.writeString(accountCategory);
        dest.writeString(accountCurrency);
        dest.writeString(accountId);
        dest.writeString(accountName);
        dest.writeString(accountNickName);
        dest.writeString(accountNickname);
        dest.writeString(accountSelectionFlagValue);
        dest.writeString(accountStatus);
        dest.writeString(acquirerCountryCode);
        dest.writeString(acquirerId);
        dest.writeString(acquirerName);
        dest.writeString(activationDate);
        dest.writeString(activationTime);
        // addNewPayee is written as a byte among the strings. A reader that took it for a string
        // would misread everything after it.
        dest.writeByte((byte) (addNewPayee ? 1 : 0));
        dest.writeString(additionalBillReferenceNumber);
        dest.writeString(additionalFields);
        dest.writeString(address);
        dest.writeString(addressLine);
        dest.writeByte((byte) (addressUpdated ? 1 : 0));
        dest.writeByte((byte) (adhoc ? 1 : 0));
        dest.writeByte((byte) (adhocPayee ? 1 : 0));
        dest.writeByte((byte) (allowAmountToEdit ? 1 : 0));
        dest.writeString(alternateBillReference);
        // The text amount is written here. transactionAmount, the double, was written much
        // earlier.
        dest.writeString(amount);
        dest.writeByte((byte) (backEnabled ? 1 : 0));
        dest.writeByte((byte) (backNavigationEnabled ? 1 : 0));
        dest.writeString(bankAddressLine1);
        dest.writeString(bankAddressLine2);
        dest.writeString(bankAddressLine3);
        dest.writeString(bankCity);
        // bankNameFallback follows bankCity directly, because bankCode, bankDetails and bankName
        // have no slot.
        dest.writeString(bankNameFallback);
        dest.writeString(bankPostalCode);
        dest.writeString(beneficiaryAccountNumberCheck);
        dest.writeString(beneficiaryBankCode);
        dest.writeString(beneficiaryBankStatusCode);
        dest.writeString(billReference);
        dest.writeString(billReferenceFallback);
        dest.writeString(billReferenceNumber);
        // The biller flag sits between billReferenceNumber and billerDescription. The biller
        // objects themselves are not written.
        dest.writeByte((byte) (biller ? 1 : 0));
        dest.writeString(billerDescription);
        dest.writeString(billerType);
        dest.writeString(cardType);
        dest.writeString(category);
        dest.writeString(city);
        dest.writeString(countryCode);
        dest.writeString(countryItem);
        dest.writeString(countryName);
        // creditCard and creditCardPayment are two bytes with creditCardDetails written between
        // them.
        dest.writeByte((byte) (creditCard ? 1 : 0));
        dest.writeString(creditCardDetails);
        dest.writeByte((byte) (creditCardPayment ? 1 : 0));
        dest.writeString(currency);
        dest.writeString(currencyCode);
        dest.writeString(customerId);
        dest.writeString(customerName);
        dest.writeString(destinationAccountId);
        dest.writeString(destinationCategory);
        dest.writeString(destinationCurrency);
        dest.writeString(destinationCurrencyCode);
        dest.writeString(destinationCurrencyDisplay);
        dest.writeString(destinationDisplayId);
        dest.writeString(destinationDisplayName);
        dest.writeByte((byte) (destinationEnabled ? 1 : 0));
        dest.writeString(destinationId);
        dest.writeString(destinationName);
        dest.writeString(destinationNickname);
        // Written with writeInt. Changing it to a string write would need the matching readInt in
        // the constructor to change as well.
        dest.writeInt(destinationPaymentType);
        dest.writeString(destinationProductName);
        dest.writeString(destinationSubAccountGroup);
        // Written as a string even though its setter takes an int, so a value set to 3 travels as
        // the text "3".
        dest.writeString(destinationType);
        dest.writeString(displayMerchantName);
        dest.writeString(displayName);
        dest.writeString(displayResponse);
        dest.writeByte((byte) (domesticAccount ? 1 : 0));
        dest.writeByte((byte) (domesticRoute ? 1 : 0));
        dest.writeByte((byte) (externalPayee ? 1 : 0));
        // A raw double between externalPayee and feeIndicator.
        dest.writeDouble(feeAmount);
        dest.writeString(feeIndicator);
        dest.writeByte((byte) (formSubmitted ? 1 : 0));
        dest.writeByte((byte) (fraudAlertExempt ? 1 : 0));
        dest.writeByte((byte) (fromRefreshFlow ? 1 : 0));
        dest.writeString(fullAddress);
        dest.writeString(iban);
        dest.writeString(limitConfigGroup);
        dest.writeString(limitConfigKey);
        dest.writeString(linkedProduct);
        dest.writeString(merchantCategoryCode);
        dest.writeString(merchantCode);
        dest.writeString(merchantCriteria);
        dest.writeString(merchantId);
        dest.writeString(merchantPan);
        dest.writeString(merchantPrimaryAccountNumber);
        dest.writeString(merchantType);
        // newPayee is written as a byte before nickName and nickname, which follow as two separate
        // strings.
        dest.writeByte((byte) (newPayee ? 1 : 0));
        dest.writeString(nickName);
        dest.writeString(nickname);
        dest.writeString(originalCurrency);
        dest.writeString(packageCode);
        dest.writeString(packageCodeType);
        dest.writeString(participantStatusFlag);
        dest.writeString(payeeAccountCurrency);
        dest.writeString(payeeAccountNumber);
        dest.writeString(payeeAccountType);
        dest.writeString(payeeAddress);
        dest.writeString(payeeBankCode);
        dest.writeString(payeeBankName);
        dest.writeString(payeeCategory);
        dest.writeString(payeeCountry);
        dest.writeString(payeeCurrency);
        dest.writeString(payeeCurrencyCode);
        dest.writeString(payeeDescription);
        dest.writeString(payeeDisplayName);
        dest.writeString(payeeEmail);
        // payeeIdNumber follows payeeEmail directly, because payeeId has no slot.
        dest.writeString(payeeIdNumber);
        dest.writeString(payeeIdType);
        dest.writeString(payeeLegalName);
        dest.writeString(payeeMobile);
        dest.writeString(payeeName);
        dest.writeString(payeeNickName);
        dest.writeString(payeeNickname);
        dest.writeString(payeeProxyType);
        dest.writeString(payeeReference);
        dest.writeString(payeeReferenceId);
        dest.writeString(payeeSource);
        dest.writeString(payeeStatus);
        dest.writeString(payeeType);
        // payeeVerified is a byte written between payeeType and paymentScheme.
        dest.writeByte((byte) (payeeVerified ? 1 : 0));
        dest.writeString(paymentScheme);
        // paymentType and paymentTypeId are written with writeInt, and the code and index strings
        // alternate with them.
        dest.writeInt(paymentType);
        dest.writeString(paymentTypeCode);
        dest.writeInt(paymentTypeId);
        dest.writeString(paymentTypeIndex);
        dest.writeString(postalCode);
        dest.writeString(primaryReference);
        dest.writeString(priority);
        dest.writeString(productCode);
        dest.writeString(productName);
        dest.writeString(productType);
        dest.writeString(proxyAccountId);
        dest.writeString(proxyAccountIdType);
        dest.writeString(proxyValue);
        dest.writeString(purpose);
        // The six QR strings are written contiguously, in declared order.
        dest.writeString(qrCode);
        dest.writeString(qrCodeId);
        dest.writeString(qrId);
        dest.writeString(qrPayload);
        dest.writeString(qrString);
        dest.writeString(qrType);
        dest.writeString(realtimeEligibilityFlag);
        dest.writeString(reference);
        dest.writeString(referenceNumber);
        dest.writeString(referenceNumber1);
        dest.writeString(referenceNumber2);
        dest.writeString(region);
        // registeredPayee is a byte between region and residencyValue.
        dest.writeByte((byte) (registeredPayee ? 1 : 0));
        dest.writeString(residencyValue);
        dest.writeString(routingCode);
        dest.writeString(routingMethod);
        dest.writeString(ruleAlias);
        dest.writeString(ruleIndex);
        // savedAccount and secondaryPayment are two bytes written back to back.
        dest.writeByte((byte) (savedAccount ? 1 : 0));
        dest.writeByte((byte) (secondaryPayment ? 1 : 0));
        dest.writeString(secondaryReference);
        dest.writeString(selectedCountry);
        dest.writeString(selectedItemLabel);
        dest.writeString(serviceCharge);
        dest.writeString(serviceType);
        dest.writeString(shortName);
        dest.writeString(sourceSelected);
        // specialDestination is a byte between sourceSelected and swiftCode.
        dest.writeByte((byte) (specialDestination ? 1 : 0));
        dest.writeString(swiftCode);
        dest.writeString(terminalLabel);
        dest.writeString(tipAmount);
        dest.writeString(townName);
        dest.writeString(transactionAmountValue);
        dest.writeString(transactionChannel);
        dest.writeString(transactionReference);
        dest.writeString(transactionType);
        dest.writeString(transferCurrencyIndicator);
        dest.writeString(transferMode);
        dest.writeString(transferPurpose);
        dest.writeString(transferSubType);
        // transferType is written with writeInt, followed by the updateMode byte.
        dest.writeInt(transferType);
        dest.writeByte((byte) (updateMode ? 1 : 0));
        dest.writeString(valueResponse);
        dest.writeString(verificationStatus);
        dest.writeString(vpaProxy);
        dest.writeString(vpaReference);
        // Fields declared midway through the class close the parcel. The constructor reads them
        // last, in this same order.
        dest.writeString(payeeAccountName);
        dest.writeString(customerNumber);
        dest.writeString(cardName);
        dest.writeString(bankDisplayName);
        dest.writeByte((byte) (recurring ? 1 : 0));
        dest.writeString(statusText);
        // amountValue is a raw double placed between statusText and extraInfo.
        dest.writeDouble(amountValue);
        dest.writeString(extraInfo);
        dest.writeString(callDepositCurrency);
        dest.writeString(remitterBankStatusCode);
        // The three flags of the internal payee template end the parcel, each as one byte.
        dest.writeByte((byte) (beneficiaryResidentFlag ? 1 : 0));
        dest.writeByte((byte) (remitterResidencyStatus ? 1 : 0));
        // The last write. A field added to the parcel has to appear at the same position here and
        // in the constructor's read list.
        dest.writeByte((byte) (ownAccount ? 1 : 0));
    }

    public String getDestinationIban() {
        return destinationIban;
    }

    public String getOwnerAccountNumber() {
        return ownerAccountNumber;
    }

    public void setDestinationSwiftCode(String destinationSwiftCode) {
        this.destinationSwiftCode = destinationSwiftCode;
    }

    public void setLorviLinAdhoc(LorviLinAdhoc lorviLinAdhoc) {
        this.lorviLinAdhoc = lorviLinAdhoc;
    }

    public String getProxyId() {
        return proxyId;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentCategory(String paymentCategory) {
        this.paymentCategory = paymentCategory;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public AdditionalInfo getAdditionalInfo() {
        return additionalInfo;
    }

    public void setPaymentCurrency(String paymentCurrency) {
        this.paymentCurrency = paymentCurrency;
    }

    public void setPurposeDescription(String purposeDescription) {
        this.purposeDescription = purposeDescription;
    }




    /**
     * No setter for accountCategory appears in this class. It is filled when read from a Parcel
     * and otherwise stays null.
     */
    public String getAccountCategory() {
        return accountCategory;
    }

    public String getAccountCurrency() {
        return accountCurrency;
    }

    /**
     * Independent of currency, currencyCode and the destination currency fields. Nothing here
     * copies between them.
     */
    public void setAccountCurrency(String accountCurrency) {
        this.accountCurrency = accountCurrency;
    }

    /**
     * Not parceled, so it is null on an instance rebuilt from a Parcel.
     */
    public AccountDisplayInfo getAccountDisplay() {
        return accountDisplay;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    /**
     * Returns accountNickName with a capital N. getAccountNickname below returns the other field.
     */
    public String getAccountNickName() {
        return accountNickName;
    }

    public String getAccountNickname() {
        return accountNickname;
    }

    /**
     * accountNumber has no parcel slot, so this returns null on a rebuilt copy even if it was set
     * before sending.
     */
    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountSelectionFlagValue() {
        return accountSelectionFlagValue;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    /**
     * accountType is likewise not parceled. The int accountTypeCode further down is a separate
     * field.
     */
    public String getAccountType() {
        return accountType;
    }

    public void setAcquirerCountryCode(String acquirerCountryCode) {
        this.acquirerCountryCode = acquirerCountryCode;
    }

    public void setAcquirerId(String acquirerId) {
        this.acquirerId = acquirerId;
    }

    public String getAcquirerName() {
        return acquirerName;
    }

    public void setAcquirerName(String acquirerName) {
        this.acquirerName = acquirerName;
    }

    public String getActivationDate() {
        return activationDate;
    }

    public String getActivationTime() {
        return activationTime;
    }

    public boolean isAddNewPayee() {
        return addNewPayee;
    }

    public String getAdditionalBillReferenceNumber() {
        return additionalBillReferenceNumber;
    }

    public String getAdditionalFields() {
        return additionalFields;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressLine() {
        return addressLine;
    }

    public void setAddressLine(String addressLine) {
        this.addressLine = addressLine;
    }

    public void setAddressUpdated(boolean addressUpdated) {
        this.addressUpdated = addressUpdated;
    }

    /**
     * The adhoc flag is separate from adhocPayee. Each is parceled as its own byte.
     */
    public boolean isAdhoc() {
        return adhoc;
    }

    public void setAdhoc(boolean adhoc) {
        this.adhoc = adhoc;
    }

    public boolean isAdhocPayee() {
        return adhocPayee;
    }

    public AdhocPayeeDetails getAdhocPayeeDetails() {
        return adhocPayeeDetails;
    }

    public void setAllowAmountToEdit(boolean allowAmountToEdit) {
        this.allowAmountToEdit = allowAmountToEdit;
    }

    public String getAlternateBillReference() {
        return alternateBillReference;
    }

    /**
     * Returns the text amount as stored, with no parsing or formatting.
     */
    public String getAmount() {
        return amount;
    }

    public boolean isBackEnabled() {
        return backEnabled;
    }

    public boolean isBackNavigationEnabled() {
        return backNavigationEnabled;
    }

    public String getBankAddressLine1() {
        return bankAddressLine1;
    }

    public String getBankAddressLine2() {
        return bankAddressLine2;
    }

    public String getBankAddressLine3() {
        return bankAddressLine3;
    }

    public String getBankCity() {
        return bankCity;
    }

    /**
     * bankCode is not parceled. beneficiaryBankCode and payeeBankCode are separate fields.
     */
    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public BankDetails getBankDetails() {
        return bankDetails;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * bankNameFallback is parceled even though bankName is not, so after a round trip only the
     * fallback is present.
     */
    public String getBankNameFallback() {
        return bankNameFallback;
    }

    public String getBankPostalCode() {
        return bankPostalCode;
    }

    public void setBeneficiaryAccountNumberCheck(String beneficiaryAccountNumberCheck) {
        this.beneficiaryAccountNumberCheck = beneficiaryAccountNumberCheck;
    }

    public String getBeneficiaryBankCode() {
        return beneficiaryBankCode;
    }

    public void setBeneficiaryBankStatusCode(String beneficiaryBankStatusCode) {
        this.beneficiaryBankStatusCode = beneficiaryBankStatusCode;
    }

    public String getBillReference() {
        return billReference;
    }

    public void setBillReference(String billReference) {
        this.billReference = billReference;
    }

    public BillReferenceData getBillReferenceData() {
        return billReferenceData;
    }

    public String getBillReferenceFallback() {
        return billReferenceFallback;
    }

    public String getBillReferenceNumber() {
        return billReferenceNumber;
    }

    public boolean isBiller() {
        return biller;
    }

    public BillerCategoryInfo getBillerCategory() {
        return billerCategory;
    }

    /**
     * The outer billerCode, independent of billerInfo's billerCode and billerDetails' billerCode.
     * It is not parceled.
     */
    public String getBillerCode() {
        return billerCode;
    }

    public void setBillerCode(String billerCode) {
        this.billerCode = billerCode;
    }

    public String getBillerDescription() {
        return billerDescription;
    }

    /**
     * The BillerDetail object is not parceled. Its setCode and setId are its only mutators.
     */
    public BillerDetail getBillerDetail() {
        return billerDetail;
    }

    public void setBillerDetail(BillerDetail billerDetail) {
        this.billerDetail = billerDetail;
    }

    /**
     * BillerDetails has getters only and is not parceled.
     */
    public BillerDetails getBillerDetails() {
        return billerDetails;
    }

    public String getBillerName() {
        return billerName;
    }

    public void setBillerName(String billerName) {
        this.billerName = billerName;
    }

    /**
     * Declared here beside its setter but parceled in the trailing block, after vpaReference. It
     * is separate from payeeAccount near the end of the class.
     */
    private String payeeAccountName;
    /**
     * customerNumber is written second in the trailing block, right after payeeAccountName.
     */
    private String customerNumber;

    /** The payee-account currency picked for a call-deposit payee (P2PEnterAmountFragment). */
    private String callDepositCurrency;

    /**
     * Parceled in the trailing block after extraInfo. It is independent of the other currency
     * fields.
     */
    public void setCallDepositCurrency(String callDepositCurrency) {
        this.callDepositCurrency = callDepositCurrency;
    }

    /** The remitter (Citi) bank's status code from the preprocess, beside beneficiaryBankStatusCode. */
    private String remitterBankStatusCode;

    /**
     * Written in the trailing block right after callDepositCurrency.
     */
    public void setRemitterBankStatusCode(String remitterBankStatusCode) {
        this.remitterBankStatusCode = remitterBankStatusCode;
    }

    /** Residency flags of an internal payee template (P2PTransferViewModel). */
    private boolean beneficiaryResidentFlag;
    /**
     * remitterResidencyStatus and ownAccount are written as the last two bytes of the parcel,
     * after beneficiaryResidentFlag.
     */
    private boolean remitterResidencyStatus;
    private boolean ownAccount;

    public void setBeneficiaryResidentFlag(boolean beneficiaryResidentFlag) {
        this.beneficiaryResidentFlag = beneficiaryResidentFlag;
    }

    public void setRemitterResidencyStatus(boolean remitterResidencyStatus) {
        this.remitterResidencyStatus = remitterResidencyStatus;
    }

    public void setOwnAccount(boolean ownAccount) {
        this.ownAccount = ownAccount;
    }

    public void setPayeeAddress(String payeeAddress) {
        this.payeeAddress = payeeAddress;
    }

    /**
     * Fills payeeAccountName, which is parceled. setPayeeAccount near the end fills a different
     * field, which is not.
     */
    public void setPayeeAccountName(String payeeAccountName) {
        this.payeeAccountName = payeeAccountName;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    /** Card payee details set by DradeLinContactsViewModel.createPayeeBundle. */
    private String cardName;
    /**
     * bankDisplayName is a separate parceled string, not tied to bankName or bankNameFallback.
     */
    private String bankDisplayName;
    /**
     * recurring is written as one byte in the trailing block, between bankDisplayName and
     * statusText.
     */
    private boolean recurring;
    private String statusText;
    /**
     * A primitive double, so it reads as 0.0 when unset. It is written raw between statusText and
     * extraInfo.
     */
    private double amountValue;
    private String extraInfo;

    /**
     * cardType is parceled among the alphabetical strings, while cardName travels in the trailing
     * block.
     */
    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setBankDisplayName(String bankDisplayName) {
        this.bankDisplayName = bankDisplayName;
    }

    public void setRecurring(boolean recurring) {
        this.recurring = recurring;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    /**
     * Stores the double as given, with no rounding.
     */
    public void setAmountValue(double amountValue) {
        this.amountValue = amountValue;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getBillerType() {
        return billerType;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCategory() {
        return category;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryItem() {
        return countryItem;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    /**
     * Returns the same flag as isCreditCard below. Both read creditCard, so either can be used.
     */
    public boolean getCreditCard() {
        return creditCard;
    }

    public boolean isCreditCard() {
        return creditCard;
    }

    public String getCreditCardDetails() {
        return creditCardDetails;
    }

    public boolean isCreditCardPayment() {
        return creditCardPayment;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDestinationAccountId() {
        return destinationAccountId;
    }

    public void setDestinationAccountId(String destinationAccountId) {
        this.destinationAccountId = destinationAccountId;
    }

    public String getDestinationCategory() {
        return destinationCategory;
    }

    public String getDestinationCurrency() {
        return destinationCurrency;
    }

    /**
     * Shares its field with setDestinationAccountCurrency below, so whichever is called last
     * decides the stored code.
     */
    public void setDestinationCurrencyCode(String destinationCurrencyCode) {
        this.destinationCurrencyCode = destinationCurrencyCode;
    }

    /** The account currency of the destination: the same value as its currency code. */
    public void setDestinationAccountCurrency(String destinationAccountCurrency) {
        // Calling setDestinationCurrencyCode("USD") and then setDestinationAccountCurrency("EUR")
        // leaves the code as "EUR". No separate destination account currency is kept.
        this.destinationCurrencyCode = destinationAccountCurrency;
    }

    public void setDestinationDisplayNumber(String destinationDisplayNumber) {
        this.destinationDisplayNumber = destinationDisplayNumber;
    }

    /**
     * Not parceled, so a rebuilt copy reads false.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The destination type as the loan screens give it, a number; kept as its text. */
    public void setDestinationType(int destinationType) {
        // String.valueOf turns 7 into "7" and -1 into "-1". getDestinationType returns that text,
        // so a caller comparing it with an int has to parse it back.
        this.destinationType = String.valueOf(destinationType);
    }

    public void setDestinationCurrencyDisplay(String destinationCurrencyDisplay) {
        this.destinationCurrencyDisplay = destinationCurrencyDisplay;
    }

    public String getDestinationDisplayId() {
        return destinationDisplayId;
    }

    public void setDestinationDisplayName(String destinationDisplayName) {
        this.destinationDisplayName = destinationDisplayName;
    }

    public void setDestinationEnabled(boolean destinationEnabled) {
        this.destinationEnabled = destinationEnabled;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public String getDestinationNickname() {
        return destinationNickname;
    }

    /**
     * Stored as an int and parceled with writeInt. No range is checked.
     */
    public void setDestinationPaymentType(int destinationPaymentType) {
        this.destinationPaymentType = destinationPaymentType;
    }

    public void setDestinationProductName(String destinationProductName) {
        this.destinationProductName = destinationProductName;
    }

    public void setDestinationSubAccountGroup(String destinationSubAccountGroup) {
        this.destinationSubAccountGroup = destinationSubAccountGroup;
    }

    /**
     * Returns text. After a round trip it is whatever string was written, including null if it was
     * never set.
     */
    public String getDestinationType() {
        return destinationType;
    }

    public void setDisplayMerchantName(String displayMerchantName) {
        this.displayMerchantName = displayMerchantName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDisplayResponse(String displayResponse) {
        this.displayResponse = displayResponse;
    }

    public boolean isDomesticAccount() {
        return domesticAccount;
    }

    public boolean isDomesticRoute() {
        return domesticRoute;
    }

    public boolean isExternalPayee() {
        return externalPayee;
    }

    /**
     * Reads 0.0 both when unset and when the fee is zero. getPaymentFee can return null instead.
     */
    public double getFeeAmount() {
        return feeAmount;
    }

    public String getFeeIndicator() {
        return feeIndicator;
    }

    public boolean isFormSubmitted() {
        return formSubmitted;
    }

    public boolean isFraudAlertExempt() {
        return fraudAlertExempt;
    }

    public void setFromRefreshFlow(boolean fromRefreshFlow) {
        this.fromRefreshFlow = fromRefreshFlow;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public String getIban() {
        return iban;
    }

    /**
     * Keeps the caller's list reference and does not parcel it.
     */
    public void setInvoiceDetailList(List<BillPaymentRequest2.InvoiceDetail> invoiceDetailList) {
        this.invoiceDetailList = invoiceDetailList;
    }

    public String getLimitConfigGroup() {
        return limitConfigGroup;
    }

    public String getLimitConfigKey() {
        return limitConfigKey;
    }

    public String getLinkedProduct() {
        return linkedProduct;
    }

    public String getMerchantCategoryCode() {
        return merchantCategoryCode;
    }

    /**
     * merchantCity has a setter only, yet it is parceled among the merchant strings.
     */
    public void setMerchantCity(String merchantCity) {
        this.merchantCity = merchantCity;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getMerchantCriteria() {
        return merchantCriteria;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * merchantPan and merchantPrimaryAccountNumber are returned from separate fields.
     */
    public String getMerchantPan() {
        return merchantPan;
    }

    public String getMerchantPrimaryAccountNumber() {
        return merchantPrimaryAccountNumber;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public boolean isNewPayee() {
        return newPayee;
    }

    public void setNewPayee(boolean newPayee) {
        this.newPayee = newPayee;
    }

    /**
     * getNickName and getNickname return two different fields that differ only in case.
     */
    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNote() {
        return note;
    }

    public String getOriginalCurrency() {
        return originalCurrency;
    }

    public void setOriginalCurrency(String originalCurrency) {
        this.originalCurrency = originalCurrency;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public void setPackageCodeType(String packageCodeType) {
        this.packageCodeType = packageCodeType;
    }

    public String getParticipantStatusFlag() {
        return participantStatusFlag;
    }

    /**
     * PayeeInfo has getters only and is not parceled.
     */
    public PayeeInfo getPayee() {
        return payee;
    }

    public String getPayeeAccountCurrency() {
        return payeeAccountCurrency;
    }

    public String getPayeeAccountNumber() {
        return payeeAccountNumber;
    }

    public String getPayeeAccountType() {
        return payeeAccountType;
    }

    public String getPayeeAddress() {
        return payeeAddress;
    }

    public String getPayeeBankCode() {
        return payeeBankCode;
    }

    public String getPayeeBankName() {
        return payeeBankName;
    }

    public String getPayeeCategory() {
        return payeeCategory;
    }

    public String getPayeeCountry() {
        return payeeCountry;
    }

    public String getPayeeCurrency() {
        return payeeCurrency;
    }

    public String getPayeeCurrencyCode() {
        return payeeCurrencyCode;
    }

    public void setPayeeCurrencyCode(String payeeCurrencyCode) {
        this.payeeCurrencyCode = payeeCurrencyCode;
    }

    public String getPayeeDescription() {
        return payeeDescription;
    }

    public void setPayeeDescription(String payeeDescription) {
        this.payeeDescription = payeeDescription;
    }

    /**
     * PayeeDetails is not parceled. Its setters change only the detail object itself.
     */
    public PayeeDetails getPayeeDetails() {
        return payeeDetails;
    }

    public String getPayeeDisplayName() {
        return payeeDisplayName;
    }

    public void setPayeeDisplayName(String payeeDisplayName) {
        this.payeeDisplayName = payeeDisplayName;
    }

    public String getPayeeEmail() {
        return payeeEmail;
    }

    /**
     * payeeId is not parceled, while payeeIdNumber is. A rebuilt copy returns null here.
     */
    public String getPayeeId() {
        return payeeId;
    }

    public void setPayeeId(String payeeId) {
        this.payeeId = payeeId;
    }

    public String getPayeeIdNumber() {
        return payeeIdNumber;
    }

    public String getPayeeIdType() {
        return payeeIdType;
    }

    public String getPayeeLegalName() {
        return payeeLegalName;
    }

    public String getPayeeMobile() {
        return payeeMobile;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    /**
     * Returns payeeNickName. getPayeeNickname returns the other field, which differs only in case.
     */
    public String getPayeeNickName() {
        return payeeNickName;
    }

    public void setPayeeNickName(String payeeNickName) {
        this.payeeNickName = payeeNickName;
    }

    /**
     * billReferenceLabel and billReferenceId below are set-only and not parceled.
     */
    public void setBillReferenceLabel(String billReferenceLabel) {
        this.billReferenceLabel = billReferenceLabel;
    }

    public void setBillReferenceId(String billReferenceId) {
        this.billReferenceId = billReferenceId;
    }

    public void setInvoiceEnabled(boolean invoiceEnabled) {
        this.invoiceEnabled = invoiceEnabled;
    }

    public void setMerchantPrimaryAccountNumber(String merchantPrimaryAccountNumber) {
        this.merchantPrimaryAccountNumber = merchantPrimaryAccountNumber;
    }

    /**
     * Stores the amount as text, separate from transactionAmount. It is parceled.
     */
    public void setTransactionAmountValue(String transactionAmountValue) {
        this.transactionAmountValue = transactionAmountValue;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setBeneficiaryBankCode(String beneficiaryBankCode) {
        this.beneficiaryBankCode = beneficiaryBankCode;
    }

    public void setMerchantCategoryCode(String merchantCategoryCode) {
        this.merchantCategoryCode = merchantCategoryCode;
    }

    public void setBillerDescription(String billerDescription) {
        this.billerDescription = billerDescription;
    }

    /**
     * The fee as a primitive. It does not touch paymentFee.
     */
    public void setFeeAmount(double feeAmount) {
        this.feeAmount = feeAmount;
    }

    public void setFeeIndicator(String feeIndicator) {
        this.feeIndicator = feeIndicator;
    }

    public void setTerminalLabel(String terminalLabel) {
        this.terminalLabel = terminalLabel;
    }

    public void setMerchantCriteria(String merchantCriteria) {
        this.merchantCriteria = merchantCriteria;
    }

    public String getPayeeNickname() {
        return payeeNickname;
    }

    public void setPayeeNickname(String payeeNickname) {
        this.payeeNickname = payeeNickname;
    }

    public String getPayeeProxyType() {
        return payeeProxyType;
    }

    public String getPayeeReference() {
        return payeeReference;
    }

    public String getPayeeReferenceId() {
        return payeeReferenceId;
    }

    public String getPayeeSource() {
        return payeeSource;
    }

    public String getPayeeStatus() {
        return payeeStatus;
    }

    public String getPayeeType() {
        return payeeType;
    }

    public void setPayeeType(String payeeType) {
        this.payeeType = payeeType;
    }

    public boolean isPayeeVerified() {
        return payeeVerified;
    }

    public PaymentDetails getPaymentDetails() {
        return paymentDetails;
    }

    public String getPaymentScheme() {
        return paymentScheme;
    }

    /**
     * An int type, independent of getPaymentTypeCode and getPaymentTypeIndex, which return
     * strings.
     */
    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public String getPaymentTypeCode() {
        return paymentTypeCode;
    }

    public int getPaymentTypeId() {
        return paymentTypeId;
    }

    public void setPaymentTypeId(int paymentTypeId) {
        this.paymentTypeId = paymentTypeId;
    }

    /**
     * Returns the text index, not an int.
     */
    public String getPaymentTypeIndex() {
        return paymentTypeIndex;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getPrimaryReference() {
        return primaryReference;
    }

    public String getPriority() {
        return priority;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProxyAccountId() {
        return proxyAccountId;
    }

    public void setProxyAccountId(String proxyAccountId) {
        this.proxyAccountId = proxyAccountId;
    }

    public String getProxyAccountIdType() {
        return proxyAccountIdType;
    }

    public void setProxyAccountIdType(String proxyAccountIdType) {
        this.proxyAccountIdType = proxyAccountIdType;
    }

    /**
     * ProxyDetails is read-only from outside and not parceled.
     */
    public ProxyDetails getProxyDetails() {
        return proxyDetails;
    }

    public String getProxyValue() {
        return proxyValue;
    }

    public void setProxyValue(String proxyValue) {
        this.proxyValue = proxyValue;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getQrCodeId() {
        return qrCodeId;
    }

    public String getQrId() {
        return qrId;
    }

    public void setQrId(String qrId) {
        this.qrId = qrId;
    }

    public String getQrPayload() {
        return qrPayload;
    }

    public String getQrString() {
        return qrString;
    }

    public String getQrType() {
        return qrType;
    }

    public void setQrType(String qrType) {
        this.qrType = qrType;
    }

    public String getRealtimeEligibilityFlag() {
        return realtimeEligibilityFlag;
    }

    public String getReference() {
        return reference;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getReferenceNumber1() {
        return referenceNumber1;
    }

    public String getReferenceNumber2() {
        return referenceNumber2;
    }

    public void setReferenceNumber2(String referenceNumber2) {
        this.referenceNumber2 = referenceNumber2;
    }

    /**
     * Returns the same field as getPaymentRefreshData. The two getters are interchangeable.
     */
    public PaymentRefreshData getRefreshData() {
        return paymentRefreshData;
    }

    public String getRegion() {
        return region;
    }

    public void setRegisteredPayee(boolean registeredPayee) {
        this.registeredPayee = registeredPayee;
    }

    public void setResidencyValue(String residencyValue) {
        this.residencyValue = residencyValue;
    }

    public String getRoutingCode() {
        return routingCode;
    }

    public String getRoutingMethod() {
        return routingMethod;
    }

    public String getRuleAlias() {
        return ruleAlias;
    }

    public String getRuleIndex() {
        return ruleIndex;
    }

    /**
     * ruleCategory is not parceled and has no getter in this class.
     */
    public void setRuleCategory(int ruleCategory) {
        this.ruleCategory = ruleCategory;
    }

    public boolean isSavedAccount() {
        return savedAccount;
    }

    public boolean isSecondaryPayment() {
        return secondaryPayment;
    }

    public String getSecondaryReference() {
        return secondaryReference;
    }

    public String getSelectedCountry() {
        return selectedCountry;
    }

    public void setSelectedItemLabel(String selectedItemLabel) {
        this.selectedItemLabel = selectedItemLabel;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getShortName() {
        return shortName;
    }

    public String getSourceSelected() {
        return sourceSelected;
    }

    public boolean isSpecialDestination() {
        return specialDestination;
    }

    public String getSwiftCode() {
        return swiftCode;
    }

    public String getTerminalLabel() {
        return terminalLabel;
    }

    public String getTipAmount() {
        return tipAmount;
    }

    public String getTownName() {
        return townName;
    }

    /**
     * The fields from displayCurrencyCode through paymentTypeName have only a setter here, and
     * none of them is written by writeToParcel. They hold only in memory.
     */
    private String displayCurrencyCode;

    public void setDisplayCurrencyCode(String displayCurrencyCode) {
        this.displayCurrencyCode = displayCurrencyCode;
    }

    /**
     * A bare name field, separate from fullName, firstName, middleName and lastName below. Setting
     * one does not fill the others.
     */
    private String name;

    public void setName(String name) {
        this.name = name;
    }

    /**
     * email, contactEmail and emailAddress are three independent fields, and none of them is
     * parceled.
     */
    private String email;

    public void setEmail(String email) {
        this.email = email;
    }

    private String contactEmail;

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    private String fullName;

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * savedFlag is separate from savedAccount. Only savedAccount is parceled.
     */
    private boolean savedFlag;

    public void setSavedFlag(boolean savedFlag) {
        this.savedFlag = savedFlag;
    }

    private String lastName;

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    private String firstName;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    private String middleName;

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    private String phoneNumber;

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    private String emailAddress;

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    private String sourceLabel;

    public void setSourceLabel(String sourceLabel) {
        this.sourceLabel = sourceLabel;
    }

    private String destinationLabel;

    public void setDestinationLabel(String destinationLabel) {
        this.destinationLabel = destinationLabel;
    }

    private boolean fixedSourceAccount;

    public void setFixedSourceAccount(boolean fixedSourceAccount) {
        this.fixedSourceAccount = fixedSourceAccount;
    }

    /**
     * Balances are kept as the caller's text with no parsing. availableBalance and
     * originalAvailableBalance are independent.
     */
    private String availableBalance;

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    private String originalAvailableBalance;

    public void setOriginalAvailableBalance(String originalAvailableBalance) {
        this.originalAvailableBalance = originalAvailableBalance;
    }

    private String displayMaskAccountId;

    public void setDisplayMaskAccountId(String displayMaskAccountId) {
        this.displayMaskAccountId = displayMaskAccountId;
    }

    private String maskedDestinationAccountNumber;

    public void setMaskedDestinationAccountNumber(String maskedDestinationAccountNumber) {
        this.maskedDestinationAccountNumber = maskedDestinationAccountNumber;
    }

    /**
     * Only stored. Nothing in this class reads it to validate anything.
     */
    private boolean validateFields;

    public void setValidateFields(boolean validateFields) {
        this.validateFields = validateFields;
    }

    private String destinationAvailableBalance;

    public void setDestinationAvailableBalance(String destinationAvailableBalance) {
        this.destinationAvailableBalance = destinationAvailableBalance;
    }

    private String destinationSubtype;

    public void setDestinationSubtype(String destinationSubtype) {
        this.destinationSubtype = destinationSubtype;
    }

    private String destinationClassificationType;

    public void setDestinationClassificationType(String destinationClassificationType) {
        this.destinationClassificationType = destinationClassificationType;
    }

    private String externalTransferLimitBalance;

    public void setExternalTransferLimitBalance(String externalTransferLimitBalance) {
        this.externalTransferLimitBalance = externalTransferLimitBalance;
    }

    /**
     * destinationAccountType is distinct from accountType and destinationType.
     */
    private String destinationAccountType;

    public void setDestinationAccountType(String destinationAccountType) {
        this.destinationAccountType = destinationAccountType;
    }

    public void setPayeeAccountNumber(String payeeAccountNumber) {
        this.payeeAccountNumber = payeeAccountNumber;
    }

    public void setDestinationId(String destinationId) {
        this.destinationId = destinationId;
    }

    private String displayAccountNumber;

    public void setDisplayAccountNumber(String displayAccountNumber) {
        this.displayAccountNumber = displayAccountNumber;
    }

    private String paymentTypeName;

    public void setPaymentTypeName(String paymentTypeName) {
        this.paymentTypeName = paymentTypeName;
    }

    /**
     * Declared late but written first: it is the very first byte of the parcel and the first value
     * the constructor reads.
     */
    private boolean paymentTypeGroup;

    public boolean isPaymentTypeGroup() {
        return paymentTypeGroup;
    }

    public void setPaymentTypeGroup(boolean paymentTypeGroup) {
        this.paymentTypeGroup = paymentTypeGroup;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public void setRoutingCode(String routingCode) {
        this.routingCode = routingCode;
    }

    /**
     * Set-only and not parceled, although the fields after it are parceled.
     */
    private String accountHolderName;

    public void setAccountHolderName(String accountHolderName) {
        this.accountHolderName = accountHolderName;
    }

    /**
     * accountFormat is the second value in the parcel, written right after the paymentTypeGroup
     * byte.
     */
    private String accountFormat;

    public void setAccountFormat(String accountFormat) {
        this.accountFormat = accountFormat;
    }

    private String accountLabel;

    public void setAccountLabel(String accountLabel) {
        this.accountLabel = accountLabel;
    }

    private String addressLabel;

    public void setAddressLabel(String addressLabel) {
        this.addressLabel = addressLabel;
    }

    private String amountFormat;

    public void setAmountFormat(String amountFormat) {
        this.amountFormat = amountFormat;
    }

    /**
     * countrySelected is a byte between amountFormat and defaultCurrency in the leading run.
     */
    private boolean countrySelected;

    public void setCountrySelected(boolean countrySelected) {
        this.countrySelected = countrySelected;
    }

    private String defaultCurrency;

    public void setDefaultCurrency(String defaultCurrency) {
        this.defaultCurrency = defaultCurrency;
    }

    /**
     * familyBene is a byte between defaultCurrency and flashDisclaimer.
     */
    private boolean familyBene;

    public void setFamilyBene(boolean familyBene) {
        this.familyBene = familyBene;
    }

    private String flashDisclaimer;

    public void setFlashDisclaimer(String flashDisclaimer) {
        this.flashDisclaimer = flashDisclaimer;
    }

    private String flashUserLabel;

    public void setFlashUserLabel(String flashUserLabel) {
        this.flashUserLabel = flashUserLabel;
    }

    private String mobileErrorMessage;

    public void setMobileErrorMessage(String mobileErrorMessage) {
        this.mobileErrorMessage = mobileErrorMessage;
    }

    private String nameDisclaimer;

    public void setNameDisclaimer(String nameDisclaimer) {
        this.nameDisclaimer = nameDisclaimer;
    }

    /**
     * nameEditable and nameMasked are two bytes written back to back in the leading run.
     */
    private boolean nameEditable;

    public void setNameEditable(boolean nameEditable) {
        this.nameEditable = nameEditable;
    }

    private boolean nameMasked;

    public void setNameMasked(boolean nameMasked) {
        this.nameMasked = nameMasked;
    }

    private String referenceType;

    public void setReferenceType(String referenceType) {
        this.referenceType = referenceType;
    }

    private String referenceTypeDesc;

    public void setReferenceTypeDesc(String referenceTypeDesc) {
        this.referenceTypeDesc = referenceTypeDesc;
    }

    /**
     * request is a byte between referenceTypeDesc and ruValue.
     */
    private boolean request;

    public void setRequest(boolean request) {
        this.request = request;
    }

    private String ruValue;

    public void setRuValue(String ruValue) {
        this.ruValue = ruValue;
    }

    /**
     * vpaValue is the nineteenth and last value of the leading run. vpaProxy and vpaReference are
     * separate fields parceled much later.
     */
    private String vpaValue;

    public void setVpaValue(String vpaValue) {
        this.vpaValue = vpaValue;
    }

    /**
     * accountType is not parceled, so this setting does not survive a Parcel.
     */
    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    /**
     * Sets adhocPayee, not adhoc. Each flag has its own parcel byte.
     */
    public void setAdhocPayee(boolean adhocPayee) {
        this.adhocPayee = adhocPayee;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getTransactionAmountValue() {
        return transactionAmountValue;
    }

    public void setTransactionChannel(String transactionChannel) {
        this.transactionChannel = transactionChannel;
    }

    public String getTransactionReference() {
        return transactionReference;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getTransferCurrencyIndicator() {
        return transferCurrencyIndicator;
    }

    public String getTransferMode() {
        return transferMode;
    }

    public String getTransferPurpose() {
        return transferPurpose;
    }

    public String getTransferSubType() {
        return transferSubType;
    }

    /**
     * Returns the int written with writeInt. An unset value is 0.
     */
    public int getTransferType() {
        return transferType;
    }

    public void setTransferType(int transferType) {
        this.transferType = transferType;
    }

    public boolean isUpdateMode() {
        return updateMode;
    }

    public void setValueResponse(String valueResponse) {
        this.valueResponse = valueResponse;
    }

    public String getVerificationStatus() {
        return verificationStatus;
    }

    public String getVpaProxy() {
        return vpaProxy;
    }

    public String getVpaReference() {
        return vpaReference;
    }

    public void setVpaReference(String vpaReference) {
        this.vpaReference = vpaReference;
    }





    /**
     * A plain holder with setters only and no Parcelable support. The outer writeToParcel does not
     * write accountDisplay, so it never crosses a Parcel.
     */
    public static class AccountDisplayInfo {
        private String sourceAccount;
        private String label;

        public void setSourceAccount(String sourceAccount) {
            this.sourceAccount = sourceAccount;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }

    /**
     * Read-only from outside: it exposes getters and has no setters or constructor arguments. It
     * is not Parcelable.
     */
    public static class AdhocPayeeDetails {
        private String accountNumber;
        private String bankCode;
        private String bankName;
        private String payeeName;
        private String payeeNickname;
        private String payeeAddress;
        private String branchCode;

        public String getAccountNumber() {
            return accountNumber;
        }

        public String getPayeeAddress() {
            return payeeAddress;
        }

        public String getBranchCode() {
            return branchCode;
        }

        public String getBankCode() {
            return bankCode;
        }

        public String getBankName() {
            return bankName;
        }

        public String getPayeeName() {
            return payeeName;
        }

        public String getPayeeNickname() {
            return payeeNickname;
        }
    }

    /**
     * Two read-only strings, with no setters and no parcel support.
     */
    public static class BankDetails {
        private String bankCode;
        private String bankName;

        public String getBankCode() {
            return bankCode;
        }

        public String getBankName() {
            return bankName;
        }
    }

    /**
     * A single read-only reference number, separate from the outer referenceNumber.
     */
    public static class BillReferenceData {
        private String referenceNumber;

        public String getReferenceNumber() {
            return referenceNumber;
        }
    }

    /**
     * A single read-only code.
     */
    public static class BillerCategoryInfo {
        private String code;

        public String getCode() {
            return code;
        }
    }

    /**
     * setCode and setId are its only mutators. The other six strings are returned as held.
     */
    public static class BillerDetail {
        private String category;
        private String code;
        private String id;
        private String logo;
        private String name;
        private String referenceFormat;
        private String referenceLabel;
        private String type;

        public String getCategory() {
            return category;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getReferenceFormat() {
            return referenceFormat;
        }

        public String getReferenceLabel() {
            return referenceLabel;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * A read-only code and name pair, independent of BillerInfo.
     */
    public static class BillerDetails {
        private String billerCode;
        private String billerName;

        public String getBillerCode() {
            return billerCode;
        }

        public String getBillerName() {
            return billerName;
        }
    }

    /**
     * Read-only payee values, with mobileEntry as the one boolean.
     */
    public static class PayeeInfo {
        private String bankCode;
        private String countryCode;
        private boolean mobileEntry;
        private String mobileNumber;
        private String proxyType;
        private String proxyValue;
        private String subtitle;

        public String getBankCode() {
            return bankCode;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public boolean isMobileEntry() {
            return mobileEntry;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getProxyType() {
            return proxyType;
        }

        public String getProxyValue() {
            return proxyValue;
        }

        public String getSubtitle() {
            return subtitle;
        }
    }

    /**
     * Offers setters for alias, nickname and saveAsPayee, but only a getter for sourceCurrency and
     * detail.
     */
    public static class PayeeDetails {
        private Detail detail;
        private String payeeAlias;
        private String payeeNickname;
        private boolean saveAsPayee;
        private boolean sourceCurrency;

        public Detail getDetail() {
            return detail;
        }

        public void setPayeeAlias(String payeeAlias) {
            this.payeeAlias = payeeAlias;
        }

        public void setPayeeNickname(String payeeNickname) {
            this.payeeNickname = payeeNickname;
        }

        public void setSaveAsPayee(boolean saveAsPayee) {
            this.saveAsPayee = saveAsPayee;
        }

        public boolean isSourceCurrency() {
            return sourceCurrency;
        }

        /**
         * An empty type, holding no values.
         */
        public static class Detail {
        }
    }

    /**
     * Every field, amount included, is a string and read-only from outside.
     */
    public static class PaymentDetails {
        private String accountNumber;
        private String accountType;
        private String amount;
        private String billReference;
        private String currency;
        private String payeeId;
        private String payeeNickname;
        private String paymentDate;
        private String paymentFrequency;
        private String paymentType;
        private String remark;
        private String sourceAccountId;
        private String status;
        private String transactionId;

        public String getAccountNumber() {
            return accountNumber;
        }

        public String getAccountType() {
            return accountType;
        }

        public String getAmount() {
            return amount;
        }

        public String getBillReference() {
            return billReference;
        }

        public String getCurrency() {
            return currency;
        }

        public String getPayeeId() {
            return payeeId;
        }

        public String getPayeeNickname() {
            return payeeNickname;
        }

        public String getPaymentDate() {
            return paymentDate;
        }

        public String getPaymentFrequency() {
            return paymentFrequency;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public String getRemark() {
            return remark;
        }

        public String getSourceAccountId() {
            return sourceAccountId;
        }

        public String getStatus() {
            return status;
        }

        public String getTransactionId() {
            return transactionId;
        }
    }

    /**
     * Its getter for eWalletId is named getEWalletId. registered is its one boolean.
     */
    public static class ProxyDetails {
        private String accountNumber;
        private String additionalBillReferenceNumber;
        private String bankName;
        private String billReferenceNumber;
        private String billerId;
        private String eWalletId;
        private String mobileNumber;
        private String nationalId;
        private boolean registered;

        public String getAccountNumber() {
            return accountNumber;
        }

        public String getAdditionalBillReferenceNumber() {
            return additionalBillReferenceNumber;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBillReferenceNumber() {
            return billReferenceNumber;
        }

        public String getBillerId() {
            return billerId;
        }

        public String getEWalletId() {
            return eWalletId;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getNationalId() {
            return nationalId;
        }

        public boolean isRegistered() {
            return registered;
        }
    }

    /**
     * Nested parcelable for ad hoc values. Its writeToParcel and Parcel constructor must list the
     * same fields in the same order, and the fields they leave out are lost across a Parcel.
     */
    public static class AdHocDetails implements Parcelable {
        /**
         * Fields with no access modifier are visible to other classes in this package as well as
         * through the accessors.
         */
        String adHocType;
        String adHocId;
        String adHocReference;
        String adHocStatus;
        String adHocCategory;
        String adHocDescription;
        String adHocAmount;
        String adHocCurrency;
        String adHocDate;
        /**
         * An int that is not parceled, so it reads 0 on a rebuilt copy.
         */
        int adHocCount;
        private String adHocPayer;
        private String adHocBank;
        private String adHocTime;
        String adHocNote;
        private String adHocPayee;
        private String merchantPin;
        private String billerName;
        private String invoiceKey;
        /**
         * Parceled last with writeInt and read back last with readInt.
         */
        private int inputLength;

        /**
         * Leaves every field null or 0.
         */
        public AdHocDetails() {
        }

        public String getBillerName() {
            return billerName;
        }

        public void setInvoiceKey(String invoiceKey) {
            this.invoiceKey = invoiceKey;
        }

        public void setInputLength(int inputLength) {
            this.inputLength = inputLength;
        }

        public String getAdHocId() {
            return adHocId;
        }

        public String getAdHocType() {
            return adHocType;
        }

        public String getAdHocReference() {
            return adHocReference;
        }

        public String getAdHocTime() {
            return adHocTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }


        public String getAdHocNote() {
            return adHocNote;
        }

        public String getAdHocDate() {
            return adHocDate;
        }

        public String getAdHocPayee() {
            return adHocPayee;
        }

        public String getAdHocAmount() {
            return adHocAmount;
        }

        public String getAdHocPayer() {
            return adHocPayer;
        }

        public String getAdHocBank() {
            return adHocBank;
        }

        public String getAdHocCurrency() {
            return adHocCurrency;
        }


        public void setAdHocReference(String adHocReference) {
            this.adHocReference = adHocReference;
        }

        public void setAdHocId(String adHocId) {
            this.adHocId = adHocId;
        }

        public void setAdHocType(String adHocType) {
            this.adHocType = adHocType;
        }

        public void setAdHocCategory(String adHocCategory) {
            this.adHocCategory = adHocCategory;
        }

        public void setMerchantPin(String merchantPin) {
            this.merchantPin = merchantPin;
        }

        public void setAdHocTime(String adHocTime) {
            this.adHocTime = adHocTime;
        }

        public void setAdHocNote(String adHocNote) {
            this.adHocNote = adHocNote;
        }

        public void setAdHocDate(String adHocDate) {
            this.adHocDate = adHocDate;
        }

        public void setAdHocPayee(String adHocPayee) {
            this.adHocPayee = adHocPayee;
        }

        public void setAdHocCount(int adHocCount) {
            this.adHocCount = adHocCount;
        }

        public void setAdHocAmount(String adHocAmount) {
            this.adHocAmount = adHocAmount;
        }

        public void setAdHocPayer(String adHocPayer) {
            this.adHocPayer = adHocPayer;
        }

        public void setAdHocBank(String adHocBank) {
            this.adHocBank = adHocBank;
        }

        public void setAdHocCurrency(String adHocCurrency) {
            this.adHocCurrency = adHocCurrency;
        }


        /**
         * Writes eleven strings from adHocType to adHocNote, then billerName, invoiceKey and the
         * inputLength int. adHocCount, adHocPayer, adHocBank, adHocPayee and merchantPin are not
         * written.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.adHocType);
            dest.writeString(this.adHocId);
            dest.writeString(this.adHocReference);
            // adHocStatus and adHocDescription are written and read, but no setter for them
            // appears here, so they are filled only from a Parcel.
            dest.writeString(this.adHocStatus);
            dest.writeString(this.adHocCategory);
            dest.writeString(this.adHocDescription);
            dest.writeString(this.adHocAmount);
            dest.writeString(this.adHocCurrency);
            dest.writeString(this.adHocDate);
            // adHocTime follows adHocDate in the parcel, even though it is declared later.
            dest.writeString(this.adHocTime);
            dest.writeString(this.adHocNote);
            // billerName comes after the ad hoc strings. Its getter reads it, and only the Parcel
            // constructor sets it.
            dest.writeString(this.billerName);
            dest.writeString(this.invoiceKey);
            dest.writeInt(this.inputLength);
        }

        /**
         * Sets only type and id. Everything else starts null or 0.
         */
        public AdHocDetails(String adHocType, String adHocId) {
            this.adHocType = adHocType;
            this.adHocId = adHocId;
        }

        /**
         * Reads in the same order as writeToParcel. The fields left out of writeToParcel stay at
         * their defaults.
         */
        protected AdHocDetails(Parcel in) {
            this.adHocType = in.readString();
            this.adHocId = in.readString();
            this.adHocReference = in.readString();
            this.adHocStatus = in.readString();
            this.adHocCategory = in.readString();
            this.adHocDescription = in.readString();
            this.adHocAmount = in.readString();
            this.adHocCurrency = in.readString();
            this.adHocDate = in.readString();
            this.adHocTime = in.readString();
            this.adHocNote = in.readString();
            this.billerName = in.readString();
            this.invoiceKey = in.readString();
            // The only int in this parcel. It must stay a readInt to match the writeInt.
            this.inputLength = in.readInt();
        }

        /**
         * Android calls createFromParcel to rebuild an instance, and newArray returns an array of
         * the given size filled with nulls.
         */
        public static final Creator<AdHocDetails> CREATOR = new Creator<AdHocDetails>() {
            @Override
            public AdHocDetails createFromParcel(Parcel in) {
                return new AdHocDetails(in);
            }

            @Override
            public AdHocDetails[] newArray(int size) {
                return new AdHocDetails[size];
            }
        };
    }


    /**
     * Nested parcelable. Its parcel carries four prefix and account strings, four info strings and
     * one required flag, but not label.
     */
    public static class AdditionalInfo implements Parcelable {
        private String prefix;
        private String suffix;
        private String accountNumber;
        private String apiRequestKey;

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

        public void setSuffix(String suffix) {
            this.suffix = suffix;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public void setApiRequestKey(String apiRequestKey) {
            this.apiRequestKey = apiRequestKey;
        }


        /**
         * The info fields follow the first four strings in the parcel.
         */
        private String infoCode;
        private String infoDescription;
        private String infoValue;
        private String infoType;
        private boolean infoRequired;

        public AdditionalInfo() {
        }


        public String getInfoValue() {
            return infoValue;
        }

        public String getInfoType() {
            return infoType;
        }

        public String getInfoCode() {
            return infoCode;
        }

        public String getInfoDescription() {
            return infoDescription;
        }

        /**
         * Not parceled, so it is null after a round trip.
         */
        private String label;

        public void setLabel(String label) {
            this.label = label;
        }

        /**
         * Writes the same field as setInfoRequired, so the two setters are interchangeable.
         */
        public void setRequired(boolean required) {
            this.infoRequired = required;
        }

        @Override
        public int describeContents() {
            return 0;
        }


        public void setInfoValue(String infoValue) {
            this.infoValue = infoValue;
        }

        public void setInfoType(String infoType) {
            this.infoType = infoType;
        }

        public void setInfoCode(String infoCode) {
            this.infoCode = infoCode;
        }

        public void setInfoRequired(boolean infoRequired) {
            this.infoRequired = infoRequired;
        }

        public void setInfoDescription(String infoDescription) {
            this.infoDescription = infoDescription;
        }


        /**
         * Writes prefix, suffix, accountNumber and apiRequestKey first, then the four info strings
         * and the required byte.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(prefix);
            dest.writeString(suffix);
            dest.writeString(accountNumber);
            dest.writeString(apiRequestKey);

            dest.writeString(this.infoCode);
            dest.writeString(this.infoDescription);
            dest.writeString(this.infoValue);
            dest.writeString(this.infoType);
            // infoRequired travels as 1 or 0 and is read back with != 0.
            dest.writeByte(this.infoRequired ? (byte) 1 : (byte) 0);
        }



        /**
         * Mirrors writeToParcel's order exactly. label stays null.
         */
        protected AdditionalInfo(Parcel in) {
            prefix = in.readString();
            suffix = in.readString();
            accountNumber = in.readString();
            apiRequestKey = in.readString();

            this.infoCode = in.readString();
            this.infoDescription = in.readString();
            this.infoValue = in.readString();
            this.infoType = in.readString();
            this.infoRequired = in.readByte() != 0;
        }

        /**
         * Rebuilds through the protected Parcel constructor. newArray returns an array of nulls.
         */
        public static final Creator<AdditionalInfo> CREATOR = new Creator<AdditionalInfo>() {
            @Override
            public AdditionalInfo createFromParcel(Parcel in) {
                return new AdditionalInfo(in);
            }

            @Override
            public AdditionalInfo[] newArray(int size) {
                return new AdditionalInfo[size];
            }
        };
    }


    /**
     * Nested parcelable for a payee's proxy, bank, account and bill values. Its parcel carries all
     * eighteen of its fields.
     */
    public static class LorviLinAdhoc implements Parcelable {
        private String payeeId;
        /**
         * Several fields per declaration. Each still has its own parcel slot in the order written.
         */
        private String proxyType, proxyId, proxyName;
        private String bankCode, bankName;
        private String accountNumber;
        private String accountType;
        private boolean verified;
        private String note;
        private boolean transferTypeValid;
        /**
         * Seven strings declared on one line, written in this same order at the end of the parcel.
         */
        private String mobileNumber, destinationHint, eWalletId, billerId, billNumber, billReference, nationalId;

        public LorviLinAdhoc() {
        }

        public void setTransferTypeValid(boolean transferTypeValid) {
            this.transferTypeValid = transferTypeValid;
        }

        public void setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        public void setDestinationHint(String destinationHint) {
            this.destinationHint = destinationHint;
        }

        public void setEWalletId(String eWalletId) {
            this.eWalletId = eWalletId;
        }

        public void setBillerId(String billerId) {
            this.billerId = billerId;
        }

        public void setBillNumber(String billNumber) {
            this.billNumber = billNumber;
        }

        public void setBillReference(String billReference) {
            this.billReference = billReference;
        }

        public void setNationalId(String nationalId) {
            this.nationalId = nationalId;
        }

        public String getProxyType() {
            return proxyType;
        }

        public String getPayeeId() {
            return payeeId;
        }

        public String getProxyId() {
            return proxyId;
        }

        public String getProxyName() {
            return proxyName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getBankCode() {
            return bankCode;
        }

        public String getBankName() {
            return bankName;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public String getAccountType() {
            return accountType;
        }


        public boolean isVerified() {
            return verified;
        }

        public void setProxyType(String proxyType) {
            this.proxyType = proxyType;
        }


        public void setPayeeId(String payeeId) {
            this.payeeId = payeeId;
        }


        public void setProxyId(String proxyId) {
            this.proxyId = proxyId;
        }

        public void setProxyName(String proxyName) {
            this.proxyName = proxyName;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public void setVerified(boolean verified) {
            this.verified = verified;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        /**
         * Writes eight strings, the verified byte, note, the transferTypeValid byte and the seven
         * strings declared last.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {

            dest.writeString(this.payeeId);
            dest.writeString(this.proxyType);
            dest.writeString(this.proxyId);
            dest.writeString(this.proxyName);
            dest.writeString(this.bankCode);
            dest.writeString(this.bankName);
            dest.writeString(this.accountNumber);
            dest.writeString(this.accountType);
            dest.writeByte(this.verified ? (byte) 1 : (byte) 0);
            dest.writeString(this.note);
            // The second byte in this parcel. Swapping it with note in one method only would shift
            // the remaining strings.
            dest.writeByte(this.transferTypeValid ? (byte) 1 : (byte) 0);
            dest.writeString(this.mobileNumber);
            dest.writeString(this.destinationHint);
            dest.writeString(this.eWalletId);
            dest.writeString(this.billerId);
            dest.writeString(this.billNumber);
            dest.writeString(this.billReference);
            dest.writeString(this.nationalId);
        }

        /**
         * Reads in the same sequence as writeToParcel: eight Strings, one boolean byte, note, then
         * the transfer-type byte and the seven field Strings.
         */
        protected LorviLinAdhoc(Parcel in) {

            this.payeeId = in.readString();
            this.proxyType = in.readString();
            this.proxyId = in.readString();
            this.proxyName = in.readString();
            this.bankCode = in.readString();
            this.bankName = in.readString();
            this.accountNumber = in.readString();
            this.accountType = in.readString();
            this.verified = in.readByte() != 0;
            this.note = in.readString();
            this.transferTypeValid = in.readByte() != 0;
            this.mobileNumber = in.readString();
            this.destinationHint = in.readString();
            this.eWalletId = in.readString();
            this.billerId = in.readString();
            this.billNumber = in.readString();
            this.billReference = in.readString();
            this.nationalId = in.readString();

        }

        /**
         * Rebuilds through the protected Parcel constructor, which reads the same eighteen values.
         */
        public static final Creator<LorviLinAdhoc> CREATOR = new Creator<LorviLinAdhoc>() {
            @Override
            public LorviLinAdhoc createFromParcel(Parcel in) {
                return new LorviLinAdhoc(in);
            }

            @Override
            public LorviLinAdhoc[] newArray(int size) {
                return new LorviLinAdhoc[size];
            }
        };
    }


    /**
     * Biller code and name. Its parcel writes the code first, then the name.
     */
    public static class BillerInfo implements Parcelable {
        String billerCode;
        String billerName;

        public BillerInfo() {
        }

        public String getBillerName() {
            return billerName;
        }


        public String getBillerCode() {
            return billerCode;
        }



        public void setBillerName(String billerName) {
            this.billerName = billerName;
        }


        public void setBillerCode(String billerCode) {
            this.billerCode = billerCode;

        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // billerCode is written before billerName, and the constructor reads them in that
            // order.
            dest.writeString(this.billerCode);
            dest.writeString(this.billerName);

        }

        /**
         * A public Parcel constructor that reads the code and then the name.
         */
        public BillerInfo(Parcel in) {
            this.billerCode = in.readString();
            this.billerName = in.readString();

        }

        /**
         * Rebuilds through the Parcel constructor. newArray returns an array of nulls.
         */
        public static final Creator<BillerInfo> CREATOR = new Creator<BillerInfo>() {
            @Override
            public BillerInfo createFromParcel(Parcel in) {
                return new BillerInfo(in);
            }

            @Override
            public BillerInfo[] newArray(int size) {
                return new BillerInfo[size];
            }
        };
    }


    /**
     * Nested parcelable. Its parcel covers the device values and the eight strings after them, but
     * not payeeId or any field declared after CREATOR.
     */
    public static class DeviceDetails implements Parcelable {
        String deviceId;
        String deviceName;
        boolean deviceTrusted;
        String deviceOsVersion;
        /**
         * payeeId has a setter but no parcel slot.
         */
        String payeeId;
        String primaryValue;
        String secondaryValue;
        String name;
        String bankCode;
        String email;
        String referenceNumber;
        String bankName;
        String displayAccountNumber;

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setDisplayAccountNumber(String displayAccountNumber) {
            this.displayAccountNumber = displayAccountNumber;
        }

        public DeviceDetails() {
        }

        public String getPrimaryValue() {
            return primaryValue;
        }

        public void setPrimaryValue(String primaryValue) {
            this.primaryValue = primaryValue;
        }

        public String getSecondaryValue() {
            return secondaryValue;
        }

        public void setSecondaryValue(String secondaryValue) {
            this.secondaryValue = secondaryValue;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public String getEmail() {
            return email;
        }

        public String getReferenceNumber() {
            return referenceNumber;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDeviceOsVersion() {
            return deviceOsVersion;
        }

        public boolean isDeviceTrusted() {
            return deviceTrusted;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setDeviceOsVersion(String deviceOsVersion) {
            this.deviceOsVersion = deviceOsVersion;
        }

        public void setPayeeId(String payeeId) {
            this.payeeId = payeeId;
        }

        public void setDeviceTrusted(boolean deviceTrusted) {
            this.deviceTrusted = deviceTrusted;
        }

        /**
         * Writes two strings, the trusted byte and then ten strings, in the order the constructor
         * reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.deviceId);
            dest.writeString(this.deviceName);
            dest.writeByte(this.deviceTrusted ? (byte) 1 : (byte) 0);
            dest.writeString(this.deviceOsVersion);
            dest.writeString(this.primaryValue);
            dest.writeString(this.secondaryValue);
            dest.writeString(this.name);
            dest.writeString(this.bankCode);
            dest.writeString(this.email);
            dest.writeString(this.referenceNumber);
            dest.writeString(this.bankName);
            dest.writeString(this.displayAccountNumber);
        }

        protected DeviceDetails(Parcel in) {
            this.deviceId = in.readString();
            this.deviceName = in.readString();
            // Reads true only for a byte of exactly 1. Since writeToParcel writes only 1 or 0,
            // this gives the same result as the != 0 checks used elsewhere in this file.
            this.deviceTrusted = in.readByte() == 1;
            this.deviceOsVersion = in.readString();
            this.primaryValue = in.readString();
            this.secondaryValue = in.readString();
            this.name = in.readString();
            this.bankCode = in.readString();
            this.email = in.readString();
            this.referenceNumber = in.readString();
            this.bankName = in.readString();
            this.displayAccountNumber = in.readString();
        }

        /**
         * Rebuilds through the protected Parcel constructor. newArray returns an array of nulls.
         */
        public static final Creator<DeviceDetails> CREATOR = new Creator<DeviceDetails>() {
            @Override
            public DeviceDetails createFromParcel(Parcel in) {
                return new DeviceDetails(in);
            }

            @Override
            public DeviceDetails[] newArray(int size) {
                return new DeviceDetails[size];
            }
        };

        /**
         * The fields from here to deviceType are in memory only, because writeToParcel ends with
         * displayAccountNumber.
         */
        private boolean registered;
        private String proxyId;

        public void setRegistered(boolean registered) {
            this.registered = registered;
        }

        public void setProxyId(String proxyId) {
            this.proxyId = proxyId;
        }

        private String proxyValue;

        public void setProxyValue(String proxyValue) {
            this.proxyValue = proxyValue;
        }

        private String displayName;

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getDisplayName() {
            return displayName;
        }

        /**
         * nric is a flag, and nricNumber below holds the number as text. Neither is parceled.
         */
        private boolean nric;

        public void setNric(boolean nric) {
            this.nric = nric;
        }

        public boolean isNric() {
            return nric;
        }

        private String nricNumber;

        public void setNricNumber(String nricNumber) {
            this.nricNumber = nricNumber;
        }

        public String getNricNumber() {
            return nricNumber;
        }

        private String phoneNumber;

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        private String deviceType;

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getDeviceType() {
            return deviceType;
        }
    }


    /**
     * Nested parcelable whose parcel carries all eleven of its strings, refresh fields first and
     * bank routing last.
     */
    public static class PaymentRefreshData implements Parcelable {
        private String refreshField1;
        private String refreshField2;
        private String refreshField3;

        public void setRefreshField1(String refreshField1) {
            this.refreshField1 = refreshField1;
        }

        public void setRefreshField2(String refreshField2) {
            this.refreshField2 = refreshField2;
        }

        public void setRefreshField3(String refreshField3) {
            this.refreshField3 = refreshField3;
        }

        /**
         * refreshId and the three strings after it follow refreshField1 to refreshField3 in the
         * parcel.
         */
        private String refreshId;
        private String refreshStatus;
        private String refreshTimestamp;
        private String refreshMessage;

        public PaymentRefreshData() {
        }

        public String getRefreshId() {
            return refreshId;
        }

        public String getRefreshStatus() {
            return refreshStatus;
        }

        public String getRefreshTimestamp() {
            return refreshTimestamp;
        }

        public String getRefreshMessage() {
            return refreshMessage;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public void setRefreshId(String refreshId) {
            this.refreshId = refreshId;
        }

        public void setRefreshStatus(String refreshStatus) {
            this.refreshStatus = refreshStatus;
        }

        public void setRefreshTimestamp(String refreshTimestamp) {
            this.refreshTimestamp = refreshTimestamp;
        }

        public void setRefreshMessage(String refreshMessage) {
            this.refreshMessage = refreshMessage;
        }

        /** The external payee's bank routing (P2PTransferViewModel.buildDestinationAccountData). */
        private String bankId;
        /**
         * branchId, clearingSystem and clearingCode close the parcel after bankId.
         */
        private String branchId;
        private String clearingSystem;
        private String clearingCode;

        public void setBankId(String bankId) {
            this.bankId = bankId;
        }

        public void setBranchId(String branchId) {
            this.branchId = branchId;
        }

        public void setClearingSystem(String clearingSystem) {
            this.clearingSystem = clearingSystem;
        }

        public void setClearingCode(String clearingCode) {
            this.clearingCode = clearingCode;
        }

        /**
         * Eleven writeString calls in the order the constructor reads them back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.refreshField1);
            dest.writeString(this.refreshField2);
            dest.writeString(this.refreshField3);
            dest.writeString(this.refreshId);
            dest.writeString(this.refreshStatus);
            dest.writeString(this.refreshTimestamp);
            dest.writeString(this.refreshMessage);
            dest.writeString(this.bankId);
            dest.writeString(this.branchId);
            dest.writeString(this.clearingSystem);
            dest.writeString(this.clearingCode);
        }

        /**
         * Reads the eleven strings back in the same order.
         */
        protected PaymentRefreshData(Parcel in) {
            this.refreshField1 = in.readString();
            this.refreshField2 = in.readString();
            this.refreshField3 = in.readString();
            this.refreshId = in.readString();
            this.refreshStatus = in.readString();
            this.refreshTimestamp = in.readString();
            this.refreshMessage = in.readString();
            this.bankId = in.readString();
            this.branchId = in.readString();
            this.clearingSystem = in.readString();
            this.clearingCode = in.readString();
        }

        /**
         * Rebuilds through the protected Parcel constructor. newArray returns an array of nulls.
         */
        public static final Creator<PaymentRefreshData> CREATOR = new Creator<PaymentRefreshData>() {
            @Override
            public PaymentRefreshData createFromParcel(Parcel in) {
                return new PaymentRefreshData(in);
            }

            @Override
            public PaymentRefreshData[] newArray(int size) {
                return new PaymentRefreshData[size];
            }
        };
    }


    /**
     * Nested parcelable with four runs in its parcel: address and routing strings with the payeeId
     * int, then the beneficiary and bank strings, the money and code strings, and finally the
     * crbVersion int with the status strings. Fields declared after CREATOR are not written.
     */
    public static class CRBAdhoc implements Parcelable {
        private String accountId;
        private String address1;
        private String address2;
        private String address3;
        private String address4;
        private String bankCodeDesc;
        private String customerRefDesc;
        private String email;
        private String ibanJurisdiction;
        private String mobile;
        /**
         * An int payee id, written with writeInt between mobile and postalCode.
         */
        private int payeeId;
        private String postalCode;
        private String refreshField1;
        private String refreshField2;
        private String refreshField3;
        private String routingField1;
        private String routingField2;
        private String routingField3;
        private String routingField4;

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setAddress1(String address1) {
            this.address1 = address1;
        }

        public void setAddress2(String address2) {
            this.address2 = address2;
        }

        public void setAddress3(String address3) {
            this.address3 = address3;
        }

        public void setAddress4(String address4) {
            this.address4 = address4;
        }

        public void setBankCodeDesc(String bankCodeDesc) {
            this.bankCodeDesc = bankCodeDesc;
        }

        public void setCustomerRefDesc(String customerRefDesc) {
            this.customerRefDesc = customerRefDesc;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setIbanJurisdiction(String ibanJurisdiction) {
            this.ibanJurisdiction = ibanJurisdiction;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setPayeeId(int payeeId) {
            this.payeeId = payeeId;
        }

        public void setPostalCode(String postalCode) {
            this.postalCode = postalCode;
        }

        public void setRefreshField1(String refreshField1) {
            this.refreshField1 = refreshField1;
        }

        public void setRefreshField2(String refreshField2) {
            this.refreshField2 = refreshField2;
        }

        public void setRefreshField3(String refreshField3) {
            this.refreshField3 = refreshField3;
        }

        public void setRoutingField1(String routingField1) {
            this.routingField1 = routingField1;
        }

        public void setRoutingField2(String routingField2) {
            this.routingField2 = routingField2;
        }

        public void setRoutingField3(String routingField3) {
            this.routingField3 = routingField3;
        }

        public void setRoutingField4(String routingField4) {
            this.routingField4 = routingField4;
        }


        /**
         * Starts at 0 and is parceled with writeInt at the start of the last run.
         */
        private int crbVersion = 0;
        private String crbReferenceId;
        private String crbBeneficiaryName;
        private String crbBankName;
        private String crbBankCode;
        private String crbAccountNumber;
        private String crbAccountType;
        private String crbAmount;
        private String crbFee;
        private String crbCharge;
        private String crbTax;
        private String crbPurpose;
        private String crbCountry;
        private String crbIban;
        private String crbSwift;
        private String crbRoutingNumber;
        private String crbBranch;

        /**
         * crbStatus to crbCurrency are parceled, though crbStatus and crbCurrency are written in
         * different runs.
         */
        private String crbStatus;
        private String crbDate;
        private String crbTime;
        private String crbRemarks;
        private String crbAuthCode;
        private String crbExpiry;
        private String crbNote;
        private String crbSource;
        private String crbCurrency;

        /**
         * Leaves crbVersion at 0 and the other fields null or 0.
         */
        public CRBAdhoc() {
        }


        public void setCrbDate(String crbDate) {
            this.crbDate = crbDate;
        }

        public void setCrbTime(String crbTime) {
            this.crbTime = crbTime;
        }

        public void setCrbRemarks(String crbRemarks) {
            this.crbRemarks = crbRemarks;
        }

        public void setCrbAccountType(String crbAccountType) {
            this.crbAccountType = crbAccountType;
        }

        public void setCrbFee(String crbFee) {
            this.crbFee = crbFee;
        }

        public void setCrbCharge(String crbCharge) {
            this.crbCharge = crbCharge;
        }

        public void setCrbTax(String crbTax) {
            this.crbTax = crbTax;
        }

        public void setCrbPurpose(String crbPurpose) {
            this.crbPurpose = crbPurpose;
        }

        public void setCrbAccountNumber(String crbAccountNumber) {
            this.crbAccountNumber = crbAccountNumber;
        }

        public void setCrbAmount(String crbAmount) {
            this.crbAmount = crbAmount;
        }

        public void setCrbBankCode(String crbBankCode) {
            this.crbBankCode = crbBankCode;
        }

        public void setCrbBankName(String crbBankName) {
            this.crbBankName = crbBankName;
        }

        public void setCrbCountry(String crbCountry) {
            this.crbCountry = crbCountry;
        }

        public void setCrbIban(String crbIban) {
            this.crbIban = crbIban;
        }

        public void setCrbBeneficiaryName(String crbBeneficiaryName) {
            this.crbBeneficiaryName = crbBeneficiaryName;
        }

        public void setCrbReferenceId(String crbReferenceId) {
            this.crbReferenceId = crbReferenceId;
        }

        public void setCrbRoutingNumber(String crbRoutingNumber) {
            this.crbRoutingNumber = crbRoutingNumber;
        }

        public void setCrbAuthCode(String crbAuthCode) {
            this.crbAuthCode = crbAuthCode;
        }

        public void setCrbSource(String crbSource) {
            this.crbSource = crbSource;
        }

        public void setCrbVersion(int crbVersion) {
            this.crbVersion = crbVersion;
        }

        public void setCrbExpiry(String crbExpiry) {
            this.crbExpiry = crbExpiry;
        }

        public void setCrbBranch(String crbBranch) {
            this.crbBranch = crbBranch;
        }

        public void setCrbNote(String crbNote) {
            this.crbNote = crbNote;
        }

        public String getCrbSwift() {
            return crbSwift;
        }

        public String getCrbCurrency() {
            return crbCurrency;
        }

        public String getCrbStatus() {
            return crbStatus;
        }

        public String getCrbDate() {
            return crbDate;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        public String getCrbTime() {
            return crbTime;
        }

        public String getCrbRemarks() {
            return crbRemarks;
        }

        public String getCrbAccountType() {
            return crbAccountType;
        }

        public String getCrbFee() {
            return crbFee;
        }

        public String getCrbCharge() {
            return crbCharge;
        }

        public String getCrbTax() {
            return crbTax;
        }

        public String getCrbPurpose() {
            return crbPurpose;
        }

        public String getCrbAccountNumber() {
            return crbAccountNumber;
        }

        public String getCrbAmount() {
            return crbAmount;
        }

        public String getCrbBankCode() {
            return crbBankCode;
        }

        public String getCrbBankName() {
            return crbBankName;
        }

        public String getCrbCountry() {
            return crbCountry;
        }

        public String getCrbIban() {
            return crbIban;
        }

        public String getCrbBeneficiaryName() {
            return crbBeneficiaryName;
        }

        public String getCrbReferenceId() {
            return crbReferenceId;
        }

        public String getCrbRoutingNumber() {
            return crbRoutingNumber;
        }

        public String getCrbSource() {
            return crbSource;
        }

        public int getCrbVersion() {
            return crbVersion;
        }

        public String getCrbBranch() {
            return crbBranch;
        }


        /**
         * The write order here must match the Parcel constructor line for line. payeeId and
         * crbVersion are the only int writes.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.accountId);
            dest.writeString(this.address1);
            dest.writeString(this.address2);
            dest.writeString(this.address3);
            dest.writeString(this.address4);
            dest.writeString(this.bankCodeDesc);
            dest.writeString(this.customerRefDesc);
            dest.writeString(this.email);
            dest.writeString(this.ibanJurisdiction);
            dest.writeString(this.mobile);
            // payeeId is an int write among the strings. The constructor reads it with readInt at
            // the same position.
            dest.writeInt(this.payeeId);
            dest.writeString(this.postalCode);
            dest.writeString(this.refreshField1);
            dest.writeString(this.refreshField2);
            dest.writeString(this.refreshField3);
            dest.writeString(this.routingField1);
            dest.writeString(this.routingField2);
            dest.writeString(this.routingField3);
            dest.writeString(this.routingField4);

            // Second run: the reference id, beneficiary name, bank name, bank code, account number
            // and account type.
            dest.writeString(this.crbReferenceId);
            dest.writeString(this.crbBeneficiaryName);
            dest.writeString(this.crbBankName);
            dest.writeString(this.crbBankCode);
            dest.writeString(this.crbAccountNumber);
            dest.writeString(this.crbAccountType);

            // Third run: the amount, fee, charge, tax, purpose, country, IBAN, swift, routing
            // number, branch and currency.
            dest.writeString(this.crbAmount);
            dest.writeString(this.crbFee);
            dest.writeString(this.crbCharge);
            dest.writeString(this.crbTax);
            dest.writeString(this.crbPurpose);
            dest.writeString(this.crbCountry);
            dest.writeString(this.crbIban);
            dest.writeString(this.crbSwift);
            dest.writeString(this.crbRoutingNumber);
            dest.writeString(this.crbBranch);
            dest.writeString(this.crbCurrency);

            // crbVersion opens the last run, followed by the status, time and note strings.
            dest.writeInt(this.crbVersion);
            dest.writeString(this.crbStatus);
            dest.writeString(this.crbDate);
            dest.writeString(this.crbTime);
            dest.writeString(this.crbRemarks);
            dest.writeString(this.crbAuthCode);
            dest.writeString(this.crbExpiry);
            dest.writeString(this.crbNote);
            dest.writeString(this.crbSource);

        }

        /**
         * Mirrors writeToParcel. The fields declared after CREATOR stay null or 0 on a rebuilt
         * copy.
         */
        protected CRBAdhoc(Parcel in) {
            this.accountId = in.readString();
            this.address1 = in.readString();
            this.address2 = in.readString();
            this.address3 = in.readString();
            this.address4 = in.readString();
            this.bankCodeDesc = in.readString();
            this.customerRefDesc = in.readString();
            this.email = in.readString();
            this.ibanJurisdiction = in.readString();
            this.mobile = in.readString();
            // Must stay readInt to match the writeInt of payeeId.
            this.payeeId = in.readInt();
            this.postalCode = in.readString();
            this.refreshField1 = in.readString();
            this.refreshField2 = in.readString();
            this.refreshField3 = in.readString();
            this.routingField1 = in.readString();
            this.routingField2 = in.readString();
            this.routingField3 = in.readString();
            this.routingField4 = in.readString();
            this.crbReferenceId = in.readString();
            this.crbBeneficiaryName = in.readString();
            this.crbBankName = in.readString();
            this.crbBankCode = in.readString();
            this.crbAccountNumber = in.readString();
            this.crbAccountType = in.readString();

            this.crbAmount = in.readString();
            this.crbFee = in.readString();
            this.crbCharge = in.readString();
            this.crbTax = in.readString();
            this.crbPurpose = in.readString();
            this.crbCountry = in.readString();
            this.crbIban = in.readString();
            this.crbSwift = in.readString();
            this.crbRoutingNumber = in.readString();
            this.crbBranch = in.readString();
            this.crbCurrency = in.readString();

            // Must stay readInt to match the writeInt of crbVersion.
            this.crbVersion = in.readInt();
            this.crbStatus = in.readString();
            this.crbDate = in.readString();
            this.crbTime = in.readString();
            this.crbRemarks = in.readString();
            this.crbAuthCode = in.readString();
            this.crbExpiry = in.readString();
            this.crbNote = in.readString();
            this.crbSource = in.readString();
        }

        /**
         * Rebuilds through the protected Parcel constructor. newArray returns an array of nulls.
         */
        public static final Creator<CRBAdhoc> CREATOR = new Creator<CRBAdhoc>() {
            @Override
            public CRBAdhoc createFromParcel(Parcel in) {
                return new CRBAdhoc(in);
            }

            @Override
            public CRBAdhoc[] newArray(int size) {
                return new CRBAdhoc[size];
            }
        };

        public void setCrbSwift(String crbSwift) {
            this.crbSwift = crbSwift;
        }

        public void setCrbCurrency(String crbCurrency) {
            this.crbCurrency = crbCurrency;
        }

        public void setCrbStatus(String crbStatus) {
            this.crbStatus = crbStatus;
        }
    
        /**
         * sortCode, currencyCode and payeeNickName have getters here but are not parceled.
         */
        private String sortCode;

        private String currencyCode;

        private String payeeNickName;

        /**
         * getAddressLine1 to getAddressLine4 return address1 to address4. addressLine5 is a
         * separate, unparceled field.
         */
        public String getAddressLine1() {
            return address1;
        }

        public String getAddressLine2() {
            return address2;
        }

        public String getAddressLine3() {
            return address3;
        }

        public String getAddressLine4() {
            return address4;
        }

        /**
         * Returns crbAccountNumber, the same value as getCrbAccountNumber.
         */
        public String getAccountNumber() {
            return crbAccountNumber;
        }

        /**
         * Returns crbBankName. getCrbBankName and getPayeeBankName return the same field.
         */
        public String getBeneficiaryBankName() {
            return crbBankName;
        }

        public String getBeneficiaryBankCode() {
            return crbBankCode;
        }

        /**
         * Returns crbCountry, the same field that setCountryName and setCrbCountry write.
         */
        public String getCountryName() {
            return crbCountry;
        }

        public String getSortCode() {
            return sortCode;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public String getPayeeNickName() {
            return payeeNickName;
        }

        // Set by CrbCountryViewModel.fillPayeeBundle; read by AdhocInternationalTransferViewModel.

        public void setCountryName(String countryName) {
            // setCrbCountry and setCountryName write the same field, so the last call wins.
            this.crbCountry = countryName;
        }

        /**
         * Writes crbBankCode, so it overrides an earlier setCrbBankCode and is overridden by a
         * later one.
         */
        public void setBankCode(String bankCode) {
            this.crbBankCode = bankCode;
        }

        /**
         * Writes crbBankName, shared with setCrbBankName.
         */
        public void setBankName(String bankName) {
            this.crbBankName = bankName;
        }

        /**
         * Writes crbAccountType, shared with setCrbAccountType.
         */
        public void setAccountType(String accountType) {
            this.crbAccountType = accountType;
        }

        /**
         * Writes crbSwift, which getCrbSwift and getGlobalBankCode both return.
         */
        public void setSwiftCode(String swiftCode) {
            this.crbSwift = swiftCode;
        }

        /**
         * Writes crbRoutingNumber, shared with setCrbRoutingNumber.
         */
        public void setRoutingCode(String routingCode) {
            this.crbRoutingNumber = routingCode;
        }

        public String getPayeeBankName() {
            return crbBankName;
        }

        /**
         * Returns crbSwift, the same value as getCrbSwift.
         */
        public String getGlobalBankCode() {
            return crbSwift;
        }

        /**
         * countryCode is separate from crbCountry and is not parceled.
         */
        private String countryCode;

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        /**
         * The field-prefixed values from here to fieldCountryCode are set-only and not parceled.
         */
        private String fieldName;

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        private String fieldValue;

        public void setFieldValue(String fieldValue) {
            this.fieldValue = fieldValue;
        }

        private String fieldBankCode;

        public void setFieldBankCode(String fieldBankCode) {
            this.fieldBankCode = fieldBankCode;
        }

        private String fieldLabel;

        public void setFieldLabel(String fieldLabel) {
            this.fieldLabel = fieldLabel;
        }

        private String fieldBankName;

        public void setFieldBankName(String fieldBankName) {
            this.fieldBankName = fieldBankName;
        }

        /**
         * beneficiaryCountry is independent of crbCountry and not parceled.
         */
        private String beneficiaryCountry;

        public void setBeneficiaryCountry(String beneficiaryCountry) {
            this.beneficiaryCountry = beneficiaryCountry;
        }

        private String bankCodeKey;

        public void setBankCodeKey(String bankCodeKey) {
            this.bankCodeKey = bankCodeKey;
        }

        private String bankCodeLabel;

        public void setBankCodeLabel(String bankCodeLabel) {
            this.bankCodeLabel = bankCodeLabel;
        }

        /**
         * branchCode and branchName are separate from crbBranch and are not parceled.
         */
        private String branchCode;

        public void setBranchCode(String branchCode) {
            this.branchCode = branchCode;
        }

        private String branchName;

        public void setBranchName(String branchName) {
            this.branchName = branchName;
        }

        private String fieldSwiftCode;

        public void setFieldSwiftCode(String fieldSwiftCode) {
            this.fieldSwiftCode = fieldSwiftCode;
        }

        private String fieldIbanNumber;

        public void setFieldIbanNumber(String fieldIbanNumber) {
            this.fieldIbanNumber = fieldIbanNumber;
        }

        private String fieldCountryCode;

        public void setFieldCountryCode(String fieldCountryCode) {
            this.fieldCountryCode = fieldCountryCode;
        }

        private String selectedBankCode;

        public void setSelectedBankCode(String selectedBankCode) {
            this.selectedBankCode = selectedBankCode;
        }

        private String stateCode;

        public void setStateCode(String stateCode) {
            this.stateCode = stateCode;
        }

        private String cityName;

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        /**
         * An int flag that is not parceled.
         */
        private int refreshFlag;

        public void setRefreshFlag(int refreshFlag) {
            this.refreshFlag = refreshFlag;
        }

        /**
         * Has only a getter. It is separate from address1 to address4.
         */
        private String addressLine5;

        public String getAddressLine5() {
            return addressLine5;
        }

        private String citiBankCode;

        public String getCitiBankCode() {
            return citiBankCode;
        }

        private String bankRoutingMethod;

        public String getBankRoutingMethod() {
            return bankRoutingMethod;
        }

        private String bankAddressLine1;

        public String getBankAddressLine1() {
            return bankAddressLine1;
        }

        private String bankAddressLine2;

        public String getBankAddressLine2() {
            return bankAddressLine2;
        }

        private String bankCountryCode;

        public String getBankCountryCode() {
            return bankCountryCode;
        }

        /**
         * An int returned by getIbanFlag. It is not parceled, so it is 0 on a rebuilt copy.
         */
        private int ibanFlag;

        public int getIbanFlag() {
            return ibanFlag;
        }
    }



    /**
     * Rebuilds an instance by reading the parcel in exactly writeToParcel's order, one read per
     * write and of the same type. Fields with no slot stay at their Java defaults.
     */
    protected PayEnterAmountDestinationAccountData(Parcel in) {
        // The leading run: paymentTypeGroup through vpaValue, matching the first nineteen writes.
        paymentTypeGroup = in.readByte() != 0;
        accountFormat = in.readString();
        accountLabel = in.readString();
        addressLabel = in.readString();
        amountFormat = in.readString();
        countrySelected = in.readByte() != 0;
        defaultCurrency = in.readString();
        familyBene = in.readByte() != 0;
        flashDisclaimer = in.readString();
        flashUserLabel = in.readString();
        mobileErrorMessage = in.readString();
        nameDisclaimer = in.readString();
        nameEditable = in.readByte() != 0;
        nameMasked = in.readByte() != 0;
        referenceType = in.readString();
        referenceTypeDesc = in.readString();
        request = in.readByte() != 0;
        ruValue = in.readString();
        vpaValue = in.readString();
        // The purpose and beneficiary run begins here, as it does in writeToParcel.
        this.purposeCode = in.readString();
        this.beneficiaryId = in.readString();
        this.beneficiaryType = in.readString();
        this.beneficiaryName = in.readString();
        this.beneficiaryAddress = in.readString();
        this.bankAddress = in.readString();
        this.bankCountry = in.readString();
        this.intermediaryBank = in.readString();
        // Two raw doubles, in the same order as the two writeDouble calls.
        this.transactionAmount = in.readDouble();
        this.exchangeRate = in.readDouble();
        this.paymentPurpose = in.readString();
        this.customerReference = in.readString();
        this.merchantReference = in.readString();
        this.merchantName = in.readString();
        this.merchantCountry = in.readString();
        this.merchantCity = in.readString();
        this.merchantAddress = in.readString();
        this.merchantPostalCode = in.readString();
        this.merchantPhone = in.readString();
        this.merchantEmail = in.readString();
        this.merchantUrl = in.readString();
        this.merchantLogo = in.readString();
        this.merchantTaxId = in.readString();
        this.merchantCategory = in.readString();
        this.scheduled = in.readByte() != 0;
        this.scheduleDescription = in.readString();
        // Each nested object is read with its own class's loader. A null marker in the parcel
        // yields null here.
        this.deviceDetails = in.readParcelable(DeviceDetails.class.getClassLoader());
        this.adHocDetails = in.readParcelable(AdHocDetails.class.getClassLoader());
        this.billerInfo = in.readParcelable(BillerInfo.class.getClassLoader());


        // retryCount comes right after the three nested objects, read as an int.
        this.retryCount = in.readInt();
        this.sessionToken = in.readString();
        // The CRBAdhoc and LorviLinAdhoc objects are read back to back, matching their writes.
        this.crbAdhoc = in.readParcelable(CRBAdhoc.class.getClassLoader());
        this.lorviLinAdhoc = in.readParcelable(LorviLinAdhoc.class.getClassLoader());
        this.ownerName = in.readString();
        this.ownerAccountNumber = in.readString();
        this.proxyId = in.readString();
        this.proxyType = in.readString();
        // additionalInfo sits between proxyType and remarks.
        this.additionalInfo = in.readParcelable(AdditionalInfo.class.getClassLoader());
        this.remarks = in.readString();
        this.purposeDescription = in.readString();
        this.sourceNote = in.readString();
        this.paymentConfirmed = in.readByte() != 0;
        this.paymentScheduled = in.readByte() != 0;
        this.paymentMemo = in.readString();
        this.paymentEnabled = in.readByte() != 0;
        this.paymentSource = in.readString();
        this.paymentTarget = in.readString();
        this.paymentTransactionId = in.readString();
        this.paymentReference = in.readString();
        this.paymentStatus = in.readString();
        this.paymentCategory = in.readString();
        this.paymentSubCategory = in.readString();
        this.paymentCurrency = in.readString();
        this.paymentBranch = in.readString();
        this.paymentDate = in.readString();
        this.paymentTime = in.readString();
        this.paymentMethod = in.readString();
        this.paymentReviewStatus = in.readString();
        this.paymentExpiry = in.readString();

        this.paymentRecipientId = in.readString();
        this.spdrRef = in.readString();
        this.sofSelected = in.readByte() != 0;
        this.paymentApproved = in.readByte() != 0;

        // The presence byte decides whether a double follows. A 0 gives null and leaves the next
        // bytes for paymentLimit.
        this.paymentFee = in.readByte() != 0 ? in.readDouble() : null;
        this.paymentLimit = in.readString();
        this.paymentNote = in.readString();
        this.paymentSubject = in.readString();
        this.paymentMode = in.readString();
        this.paymentProvider = in.readString();
        this.paymentReceipt = in.readString();
        this.paymentSchedule = in.readString();
        this.paymentTransactionReference = in.readString();
        this.isInternational = in.readByte() != 0;
        this.isFavourite = in.readByte() != 0;
        this.paymentReceiptUrl = in.readString();
        // paymentRefreshData is read between paymentReceiptUrl and paymentDescription.
        this.paymentRefreshData = in.readParcelable(PaymentRefreshData.class.getClassLoader());
        this.paymentDescription = in.readString();
        // The alphabetical run begins. It reads only the fields writeToParcel wrote, with no gaps
        // for skipped ones.
        accountCategory = in.readString();
        accountCurrency = in.readString();
        accountId = in.readString();
        accountName = in.readString();
        accountNickName = in.readString();
        accountNickname = in.readString();
        accountSelectionFlagValue = in.readString();
        accountStatus = in.readString();
        acquirerCountryCode = in.readString();
        acquirerId = in.readString();
        acquirerName = in.readString();
        activationDate = in.readString();
        activationTime = in.readString();
        addNewPayee = in.readByte() != 0;
        additionalBillReferenceNumber = in.readString();
        additionalFields = in.readString();
        address = in.readString();
        addressLine = in.readString();
        addressUpdated = in.readByte() != 0;
        adhoc = in.readByte() != 0;
        adhocPayee = in.readByte() != 0;
        allowAmountToEdit = in.readByte() != 0;
        alternateBillReference = in.readString();
        amount = in.readString();
        backEnabled = in.readByte() != 0;
        backNavigationEnabled = in.readByte() != 0;
        bankAddressLine1 = in.readString();
        bankAddressLine2 = in.readString();
        bankAddressLine3 = in.readString();
        bankCity = in.readString();
        bankNameFallback = in.readString();
        bankPostalCode = in.readString();
        beneficiaryAccountNumberCheck = in.readString();
        beneficiaryBankCode = in.readString();
        beneficiaryBankStatusCode = in.readString();
        billReference = in.readString();
        billReferenceFallback = in.readString();
        billReferenceNumber = in.readString();
        biller = in.readByte() != 0;
        billerDescription = in.readString();
        billerType = in.readString();
        cardType = in.readString();
        category = in.readString();
        city = in.readString();
        countryCode = in.readString();
        countryItem = in.readString();
        countryName = in.readString();
        creditCard = in.readByte() != 0;
        creditCardDetails = in.readString();
        creditCardPayment = in.readByte() != 0;
        currency = in.readString();
        currencyCode = in.readString();
        customerId = in.readString();
        customerName = in.readString();
        destinationAccountId = in.readString();
        destinationCategory = in.readString();
        destinationCurrency = in.readString();
        destinationCurrencyCode = in.readString();
        destinationCurrencyDisplay = in.readString();
        destinationDisplayId = in.readString();
        destinationDisplayName = in.readString();
        destinationEnabled = in.readByte() != 0;
        destinationId = in.readString();
        destinationName = in.readString();
        destinationNickname = in.readString();
        // readInt, matching the writeInt of destinationPaymentType.
        destinationPaymentType = in.readInt();
        destinationProductName = in.readString();
        destinationSubAccountGroup = in.readString();
        // Read as a string, so the int setter is not involved here.
        destinationType = in.readString();
        displayMerchantName = in.readString();
        displayName = in.readString();
        displayResponse = in.readString();
        domesticAccount = in.readByte() != 0;
        domesticRoute = in.readByte() != 0;
        externalPayee = in.readByte() != 0;
        // A raw double, matching writeDouble(feeAmount).
        feeAmount = in.readDouble();
        feeIndicator = in.readString();
        formSubmitted = in.readByte() != 0;
        fraudAlertExempt = in.readByte() != 0;
        fromRefreshFlow = in.readByte() != 0;
        fullAddress = in.readString();
        iban = in.readString();
        limitConfigGroup = in.readString();
        limitConfigKey = in.readString();
        linkedProduct = in.readString();
        merchantCategoryCode = in.readString();
        merchantCode = in.readString();
        merchantCriteria = in.readString();
        merchantId = in.readString();
        merchantPan = in.readString();
        merchantPrimaryAccountNumber = in.readString();
        merchantType = in.readString();
        newPayee = in.readByte() != 0;
        nickName = in.readString();
        nickname = in.readString();
        originalCurrency = in.readString();
        packageCode = in.readString();
        packageCodeType = in.readString();
        participantStatusFlag = in.readString();
        payeeAccountCurrency = in.readString();
        payeeAccountNumber = in.readString();
        payeeAccountType = in.readString();
        payeeAddress = in.readString();
        payeeBankCode = in.readString();
        payeeBankName = in.readString();
        payeeCategory = in.readString();
        payeeCountry = in.readString();
        payeeCurrency = in.readString();
        payeeCurrencyCode = in.readString();
        payeeDescription = in.readString();
        payeeDisplayName = in.readString();
        payeeEmail = in.readString();
        payeeIdNumber = in.readString();
        payeeIdType = in.readString();
        payeeLegalName = in.readString();
        payeeMobile = in.readString();
        payeeName = in.readString();
        payeeNickName = in.readString();
        payeeNickname = in.readString();
        payeeProxyType = in.readString();
        payeeReference = in.readString();
        payeeReferenceId = in.readString();
        payeeSource = in.readString();
        payeeStatus = in.readString();
        payeeType = in.readString();
        payeeVerified = in.readByte() != 0;
        paymentScheme = in.readString();
        // paymentType and paymentTypeId are ints, alternating with the two strings.
        paymentType = in.readInt();
        paymentTypeCode = in.readString();
        paymentTypeId = in.readInt();
        paymentTypeIndex = in.readString();
        postalCode = in.readString();
        primaryReference = in.readString();
        priority = in.readString();
        productCode = in.readString();
        productName = in.readString();
        productType = in.readString();
        proxyAccountId = in.readString();
        proxyAccountIdType = in.readString();
        proxyValue = in.readString();
        purpose = in.readString();
        qrCode = in.readString();
        qrCodeId = in.readString();
        qrId = in.readString();
        qrPayload = in.readString();
        qrString = in.readString();
        qrType = in.readString();
        realtimeEligibilityFlag = in.readString();
        reference = in.readString();
        referenceNumber = in.readString();
        referenceNumber1 = in.readString();
        referenceNumber2 = in.readString();
        region = in.readString();
        registeredPayee = in.readByte() != 0;
        residencyValue = in.readString();
        routingCode = in.readString();
        routingMethod = in.readString();
        ruleAlias = in.readString();
        ruleIndex = in.readString();
        savedAccount = in.readByte() != 0;
        secondaryPayment = in.readByte() != 0;
        secondaryReference = in.readString();
        selectedCountry = in.readString();
        selectedItemLabel = in.readString();
        serviceCharge = in.readString();
        serviceType = in.readString();
        shortName = in.readString();
        sourceSelected = in.readString();
        specialDestination = in.readByte() != 0;
        swiftCode = in.readString();
        terminalLabel = in.readString();
        tipAmount = in.readString();
        townName = in.readString();
        transactionAmountValue = in.readString();
        transactionChannel = in.readString();
        transactionReference = in.readString();
        transactionType = in.readString();
        transferCurrencyIndicator = in.readString();
        transferMode = in.readString();
        transferPurpose = in.readString();
        transferSubType = in.readString();
        // readInt for transferType, followed by the updateMode byte.
        transferType = in.readInt();
        updateMode = in.readByte() != 0;
        valueResponse = in.readString();
        verificationStatus = in.readString();
        vpaProxy = in.readString();
        vpaReference = in.readString();
        // The trailing block is read last, in the same order as it was written.
        payeeAccountName = in.readString();
        customerNumber = in.readString();
        cardName = in.readString();
        bankDisplayName = in.readString();
        recurring = in.readByte() != 0;
        statusText = in.readString();
        // A raw double between statusText and extraInfo.
        amountValue = in.readDouble();
        extraInfo = in.readString();
        callDepositCurrency = in.readString();
        remitterBankStatusCode = in.readString();
        beneficiaryResidentFlag = in.readByte() != 0;
        remitterResidencyStatus = in.readByte() != 0;
        // The final read. Any new field has to be appended here and at the end of writeToParcel
        // together.
        ownAccount = in.readByte() != 0;
    }

    /**
     * Android calls createFromParcel to rebuild an instance from its flattened form. newArray
     * gives an array of the requested size filled with nulls.
     */
    public static final Creator<PayEnterAmountDestinationAccountData> CREATOR = new Creator<PayEnterAmountDestinationAccountData>() {
        @Override
        public PayEnterAmountDestinationAccountData createFromParcel(Parcel in) {
            return new PayEnterAmountDestinationAccountData(in);
        }

        @Override
        public PayEnterAmountDestinationAccountData[] newArray(int size) {
            return new PayEnterAmountDestinationAccountData[size];
        }
    };


    /**
     * payeeAccount and rawData have setters only and no parcel slot.
     */
    private String payeeAccount;

    private String rawData;


    public void setPayeeAccount(String payeeAccount) {

        this.payeeAccount = payeeAccount;

    }


    /**
     * Fills transactionReference, which is parceled. setAdhocReference writes a different field.
     */
    public void setTransactionReference(String transactionReference) {

        this.transactionReference = transactionReference;

    }


    /**
     * vpaProxy is parceled among the final strings of the alphabetical run.
     */
    public void setVpaProxy(String vpaProxy) {

        this.vpaProxy = vpaProxy;

    }


    /**
     * currency is parceled. currencyCode is a separate field.
     */
    public void setCurrency(String currency) {

        this.currency = currency;

    }


    /**
     * Stores the text amount. No other amount field is updated.
     */
    public void setAmount(String amount) {

        this.amount = amount;

    }


    public void setRawData(String rawData) {

        this.rawData = rawData;

    }


    /**
     * Sets referenceNumber only. referenceNumber1 and referenceNumber2 are unchanged.
     */
    public void setReferenceNumber(String referenceNumber) {

        this.referenceNumber = referenceNumber;

    }

    /**
     * fastPayment and the fields after it near the end of the class are not parceled.
     */
    private boolean fastPayment;

    public void setFastPayment(boolean fastPayment) {
        this.fastPayment = fastPayment;
    }

    public boolean isFastPayment() {
        return fastPayment;
    }

    private String nfiCode;

    public void setNfiCode(String nfiCode) {
        this.nfiCode = nfiCode;
    }

    private boolean partialPaymentAllowed;

    public void setPartialPaymentAllowed(boolean partialPaymentAllowed) {
        this.partialPaymentAllowed = partialPaymentAllowed;
    }

    public boolean isPartialPaymentAllowed() {
        return partialPaymentAllowed;
    }

    /**
     * An int with a setter only, held in memory.
     */
    private int sourceFundType;

    public void setSourceFundType(int sourceFundType) {
        this.sourceFundType = sourceFundType;
    }

    /**
     * An int code, separate from the string accountType.
     */
    private int accountTypeCode;

    public void setAccountTypeCode(int accountTypeCode) {
        this.accountTypeCode = accountTypeCode;
    }

    public int getAccountTypeCode() {
        return accountTypeCode;
    }


    /**
     * destinationCurrency is parceled, unlike the fields set just before and after it.
     */
    public void setDestinationCurrency(String destinationCurrency) {
        this.destinationCurrency = destinationCurrency;
    }

    /**
     * A separate flag from allowAmountToEdit and amountEditable, and not parceled.
     */
    private boolean editable;

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * payeeProxy is separate from payeeProxyType and proxyValue, and not parceled.
     */
    private String payeeProxy;

    public void setPayeeProxy(String payeeProxy) {
        this.payeeProxy = payeeProxy;
    }

    // Set by CrbCountryViewModel.fillPayeeBundle / AdhocInternationalTransferViewModel.

    private String localName;

    /**
     * localName is set-only and not parceled.
     */
    public void setLocalName(String localName) {
        this.localName = localName;
    }

    /**
     * shortName is parceled, between sourceSelected and serviceType in the alphabetical run.
     */
    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /**
     * payeeReference is parceled, separate from payeeReferenceId.
     */
    public void setPayeeReference(String payeeReference) {
        this.payeeReference = payeeReference;
    }

    /**
     * description is distinct from paymentDescription and purposeDescription, and not parceled.
     */
    private String description;

    public void setDescription(String description) {
        this.description = description;
    }

    private String currencyName;

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    /**
     * Stored as an int with no range check and not parceled.
     */
    private int maxLength;

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * existingPayee is separate from newPayee and addNewPayee, and not parceled.
     */
    private boolean existingPayee;

    public void setExistingPayee(boolean existingPayee) {
        this.existingPayee = existingPayee;
    }

    /**
     * verified is separate from destinationVerified and payeeVerified, and not parceled.
     */
    private boolean verified;

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    // Read by AdhocInternationalTransferViewModel.buildAndSubmitRequest.

    private boolean hybridAddress;

    /**
     * Has a getter but no setter in this class, and is not parceled, so it reads false unless set
     * directly within the class.
     */
    public boolean isHybridAddress() {
        return hybridAddress;
    }

    /**
     * hybridAddressLine, hybridTownName and hybridPostCode have getters only and no parcel slot.
     */
    private String hybridAddressLine;

    public String getHybridAddressLine() {
        return hybridAddressLine;
    }

    private String hybridTownName;

    public String getHybridTownName() {
        return hybridTownName;
    }

    private String hybridPostCode;

    public String getHybridPostCode() {
        return hybridPostCode;
    }

    private boolean citiBankPayee;

    public boolean isCitiBankPayee() {
        return citiBankPayee;
    }

    /**
     * Read through getClearingDetails. It is not parceled and has no setter here.
     */
    private ClearingDetails clearingDetails;

    public ClearingDetails getClearingDetails() {
        return clearingDetails;
    }

    /** Clearing code and branch identifier of the payee's bank. */
    public static class ClearingDetails {
        /**
         * Three read-only strings: the clearing code, the branch identifier type and the branch
         * identifier.
         */
        private String clearingCode;
        private String branchIdentifierType;
        private String branchIdentifier;

        public String getClearingCode() {
            return clearingCode;
        }

        public String getBranchIdentifierType() {
            return branchIdentifierType;
        }

        public String getBranchIdentifier() {
            return branchIdentifier;
        }
    }
}

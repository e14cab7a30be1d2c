/*
 * Holds every value one payment or transfer needs between entry and review: source and destination
 * account details, amounts, exchange rates, fees, payee, biller, proxy and QR data, and many UI
 * visibility flags. The protected Parcel constructor and writeToParcel share one fixed field
 * order, and there are no field names in the stream, so the two must be changed together whenever
 * a field is added, removed or moved. The NFX strings, the summaries and exchangeAmount are the
 * last entries on both sides. Fields typed as the nested holder classes, the lists and several
 * plain fields are not written, so a copy rebuilt through CREATOR has them null, zero or false. A
 * few String-taking setters parse digit text into int fields, and the has, shows and uses methods
 * derive display decisions from the stored values.
 */
package com.renvetro.mobile.payment.pay.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.renvetro.mobile.framework.network.model.ErrorResponse;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData.BillerInfo;
import com.renvetro.mobile.payment.pay.paybills.data.request.BillPaymentRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.BillPaymentRequest2;
import com.renvetro.mobile.payment.pay.paybills.data.request.MerchantDetailResponse;

import java.io.Serializable;
import java.util.List;

/**
 * What an enter-amount screen hands to its review screen: the source and destination accounts,
 * amounts, FX and fee details, payee and biller data and the flow flags. It travels in the bundle
 * as a Parcelable and comes back inside PayBaseSummaryValueData for the summary.
 */
public class PaymentPreConfirmationData implements Parcelable {

    /**
     * Has a getter but no setter in this class, so the Parcel constructor is the only code here
     * that assigns it.
     */
    private String accountAlias;
    /**
     * A plain double, so an instance that was never given an amount and one given 0.0 look the
     * same.
     */
    private double accountAmount;
    private String accountBalance;
    private boolean accountBased;
    private String accountCategory;
    private String accountCode;
    private String accountCurrency;
    private String accountDisplayNumber;
    private String accountFullNumber;
    private String accountHolder;
    private String accountHolderName;
    private String accountId;
    private String accountLabel;
    private String accountLast4;
    private String accountName;
    private String accountNickname;
    private String accountNumber;
    private String accountNumberMasked;
    private String accountProduct;
    private String accountSubtype;
    private String accountSuffix;
    private String accountTitle;
    private String accountType;
    private String accountTypeCode;
    private String acquirerId;
    private String acquirerName;
    /**
     * Separate from adhocPayment, which differs only in the case of one letter. Each has its own
     * byte in the Parcel and its own getter, so a value stored in one does not show up through the
     * other's getter.
     */
    private boolean adHocPayment;
    private boolean addPayee;
    private String additionalBillReferenceNumber;
    /**
     * adhoc, adhocPayee, adHocPayment and adhocPayment are four independent booleans. Only adhoc
     * and adhocPayee have setters in this class.
     */
    private boolean adhoc;
    /**
     * A Parcelable type nested in PayEnterAmountDestinationAccountData. It is written with
     * writeParcelable, so a null reference is carried through the Parcel as null.
     */
    private PayEnterAmountDestinationAccountData.AdHocDetails adhocDetails;
    private String adhocName;
    private boolean adhocPayee;
    private boolean adhocPayment;
    private boolean alertEnabled;
    private String alertTarget;
    private String alternateAccount;
    private String alternateBillReference;
    /**
     * One of many amount fields (amount, accountAmount, enteredAmount, transferAmount,
     * transactionAmount, sourceAmount, payeeAmount and others). Each has its own setter and Parcel
     * slot, and setting one never fills another.
     */
    private double amount;
    private String amountBasis;
    private String amountCurrencyType;
    /**
     * Has only a setter here. It is written to the Parcel as one byte.
     */
    private boolean amountFixed;
    private String amountText;
    private String approvalCode;
    private boolean approvalCodeVisible;
    private boolean autoCompleteAllowed;
    private String availabilityFlag;
    private String availableBalance;
    private String availableBalanceText;
    private String balanceText;
    private String bankAddress;
    private String bankCode;
    private String bankCountry;
    /**
     * Not part of the Parcel stream. writeToParcel skips it and the Parcel constructor leaves it
     * null. Either setBankDetails overload fills it.
     */
    private BankDetails bankDetails;
    private String bankName;
    private String beneficiaryAccount;
    private String beneficiaryAccountId;
    private String beneficiaryAccountNumberCheck;
    private String beneficiaryBankCode;
    private String beneficiaryBranch;
    /**
     * Not written to the Parcel. BeneficiaryDetails is a plain nested class, and this field is
     * read only through getBeneficiaryDetails.
     */
    private BeneficiaryDetails beneficiaryDetails;
    private String beneficiaryName;
    private String beneficiaryResidency;
    private String beneficiaryResidencyStatus;
    private String beneficiaryType;
    private String beneficiaryTypeValue;
    private String billRefNumber;
    private boolean billRefVisible;
    private String billReference;
    /**
     * Not written to the Parcel, so a copy rebuilt through CREATOR has it null.
     */
    private BillReferenceData billReferenceData;
    private String billReferenceId;
    private String billReferenceNumber;
    private boolean billReferenceNumberVisible;
    /**
     * Written with writeInt. A fresh instance holds 0 until something assigns it.
     */
    private int billType;
    /**
     * setBillTypeDetails keeps the caller's list reference as given, so later changes to that list
     * show through getBillTypeDetails. The list is not written to the Parcel.
     */
    private List<MerchantDetailResponse.BillTypeDetailsItem> billTypeDetails;
    private String billTypes;
    /**
     * Set through setBiller and read through getBiller. It is not written to the Parcel.
     */
    private PayEnterAmountDestinationAccountData.BillerDetail biller;
    private String billerCategory;
    private String billerCode;
    private String billerCodeAlt;
    private String billerCodeRaw;
    private String billerDescription;
    private String billerDetails;
    private String billerId;
    /**
     * Parceled with writeParcelable. The Parcel constructor hands BillerInfo's class loader to
     * readParcelable so it can rebuild the value.
     */
    private BillerInfo billerInfo;
    private String billerName;
    private String billerNameRaw;
    private String billerNickname;
    /**
     * Has only a setter here. It travels in the Parcel as one byte.
     */
    private boolean callDepositAccount;
    private CardInfo card;
    private CardDetails cardDetails;
    private String cardReference;
    private String cardSuffix;
    private String category;
    private String channel;
    private String chargeBearer;
    private String city;
    private String cloakedAccountNo;
    private String confirmDescription;
    /**
     * Stored and parceled as a double even though the field name suggests a timer. It is assigned
     * only through setConfirmationTimer.
     */
    private double confirmationTimer;
    private boolean confirmed;
    private double conversionRate;
    private double convertedAmount;
    private boolean corporateCustomer;
    private String countryCode;
    /**
     * Written with writeSerializable, which works because the nested class implements
     * Serializable. A null value round-trips as null.
     */
    private CRBAdditionInformation crbAdditionInformation;
    /**
     * A Parcelable type nested in PayEnterAmountDestinationAccountData. It is parceled with
     * writeParcelable, so null is kept.
     */
    private PayEnterAmountDestinationAccountData.CRBAdhoc crbAdhoc;
    private boolean crbFlow;
    private boolean crbFxSupported;
    private String creditAmount;
    private boolean creditCardPayment;
    private String creditCurrency;
    private String creditDescription;
    private boolean crossBorder;
    private boolean crossCurrency;
    private String currency;
    private String currencyBasis;
    private String currencyCode;
    private String currencyDescriptor;
    /**
     * Kept as text, not as a number. It is parceled with writeString.
     */
    private String currencyExponent;
    private String currencyIndicator;
    private String currencyMatchIndicator;
    private String currencyOption;
    private String currencySelection;
    private String currencyType;
    private String customerName;
    /**
     * customerNumVisible and customerNumberVisible are two separate fields. isCustomerNumVisible
     * reads the first and setCustomerNumberVisible writes the second. showCustomerNumber is a
     * third, independent flag with its own setter.
     */
    private boolean customerNumVisible;
    private String customerNumber;
    private boolean customerNumberVisible;
    private String customerReference;
    private String customerType;
    private String cutoffTimeType;
    private String daysValue;
    private boolean debit;
    private String debitAccountCode;
    private String debitAccountHolder;
    private String debitAccountName;
    private String debitAccountNumber;
    private String debitAccountType;
    private double debitAmount;
    private String debitCurrency;
    private String debitDescription;
    private String declaration;
    private String defaultAccountId;
    private String defaultRouteCode;
    private String defaultStatusMessage;
    private String description;
    /**
     * The whole destination object is parceled with writeParcelable next to the flat destination
     * fields below. The flat fields are not derived from it by this class.
     */
    private PayEnterAmountDestinationAccountData destinationAccount;
    private String destinationAccountId;
    private String destinationAccountLastDigits;
    private String destinationAccountName;
    private String destinationAccountNumber;
    private String destinationAccountType;
    /**
     * Boxed so it can hold null. It is written with writeValue, which records a type tag before
     * the value, so null survives a round trip where a primitive double would come back as 0.0.
     */
    private Double destinationAmount;
    private String destinationAmountCurrency;
    private String destinationCurrency;
    /**
     * showsDebitCurrency compares this field with sourceCurrencyCode.
     */
    private String destinationCurrencyCode;
    private String destinationDisplayNumber;
    private String destinationLastFourDigits;
    /**
     * destinationNickname, destinationNickName, destinationAccountNickname and
     * destinationAccountNickName are four separate fields, each with its own setter. A value
     * stored in one is not visible through the others.
     */
    private String destinationNickname;
    private String destinationProductName;
    private String destinationProductType;
    private boolean destinationSelected;
    private String destinationUuid;
    private boolean detailsHidden;
    /**
     * A Parcelable type from PayEnterAmountDestinationAccountData. It is set with setDeviceDetails
     * and parceled with writeParcelable.
     */
    private PayEnterAmountDestinationAccountData.DeviceDetails deviceDetails;
    /**
     * Has only a setter here. It is parceled as one byte.
     */
    private boolean dirty;
    private String displayAccountNumber;
    private String displayAmount;
    private String displayName;
    private String displayText;
    /**
     * domestic, domesticFlag and domesticTransfer are independent flags. Each has its own byte in
     * the Parcel and its own getter.
     */
    private boolean domestic;
    private boolean domesticFlag;
    private boolean domesticTransfer;
    private boolean draftMode;
    /**
     * drawee, draweeAccount and draweeFlag are three separate booleans, each with its own setter
     * and its own byte in the Parcel.
     */
    private boolean drawee;
    private boolean draweeAccount;
    private boolean draweeFlag;
    private boolean dualCurrency;
    private String dueDate;
    private boolean dueDateVisible;
    /**
     * The accessors for this field are named setEWalletId and getEWalletId, with a capital E.
     */
    private String eWalletId;
    private boolean editable;
    private String eligibilityFlag;
    private String email;
    private boolean emailTransfer;
    private double enteredAmount;
    private String errorCode;
    private double exchangeDebitAmount;
    /**
     * hasRateDetails counts any value above zero as a rate. The default 0.0 reads as no rate.
     */
    private double exchangeRate;
    private String exchangeRateId;
    private String existingPayeeCode;
    private String fallbackDescription;
    private String fallbackTitle;
    private String fastPaymentRef;
    private boolean favouritePayee;
    private String favouritePayeeName;
    private double fee;
    private String feeAccountNumber;
    private double feeAmount;
    private boolean feeApplicable;
    private String feeConfig;
    private String feeCurrency;
    private FeeDetail feeDetail;
    private boolean feeDisplayed;
    private String feesPaidBy;
    private double fetchedBillAmount;
    private String fieldId;
    private boolean flexiLockEnabled;
    private int flowType;
    private boolean foreignAccount;
    private String foreignAmount;
    /**
     * Can be read through both getForeignCurrency and isForeignCurrency, which return this same
     * field.
     */
    private boolean foreignCurrency;
    private String foreignCurrencyCode;
    /**
     * foreignExchangeRate, forexRate, fxRate, conversionRate and exchangeRate are five separate
     * doubles, each with its own setter. Storing a rate in one does not fill the others, and only
     * exchangeRate feeds hasRateDetails.
     */
    private double foreignExchangeRate;
    private boolean forex;
    private double forexAmount;
    private boolean forexApplicable;
    private boolean forexApplied;
    private String forexButtonText;
    private String forexConversionIndicator;
    private boolean forexEnabled;
    private String forexIndicator;
    private boolean forexPayment;
    private String forexQuote;
    private double forexRate;
    private boolean forexRequired;
    private String formattedBillAmount;
    private String formattedFee;
    private String formattedTotalAmount;
    private String fourthDescription;
    private String fromAccountFullNumber;
    private String fromAccountId;
    private String fromAccountName;
    private String fromAccountNickName;
    private String fromAccountNumber;
    private String fromAccountProductName;
    private String fromAccountType;
    private String fromAccountUuid;
    private String fromAmount;
    private String fromCurrency;
    private String fromCurrencyCode;
    private String fromProductType;
    private boolean fxApplicable;
    private String fxDetails;
    private boolean fxEligible;
    private boolean fxEnabled;
    private boolean fxInvolved;
    private double fxRate;
    private String fxRateBase;
    private boolean fxRateError;
    private String fxRateLabel;
    private boolean fxRateNeeded;
    private String fxRateSource;
    private String fxTargetCurrency;
    private boolean fxTransfer;
    private String governmentId;
    private String hintPrimary;
    private String hintSecondary;
    private String hkdvpPayeeNickname;
    private String infoHint;
    private String installmentNumber;
    private boolean installmentNumberVisible;
    private boolean installmentVisible;
    private boolean instantPayment;
    private boolean instantTransfer;
    private boolean international;
    private InvoiceIdentifierInfo invoiceIdentifier;
    private String invoiceIdentifierType;
    private String invoiceIdentifierValue;
    private String issuerCode;
    private boolean keepFxRate;
    /**
     * Stored as text. setKeptFxRate(double) converts its argument with String.valueOf, so 1.25 is
     * kept as "1.25".
     */
    private String keptFxRate;
    private String limitType;
    private String linkageType;
    private boolean linkedAccount;
    private boolean linkedCardPayment;
    private String localCurrency;
    private double localCurrencyAmount;
    private String localCurrencyCode;
    private String localNickname;
    private String localNicknameFallback;
    /**
     * Not written to the Parcel, so it is null on a rebuilt copy.
     */
    private MailingAddress mailingAddress;
    private String marker;
    private String maskedAccount;
    private String maskedAccountNumber;
    private String maskedCardSuffix;
    private String maskedDestinationAccountNumber;
    private String maskedPayeeAccountNumber;
    private double maxAmount;
    private String memo;
    private String merchantAcquirer;
    private String merchantCategoryCode;
    private String merchantLocation;
    private String merchantCurrencyCode;
    private String merchantId;
    /**
     * A list of BillPaymentRequest.InvoiceDetails. It is not written to the Parcel, unlike the
     * flat merchant strings around it.
     */
    private List<BillPaymentRequest.InvoiceDetails> merchantInvoiceDetails;
    private String merchantName;
    private String merchantNumber;
    private String message;
    private String messageDetail;
    private String minAmountDue;
    private String mobileNumber;
    private boolean mobileTransfer;
    private int moneyMovementType;
    /**
     * Set through setMoreInfo. It is not written to the Parcel.
     */
    private ErrorResponse.ErrorMoreInfo moreInfo;
    private String nationalId;
    private boolean newBiller;
    private boolean newPayee;
    private String newPayeeDisplayName;
    private String nickname;
    private String nicknameFallback;
    private boolean nicknameHidden;
    private String nicknameSecondary;
    private String note;
    /**
     * usesAlternateConfig returns this flag through isObr.
     */
    private boolean obr;
    private double originalAmount;
    private String originalRate;
    private String otherText;
    private String otp;
    private boolean override;
    private boolean packAvailable;
    private String packName;
    private int pageLimit;
    private double parsedAmount;
    private String payMethod;
    private String payNowActionType;
    private double payableAmount;
    /**
     * Not written to the Parcel.
     */
    private PayeeAccount payeeAccount;
    private String payeeAccountLast4;
    private String payeeAccountLastDigits;
    private String payeeAccountNickname;
    private String payeeAccountNumber;
    private String payeeAccountSuffix;
    private String payeeAccountType;
    /**
     * hasPayeeAddress tests this reference for null. The field is not written to the Parcel, so on
     * a rebuilt copy hasPayeeAddress returns false until setPayeeAddress is called again.
     */
    private PayeeAddress payeeAddress;
    private String payeeAddressText;
    private String payeeAlias;
    private double payeeAmount;
    private String payeeCategory;
    private String payeeCode;
    private String payeeCountry;
    private String payeeCurrency;
    private PayeeDetails payeeDetails;
    private String payeeDisplayName;
    private String payeeId;
    private PayeeInfo payeeInfo;
    /**
     * A list of BillPaymentRequest2.InvoiceDetail, a different element type from
     * merchantInvoiceDetails. It is not written to the Parcel.
     */
    private List<BillPaymentRequest2.InvoiceDetail> payeeInvoiceDetails;
    private String payeeLastDigits;
    private String payeeName;
    /**
     * payeeNickName and payeeNickname are separate fields, each with its own getter, setter and
     * Parcel slot.
     */
    private String payeeNickName;
    private String payeeNickname;
    private String payeeRole;
    private String payeeStatusMessage;
    private PayeeSummaryInfo payeeSummary;
    private boolean payeeTransfer;
    /**
     * Stored as an int. The String overload of setPayeeType parses digit text into it, and the int
     * overload assigns it directly.
     */
    private int payeeType;
    private int payeeTypeCode;
    private String payerCode;
    private String payerType;
    /**
     * Stored as an int like payeeType. It also has an int setter and a String setter that parses
     * digits.
     */
    private int paymentCategory;
    private String paymentCurrency;
    private String paymentDate;
    private String paymentDateOne;
    private String paymentDateTwo;
    private String paymentDescription;
    private double paymentFee;
    private String paymentMethod;
    private String paymentMethodCode;
    /**
     * Stored as an int. It has an int setter and a String setter that turns non-digit text into 0.
     */
    private int paymentMode;
    private String paymentNetworkLabel;
    private String paymentPurpose;
    private String paymentReference;
    /**
     * A plain String, separate from refreshData, which holds the structured PaymentRefreshData.
     */
    private String paymentRefreshData;
    private String paymentRemarks;
    private String paymentRole;
    private String paymentSubType;
    private int paymentType;
    private int paymentTypeCode;
    private String paymentTypeId;
    /**
     * A Serializable holder. Its invoice response field is transient, so after readSerializable
     * that inner field is null.
     */
    private PostPaidInvoiceDetails postPaidInvoiceDetails;
    private String postingStatus;
    private String potReference;
    private boolean preprocessed;
    private String primaryAccountNumber;
    private String primaryDescription;
    private String primaryHint;
    private String primaryRemarks;
    private String productCode;
    private String productGroupCode;
    private String productName;
    private String productType;
    private String promoCode;
    private String promotionCode;
    private String proxyAccountId;
    private String proxyAccountIdType;
    private ProxyDetails proxyDetails;
    private String proxyId;
    private String proxyIdType;
    private String proxyNickname;
    private String proxyPaymentType;
    private String proxyReference;
    private boolean proxyTransfer;
    private String proxyType;
    private String proxyTypeCode;
    private String proxyValue;
    private String purpose;
    private String purposeCode;
    private PurposeDetails purposeDetails;
    private PurposeOptionInfo purposeOption;
    private String purposeText;
    private String qrCode;
    private String qrId;
    private String qrPaymentType;
    private String qrProxyType;
    /**
     * Boxed like destinationAmount and parceled with writeValue, so null is kept. rateValue beside
     * it is a primitive double and cannot hold null.
     */
    private Double rateAmount;
    private String rateBasis;
    private String rateText;
    private double rateValue;
    private boolean rateVisible;
    private boolean readyToUseCurrency;
    private boolean realtimeForced;
    private String receiverAccountId;
    private double receiverAmount;
    private double receivingAmount;
    private RecipientInfo recipient;
    private String recipientAccount;
    private String recipientCountry;
    private String recipientCountryCode;
    private String recipientDetailLine1;
    private String recipientDetailLine2;
    private String recipientInfo;
    private String recipientInstitutionType;
    private String recipientName;
    private RecipientProxyInfo recipientProxy;
    private String recipientReference;
    private String recipientResidencyStatus;
    private boolean recurring;
    private String redPacketMessage;
    private String reference;
    private String reference1;
    private String reference2;
    private String referenceCode;
    private String referenceId;
    private String referenceNumber;
    private String referenceNumber1;
    private String referenceNumber2;
    /**
     * Written with writeSerializable. The seven string fields of PaymentRefreshData travel with
     * it.
     */
    private PaymentRefreshData refreshData;
    private boolean refreshInput;
    private boolean registeredFlow;
    private String rejectionReason;
    private String remainingBalance;
    private String remark;
    private String remarks;
    private String remarks4;
    private String residencyStatus;
    private String residencyValue;
    private boolean residentTransfer;
    private boolean rightIconHidden;
    private RouteDetail routeDetail;
    private String routingCode;
    private String routingNumber;
    private String ruleType;
    private String runningBalance;
    private boolean savedFavouritePayee;
    /**
     * Can be read through both getSavedPayee and isSavedPayee. savedFavouritePayee just above is a
     * separate flag.
     */
    private boolean savedPayee;
    private String scheduleFlag;
    private boolean scheduled;
    private boolean secondaryAccount;
    private String secondaryAccountNumber;
    private String secondaryAmount;
    private String secondaryCurrency;
    private String secondaryDescription;
    private String secondaryHint;
    private String secondaryReference;
    private String secondaryRemarks;
    private String selectedAmount;
    private SelectedBillerInfo selectedBiller;
    private String selectedOption;
    private String senderAccountId;
    private String senderAccountName;
    private String senderAccountNumber;
    private double senderAmount;
    private String senderCurrencyCode;
    private String senderDisplayName;
    private String senderFullNumber;
    private String senderHeader;
    private String senderName;
    private String senderProductName;
    private double serviceCharge;
    private boolean signSuccessful;
    private boolean signed;
    /**
     * An AccountData parceled with writeParcelable. This class has only a getter for it.
     */
    private AccountData sourceAccount;
    private double sourceAccountBalance;
    private String sourceAccountCategory;
    private String sourceAccountCode;
    private String sourceAccountCurrency;
    private String sourceAccountDescription;
    private String sourceAccountDisplay;
    private String sourceAccountDisplayId;
    private String sourceAccountDisplayName;
    private String sourceAccountDisplayNumber;
    private String sourceAccountFullNumber;
    private String sourceAccountHeader;
    private String sourceAccountId;
    private String sourceAccountInfo;
    private String sourceAccountKey;
    private String sourceAccountLabel;
    private String sourceAccountName;
    /**
     * sourceAccountNickName and sourceAccountNickname are separate fields.
     * hasSourceAccountNickname looks only at sourceAccountNickname.
     */
    private String sourceAccountNickName;
    private String sourceAccountNickname;
    private String sourceAccountNumber;
    private String sourceAccountSubType;
    private String sourceAccountTitle;
    private String sourceAccountType;
    private String sourceAccountUuid;
    private double sourceAmount;
    private String sourceAmountCurrency;
    private String sourceAmountDisplay;
    private String sourceAvailableBalance;
    private double sourceBalance;
    private String sourceCloakedAccountNo;
    private String sourceCountry;
    private String sourceCurrency;
    /**
     * Together with destinationCurrencyCode, this field decides what showsDebitCurrency returns.
     */
    private String sourceCurrencyCode;
    private String sourceDisplayAccountNumber;
    private String sourceDisplayId;
    private String sourceDisplayName;
    private String sourceDisplayNumber;
    private String sourcePaymentType;
    private String sourceProductCode;
    private String sourceProductName;
    private String sourceProductType;
    private String sourceType;
    private String status;
    private String statusCode;
    private String subTransactionType;
    private boolean submitted;
    private String targetAccountCode;
    private String targetAccountInfo;
    private String targetAmount;
    private String targetCountry;
    private String targetCurrency;
    private String targetType;
    private String tertiaryDescription;
    private String titleText;
    private String tncDisplay;
    private String toAccountId;
    private String toAccountProductName;
    private String toAccountType;
    private String toAmount;
    private String toCurrency;
    private boolean toForeignAccount;
    private String todayDate;
    private double totalAmount;
    private double transactionAmount;
    private String transactionCurrency;
    private String transactionDescription;
    private double transactionFee;
    private String transactionId;
    private String transactionPurpose;
    private String transactionRef;
    private String transactionStatus;
    private String transactionTimestamp;
    private String transactionType;
    private boolean transferAllowed;
    private double transferAmount;
    private int transferCaseType;
    private String transferChannel;
    private String transferCurrency;
    private String transferCurrencyCode;
    private String transferCurrencyIndicator;
    private String transferCurrencyType;
    private String transferDate;
    private String transferDirection;
    private double transferFee;
    private String transferFlow;
    private String transferLabel;
    private double transferLimit;
    private String transferMode;
    private String transferPurpose;
    private String transferReference;
    private String transferSubType;
    /**
     * The numeric transfer type, set by setTransferType(int). The String overload of
     * setTransferType writes transferTypeName instead and leaves this field alone.
     */
    private int transferType;
    private String transferTypeId;
    /**
     * Tested by hasRecipientPrefix. It is not written to the Parcel.
     */
    private String recipientPrefix;
    /**
     * Assigned by both setTransferType(String) and setTransferTypeName, so whichever of the two
     * runs last wins.
     */
    private String transferTypeName;
    private String unpaidBillReason;
    private String updatedBillReferenceNumber;
    private boolean urgent;
    private boolean userEdited;
    private String valueText;
    private String warning;
    private String warningKey;
    /**
     * Filled by setWindowPeriod, whose name differs from the field's, and read by
     * getWindowPeriodCurrent.
     */
    private String windowPeriodCurrent;
    /**
     * windowPeriodVisible, windowsPeriodVisible and showWindowPeriod are three separate flags.
     * isWindowPeriodVisible reads the first and setWindowsPeriodVisible writes the second.
     */
    private boolean windowPeriodVisible;
    private boolean windowsPeriodVisible;
    private boolean worldLinkTransfer;
    /**
     * Set through its setter but not written to the Parcel, so it is null on a rebuilt copy.
     */
    private String availableBalanceDisplay;
    /**
     * Set through setRuleAlias but not written to the Parcel.
     */
    private String ruleAlias;
    private String activationDate;
    private String activationTime;
    private String additionalFields;
    /**
     * Set through setAdhocPayeeDetails. It is not written to the Parcel, unlike adhocDetails,
     * which is.
     */
    private PayEnterAmountDestinationAccountData.AdhocPayeeDetails adhocPayeeDetails;
    private String alternateDisplayName;
    private String alternateIdentifier;
    private String alternateName;
    private String bankAddressLine1;
    private String bankAddressLine2;
    private String bankAddressLine3;
    private String bankCity;
    private String bankPostalCode;
    private String beneficiary;
    private String billAmount;
    /**
     * billReferenceNumber, billReferenceNumberDisplay, billReferenceNumberRaw, billRefNumber,
     * billReference, updatedBillReferenceNumber and additionalBillReferenceNumber are all stored
     * apart. hasBillRefNumber checks only billRefNumber.
     */
    private String billReferenceNumberDisplay;
    private String billReferenceNumberRaw;
    private boolean billerPayment;
    private String billerShortName;
    private String billerType;
    private String countryName;
    private boolean creditCard;
    private String creditCardDetails;
    private String customerId;
    private String customerResidency;
    private String destinationAccountCategory;
    private String destinationAccountNickName;
    private String destinationAccountNickname;
    private String destinationAccountStatus;
    private String destinationBankCode;
    private String destinationBankName;
    private String destinationCardType;
    private String destinationCategory;
    private String destinationCountryCode;
    private String destinationDisplayId;
    private String destinationDisplayName;
    private String destinationName;
    private String destinationNickName;
    private String destinationPayeeId;
    private String destinationProductCode;
    private String destinationReference;
    private String destinationType;
    /**
     * Has only a getter and is not written to the Parcel.
     */
    private ErrorInfo errorInfo;
    private boolean externalPayee;
    private String feeText;
    private String totalAmountText;
    private String billAmountText;
    private String firstRowText;
    private String fourthIdentifier;
    private boolean fraudAlertExempt;
    private String iban;
    private String identifier;
    private String inverseExchangeRate;
    private String linkedProduct;
    private String loanType;
    private boolean messageProvided;
    private boolean messageRequired;
    private String mobile;
    private String payeeAccountId;
    private String payeeBank;
    private String payeeBankCode;
    private String payeeBankName;
    private String payeeCity;
    private String payeeCountryCode;
    private String payeeCurrencyCode;
    private String payeeDescription;
    private String payeeEmail;
    private String payeeFullAccountNumber;
    private String payeeIdNumber;
    private String payeeIdType;
    private String payeeLegalName;
    private String payeeMerchantCode;
    private String payeeMobile;
    private String payeeProxyType;
    private String payeeReference;
    private String payeeReferenceId;
    private String payeeSource;
    private String payeeStatus;
    private String payeeSwiftCode;
    private boolean payeeVerified;
    private String paymentPriority;
    private boolean pdfDisabled;
    private boolean prepaid;
    private String primaryLabel;
    private String primaryReference;
    private String qrCodeId;
    private String qrPayload;
    private String qrString;
    private String qrType;
    private String reasonOfPayment;
    private String recipientBank;
    private String recipientCurrency;
    private String recipientIdLabel;
    private String recipientIdValue;
    private String recipientNumber;
    private String recipientProductType;
    private boolean registeredFlag;
    private String routingMethod;
    private boolean savedAccount;
    private String secondRowText;
    private boolean secondaryPayment;
    private String serviceType;
    private boolean showApprovalCode;
    /**
     * The show flags are separate from the Visible flags such as billReferenceNumberVisible,
     * dueDateVisible and approvalCodeVisible. Each group has its own setters and its own Parcel
     * bytes.
     */
    private boolean showBillReferenceNumber;
    private boolean showCustomerNumber;
    private boolean showDueDate;
    private boolean showInstallmentNumber;
    private boolean showWindowPeriod;
    private String sourceAccountStatus;
    private String sourceBalanceCurrency;
    private String sourceBranchCode;
    private String swiftCode;
    private String thirdIdentifier;
    private String thirdRowText;
    private String tipAmount;
    private String trackingCategory;
    private String transactionReference;
    private String verificationStatus;
    private String vpaProxy;
    private String vpaReference;
    private String billerLogo;
    private String billerReferenceFormat;
    private String billerReferenceLabel;
    /**
     * The last field of the second declared block. In both Parcel methods it comes just before the
     * NFX strings.
     */
    private String proxyDisplayValue;

    /**
     * Leaves every field at its Java default: null, 0, 0.0 or false. Callers then fill in what
     * their flow needs through the setters.
     */
    public PaymentPreConfirmationData() {
    }

    /** The NFX (nature of FX) values chosen on the multi-transaction-type screen (TboaPaymentViewModel). */
    private String primaryNfx;
    private String secondaryNfx;
    private String tertiaryNfx;
    private String primaryNfxKey;
    private String secondaryNfxKey;
    private String tertiaryNfxKey;
    /**
     * Has only a setter. It is parceled right after the three NFX keys.
     */
    private String fxRateReference;
    /** "currency amount" of the credit and debit sides of an FX transfer (multi-transaction-type review). */
    private String creditSummary;
    private String debitSummary;

    /**
     * Rebuilds an instance from a Parcel filled by writeToParcel. Each read must take the same
     * type at the same position as the matching write, because the stream carries no field names.
     * A single read out of step shifts every later field; for example, a readString would land on
     * the bytes of a double.
     */
    protected PaymentPreConfirmationData(Parcel in) {
        accountAlias = in.readString();
        accountAmount = in.readDouble();
        accountBalance = in.readString();
        // Booleans travel as one byte. writeToParcel stores 1 for true and 0 for false, and any
        // non-zero byte reads back as true.
        accountBased = in.readByte() != 0;
        accountCategory = in.readString();
        accountCode = in.readString();
        accountCurrency = in.readString();
        accountDisplayNumber = in.readString();
        accountFullNumber = in.readString();
        accountHolder = in.readString();
        accountHolderName = in.readString();
        accountId = in.readString();
        accountLabel = in.readString();
        accountLast4 = in.readString();
        accountName = in.readString();
        accountNickname = in.readString();
        accountNumber = in.readString();
        accountNumberMasked = in.readString();
        accountProduct = in.readString();
        accountSubtype = in.readString();
        accountSuffix = in.readString();
        accountTitle = in.readString();
        accountType = in.readString();
        accountTypeCode = in.readString();
        acquirerId = in.readString();
        acquirerName = in.readString();
        adHocPayment = in.readByte() != 0;
        addPayee = in.readByte() != 0;
        additionalBillReferenceNumber = in.readString();
        adhoc = in.readByte() != 0;
        // readParcelable needs the class loader of the concrete type to find its CREATOR. A null
        // written by writeParcelable comes back as null.
        adhocDetails = in.readParcelable(PayEnterAmountDestinationAccountData.AdHocDetails.class.getClassLoader());
        adhocName = in.readString();
        adhocPayee = in.readByte() != 0;
        adhocPayment = in.readByte() != 0;
        alertEnabled = in.readByte() != 0;
        alertTarget = in.readString();
        alternateAccount = in.readString();
        alternateBillReference = in.readString();
        amount = in.readDouble();
        amountBasis = in.readString();
        amountCurrencyType = in.readString();
        amountFixed = in.readByte() != 0;
        amountText = in.readString();
        approvalCode = in.readString();
        approvalCodeVisible = in.readByte() != 0;
        autoCompleteAllowed = in.readByte() != 0;
        availabilityFlag = in.readString();
        availableBalance = in.readString();
        availableBalanceText = in.readString();
        balanceText = in.readString();
        bankAddress = in.readString();
        bankCode = in.readString();
        bankCountry = in.readString();
        // bankDetails has no slot in the stream, which goes straight from bankCountry to bankName.
        bankName = in.readString();
        beneficiaryAccount = in.readString();
        beneficiaryAccountId = in.readString();
        beneficiaryAccountNumberCheck = in.readString();
        beneficiaryBankCode = in.readString();
        beneficiaryBranch = in.readString();
        beneficiaryName = in.readString();
        beneficiaryResidency = in.readString();
        beneficiaryResidencyStatus = in.readString();
        beneficiaryType = in.readString();
        beneficiaryTypeValue = in.readString();
        billRefNumber = in.readString();
        billRefVisible = in.readByte() != 0;
        billReference = in.readString();
        billReferenceId = in.readString();
        billReferenceNumber = in.readString();
        billReferenceNumberVisible = in.readByte() != 0;
        // An int slot, paired with writeInt(billType).
        billType = in.readInt();
        billTypes = in.readString();
        billerCategory = in.readString();
        billerCode = in.readString();
        billerCodeAlt = in.readString();
        billerCodeRaw = in.readString();
        billerDescription = in.readString();
        billerDetails = in.readString();
        billerId = in.readString();
        // Loads BillerInfo with its own class loader, as for adhocDetails above.
        billerInfo = in.readParcelable(BillerInfo.class.getClassLoader());
        billerName = in.readString();
        billerNameRaw = in.readString();
        billerNickname = in.readString();
        callDepositAccount = in.readByte() != 0;
        cardReference = in.readString();
        cardSuffix = in.readString();
        category = in.readString();
        channel = in.readString();
        chargeBearer = in.readString();
        city = in.readString();
        cloakedAccountNo = in.readString();
        confirmDescription = in.readString();
        confirmationTimer = in.readDouble();
        confirmed = in.readByte() != 0;
        conversionRate = in.readDouble();
        convertedAmount = in.readDouble();
        corporateCustomer = in.readByte() != 0;
        countryCode = in.readString();
        // readSerializable returns a Serializable, hence the cast. A stored null reads back as
        // null.
        crbAdditionInformation = (CRBAdditionInformation) in.readSerializable();
        // The CRBAdhoc value is read in the same position it was written, right after the
        // serialized CRB information.
        crbAdhoc = in.readParcelable(PayEnterAmountDestinationAccountData.CRBAdhoc.class.getClassLoader());
        crbFlow = in.readByte() != 0;
        crbFxSupported = in.readByte() != 0;
        creditAmount = in.readString();
        creditCardPayment = in.readByte() != 0;
        creditCurrency = in.readString();
        creditDescription = in.readString();
        crossBorder = in.readByte() != 0;
        crossCurrency = in.readByte() != 0;
        currency = in.readString();
        currencyBasis = in.readString();
        currencyCode = in.readString();
        currencyDescriptor = in.readString();
        currencyExponent = in.readString();
        currencyIndicator = in.readString();
        currencyMatchIndicator = in.readString();
        currencyOption = in.readString();
        currencySelection = in.readString();
        currencyType = in.readString();
        customerName = in.readString();
        customerNumVisible = in.readByte() != 0;
        customerNumber = in.readString();
        customerNumberVisible = in.readByte() != 0;
        customerReference = in.readString();
        customerType = in.readString();
        cutoffTimeType = in.readString();
        daysValue = in.readString();
        debit = in.readByte() != 0;
        debitAccountCode = in.readString();
        debitAccountHolder = in.readString();
        debitAccountName = in.readString();
        debitAccountNumber = in.readString();
        debitAccountType = in.readString();
        debitAmount = in.readDouble();
        debitCurrency = in.readString();
        debitDescription = in.readString();
        declaration = in.readString();
        defaultAccountId = in.readString();
        defaultRouteCode = in.readString();
        defaultStatusMessage = in.readString();
        description = in.readString();
        // The nested destination object is rebuilt through its own CREATOR, using
        // PayEnterAmountDestinationAccountData's class loader.
        destinationAccount = in.readParcelable(PayEnterAmountDestinationAccountData.class.getClassLoader());
        destinationAccountId = in.readString();
        destinationAccountLastDigits = in.readString();
        destinationAccountName = in.readString();
        destinationAccountNumber = in.readString();
        destinationAccountType = in.readString();
        // readValue returns the boxed Double or null, matching writeValue on the write side. A
        // readDouble here would misread the type tag as the value and shift everything after it.
        destinationAmount = (Double) in.readValue(Double.class.getClassLoader());
        destinationAmountCurrency = in.readString();
        destinationCurrency = in.readString();
        destinationCurrencyCode = in.readString();
        destinationDisplayNumber = in.readString();
        destinationLastFourDigits = in.readString();
        destinationNickname = in.readString();
        destinationProductName = in.readString();
        destinationProductType = in.readString();
        destinationSelected = in.readByte() != 0;
        destinationUuid = in.readString();
        detailsHidden = in.readByte() != 0;
        // DeviceDetails is read with its own class loader, like the other nested Parcelables.
        deviceDetails = in.readParcelable(PayEnterAmountDestinationAccountData.DeviceDetails.class.getClassLoader());
        dirty = in.readByte() != 0;
        displayAccountNumber = in.readString();
        displayAmount = in.readString();
        displayName = in.readString();
        displayText = in.readString();
        domestic = in.readByte() != 0;
        domesticFlag = in.readByte() != 0;
        domesticTransfer = in.readByte() != 0;
        draftMode = in.readByte() != 0;
        drawee = in.readByte() != 0;
        draweeAccount = in.readByte() != 0;
        draweeFlag = in.readByte() != 0;
        dualCurrency = in.readByte() != 0;
        dueDate = in.readString();
        dueDateVisible = in.readByte() != 0;
        eWalletId = in.readString();
        editable = in.readByte() != 0;
        eligibilityFlag = in.readString();
        email = in.readString();
        emailTransfer = in.readByte() != 0;
        enteredAmount = in.readDouble();
        errorCode = in.readString();
        exchangeDebitAmount = in.readDouble();
        exchangeRate = in.readDouble();
        exchangeRateId = in.readString();
        existingPayeeCode = in.readString();
        fallbackDescription = in.readString();
        fallbackTitle = in.readString();
        fastPaymentRef = in.readString();
        favouritePayee = in.readByte() != 0;
        favouritePayeeName = in.readString();
        fee = in.readDouble();
        feeAccountNumber = in.readString();
        feeAmount = in.readDouble();
        feeApplicable = in.readByte() != 0;
        feeConfig = in.readString();
        feeCurrency = in.readString();
        feeDisplayed = in.readByte() != 0;
        feesPaidBy = in.readString();
        fetchedBillAmount = in.readDouble();
        fieldId = in.readString();
        flexiLockEnabled = in.readByte() != 0;
        flowType = in.readInt();
        foreignAccount = in.readByte() != 0;
        foreignAmount = in.readString();
        foreignCurrency = in.readByte() != 0;
        foreignCurrencyCode = in.readString();
        foreignExchangeRate = in.readDouble();
        forex = in.readByte() != 0;
        forexAmount = in.readDouble();
        forexApplicable = in.readByte() != 0;
        forexApplied = in.readByte() != 0;
        forexButtonText = in.readString();
        forexConversionIndicator = in.readString();
        forexEnabled = in.readByte() != 0;
        forexIndicator = in.readString();
        forexPayment = in.readByte() != 0;
        forexQuote = in.readString();
        forexRate = in.readDouble();
        forexRequired = in.readByte() != 0;
        formattedBillAmount = in.readString();
        formattedFee = in.readString();
        formattedTotalAmount = in.readString();
        fourthDescription = in.readString();
        fromAccountFullNumber = in.readString();
        fromAccountId = in.readString();
        fromAccountName = in.readString();
        fromAccountNickName = in.readString();
        fromAccountNumber = in.readString();
        fromAccountProductName = in.readString();
        fromAccountType = in.readString();
        fromAccountUuid = in.readString();
        fromAmount = in.readString();
        fromCurrency = in.readString();
        fromCurrencyCode = in.readString();
        fromProductType = in.readString();
        fxApplicable = in.readByte() != 0;
        fxDetails = in.readString();
        fxEligible = in.readByte() != 0;
        fxEnabled = in.readByte() != 0;
        fxInvolved = in.readByte() != 0;
        fxRate = in.readDouble();
        fxRateBase = in.readString();
        fxRateError = in.readByte() != 0;
        fxRateLabel = in.readString();
        fxRateNeeded = in.readByte() != 0;
        fxRateSource = in.readString();
        fxTargetCurrency = in.readString();
        fxTransfer = in.readByte() != 0;
        governmentId = in.readString();
        hintPrimary = in.readString();
        hintSecondary = in.readString();
        hkdvpPayeeNickname = in.readString();
        infoHint = in.readString();
        installmentNumber = in.readString();
        installmentNumberVisible = in.readByte() != 0;
        installmentVisible = in.readByte() != 0;
        instantPayment = in.readByte() != 0;
        instantTransfer = in.readByte() != 0;
        international = in.readByte() != 0;
        // invoiceIdentifier, the InvoiceIdentifierInfo holder, is not in the stream; only its two
        // flat string counterparts are.
        invoiceIdentifierType = in.readString();
        invoiceIdentifierValue = in.readString();
        issuerCode = in.readString();
        keepFxRate = in.readByte() != 0;
        keptFxRate = in.readString();
        limitType = in.readString();
        linkageType = in.readString();
        linkedAccount = in.readByte() != 0;
        linkedCardPayment = in.readByte() != 0;
        localCurrency = in.readString();
        localCurrencyAmount = in.readDouble();
        localCurrencyCode = in.readString();
        localNickname = in.readString();
        localNicknameFallback = in.readString();
        marker = in.readString();
        maskedAccount = in.readString();
        maskedAccountNumber = in.readString();
        maskedCardSuffix = in.readString();
        maskedDestinationAccountNumber = in.readString();
        maskedPayeeAccountNumber = in.readString();
        maxAmount = in.readDouble();
        memo = in.readString();
        merchantAcquirer = in.readString();
        merchantCategoryCode = in.readString();
        merchantLocation = in.readString();
        merchantCurrencyCode = in.readString();
        merchantId = in.readString();
        merchantName = in.readString();
        merchantNumber = in.readString();
        message = in.readString();
        messageDetail = in.readString();
        minAmountDue = in.readString();
        mobileNumber = in.readString();
        mobileTransfer = in.readByte() != 0;
        moneyMovementType = in.readInt();
        nationalId = in.readString();
        newBiller = in.readByte() != 0;
        newPayee = in.readByte() != 0;
        newPayeeDisplayName = in.readString();
        nickname = in.readString();
        nicknameFallback = in.readString();
        nicknameHidden = in.readByte() != 0;
        nicknameSecondary = in.readString();
        note = in.readString();
        obr = in.readByte() != 0;
        originalAmount = in.readDouble();
        originalRate = in.readString();
        otherText = in.readString();
        otp = in.readString();
        override = in.readByte() != 0;
        packAvailable = in.readByte() != 0;
        packName = in.readString();
        pageLimit = in.readInt();
        parsedAmount = in.readDouble();
        payMethod = in.readString();
        payNowActionType = in.readString();
        payableAmount = in.readDouble();
        payeeAccountLast4 = in.readString();
        payeeAccountLastDigits = in.readString();
        payeeAccountNickname = in.readString();
        payeeAccountNumber = in.readString();
        payeeAccountSuffix = in.readString();
        payeeAccountType = in.readString();
        payeeAddressText = in.readString();
        payeeAlias = in.readString();
        payeeAmount = in.readDouble();
        payeeCategory = in.readString();
        payeeCode = in.readString();
        payeeCountry = in.readString();
        payeeCurrency = in.readString();
        payeeDisplayName = in.readString();
        payeeId = in.readString();
        payeeLastDigits = in.readString();
        payeeName = in.readString();
        payeeNickName = in.readString();
        payeeNickname = in.readString();
        payeeRole = in.readString();
        payeeStatusMessage = in.readString();
        payeeTransfer = in.readByte() != 0;
        payeeType = in.readInt();
        payeeTypeCode = in.readInt();
        payerCode = in.readString();
        payerType = in.readString();
        paymentCategory = in.readInt();
        paymentCurrency = in.readString();
        paymentDate = in.readString();
        paymentDateOne = in.readString();
        paymentDateTwo = in.readString();
        paymentDescription = in.readString();
        paymentFee = in.readDouble();
        paymentMethod = in.readString();
        paymentMethodCode = in.readString();
        paymentMode = in.readInt();
        paymentNetworkLabel = in.readString();
        paymentPurpose = in.readString();
        paymentReference = in.readString();
        paymentRefreshData = in.readString();
        paymentRemarks = in.readString();
        paymentRole = in.readString();
        paymentSubType = in.readString();
        paymentType = in.readInt();
        paymentTypeCode = in.readInt();
        paymentTypeId = in.readString();
        // Deserializes the holder without its transient invoice response, which is null after this
        // line.
        postPaidInvoiceDetails = (PostPaidInvoiceDetails) in.readSerializable();
        postingStatus = in.readString();
        potReference = in.readString();
        preprocessed = in.readByte() != 0;
        primaryAccountNumber = in.readString();
        primaryDescription = in.readString();
        primaryHint = in.readString();
        primaryRemarks = in.readString();
        productCode = in.readString();
        productGroupCode = in.readString();
        productName = in.readString();
        productType = in.readString();
        promoCode = in.readString();
        promotionCode = in.readString();
        proxyAccountId = in.readString();
        proxyAccountIdType = in.readString();
        proxyId = in.readString();
        proxyIdType = in.readString();
        proxyNickname = in.readString();
        proxyPaymentType = in.readString();
        proxyReference = in.readString();
        proxyTransfer = in.readByte() != 0;
        proxyType = in.readString();
        proxyTypeCode = in.readString();
        proxyValue = in.readString();
        purpose = in.readString();
        purposeCode = in.readString();
        purposeText = in.readString();
        qrCode = in.readString();
        qrId = in.readString();
        qrPaymentType = in.readString();
        qrProxyType = in.readString();
        // Paired with writeValue(rateAmount), so a null rate amount stays null.
        rateAmount = (Double) in.readValue(Double.class.getClassLoader());
        rateBasis = in.readString();
        rateText = in.readString();
        rateValue = in.readDouble();
        rateVisible = in.readByte() != 0;
        readyToUseCurrency = in.readByte() != 0;
        realtimeForced = in.readByte() != 0;
        receiverAccountId = in.readString();
        receiverAmount = in.readDouble();
        receivingAmount = in.readDouble();
        recipientAccount = in.readString();
        recipientCountry = in.readString();
        recipientCountryCode = in.readString();
        recipientDetailLine1 = in.readString();
        recipientDetailLine2 = in.readString();
        recipientInfo = in.readString();
        recipientInstitutionType = in.readString();
        recipientName = in.readString();
        recipientReference = in.readString();
        recipientResidencyStatus = in.readString();
        recurring = in.readByte() != 0;
        redPacketMessage = in.readString();
        reference = in.readString();
        reference1 = in.readString();
        reference2 = in.readString();
        referenceCode = in.readString();
        referenceId = in.readString();
        referenceNumber = in.readString();
        referenceNumber1 = in.readString();
        referenceNumber2 = in.readString();
        // Rebuilds PaymentRefreshData by Java deserialization. Its code, status, message and
        // timestamp are restored along with the three getter-backed fields.
        refreshData = (PaymentRefreshData) in.readSerializable();
        refreshInput = in.readByte() != 0;
        registeredFlow = in.readByte() != 0;
        rejectionReason = in.readString();
        remainingBalance = in.readString();
        remark = in.readString();
        remarks = in.readString();
        remarks4 = in.readString();
        residencyStatus = in.readString();
        residencyValue = in.readString();
        residentTransfer = in.readByte() != 0;
        rightIconHidden = in.readByte() != 0;
        routingCode = in.readString();
        routingNumber = in.readString();
        ruleType = in.readString();
        runningBalance = in.readString();
        savedFavouritePayee = in.readByte() != 0;
        savedPayee = in.readByte() != 0;
        scheduleFlag = in.readString();
        scheduled = in.readByte() != 0;
        secondaryAccount = in.readByte() != 0;
        secondaryAccountNumber = in.readString();
        secondaryAmount = in.readString();
        secondaryCurrency = in.readString();
        secondaryDescription = in.readString();
        secondaryHint = in.readString();
        secondaryReference = in.readString();
        secondaryRemarks = in.readString();
        selectedAmount = in.readString();
        selectedOption = in.readString();
        senderAccountId = in.readString();
        senderAccountName = in.readString();
        senderAccountNumber = in.readString();
        senderAmount = in.readDouble();
        senderCurrencyCode = in.readString();
        senderDisplayName = in.readString();
        senderFullNumber = in.readString();
        senderHeader = in.readString();
        senderName = in.readString();
        senderProductName = in.readString();
        serviceCharge = in.readDouble();
        signSuccessful = in.readByte() != 0;
        signed = in.readByte() != 0;
        // The source AccountData is rebuilt with AccountData's class loader.
        sourceAccount = in.readParcelable(AccountData.class.getClassLoader());
        sourceAccountBalance = in.readDouble();
        sourceAccountCategory = in.readString();
        sourceAccountCode = in.readString();
        sourceAccountCurrency = in.readString();
        sourceAccountDescription = in.readString();
        sourceAccountDisplay = in.readString();
        sourceAccountDisplayId = in.readString();
        sourceAccountDisplayName = in.readString();
        sourceAccountDisplayNumber = in.readString();
        sourceAccountFullNumber = in.readString();
        sourceAccountHeader = in.readString();
        sourceAccountId = in.readString();
        sourceAccountInfo = in.readString();
        sourceAccountKey = in.readString();
        sourceAccountLabel = in.readString();
        sourceAccountName = in.readString();
        sourceAccountNickName = in.readString();
        sourceAccountNickname = in.readString();
        sourceAccountNumber = in.readString();
        sourceAccountSubType = in.readString();
        sourceAccountTitle = in.readString();
        sourceAccountType = in.readString();
        sourceAccountUuid = in.readString();
        sourceAmount = in.readDouble();
        sourceAmountCurrency = in.readString();
        sourceAmountDisplay = in.readString();
        sourceAvailableBalance = in.readString();
        sourceBalance = in.readDouble();
        sourceCloakedAccountNo = in.readString();
        sourceCountry = in.readString();
        sourceCurrency = in.readString();
        sourceCurrencyCode = in.readString();
        sourceDisplayAccountNumber = in.readString();
        sourceDisplayId = in.readString();
        sourceDisplayName = in.readString();
        sourceDisplayNumber = in.readString();
        sourcePaymentType = in.readString();
        sourceProductCode = in.readString();
        sourceProductName = in.readString();
        sourceProductType = in.readString();
        sourceType = in.readString();
        status = in.readString();
        statusCode = in.readString();
        subTransactionType = in.readString();
        submitted = in.readByte() != 0;
        targetAccountCode = in.readString();
        targetAccountInfo = in.readString();
        targetAmount = in.readString();
        targetCountry = in.readString();
        targetCurrency = in.readString();
        targetType = in.readString();
        tertiaryDescription = in.readString();
        titleText = in.readString();
        tncDisplay = in.readString();
        toAccountId = in.readString();
        toAccountProductName = in.readString();
        toAccountType = in.readString();
        toAmount = in.readString();
        toCurrency = in.readString();
        toForeignAccount = in.readByte() != 0;
        todayDate = in.readString();
        totalAmount = in.readDouble();
        transactionAmount = in.readDouble();
        transactionCurrency = in.readString();
        transactionDescription = in.readString();
        transactionFee = in.readDouble();
        transactionId = in.readString();
        transactionPurpose = in.readString();
        transactionRef = in.readString();
        transactionStatus = in.readString();
        transactionTimestamp = in.readString();
        transactionType = in.readString();
        transferAllowed = in.readByte() != 0;
        transferAmount = in.readDouble();
        transferCaseType = in.readInt();
        transferChannel = in.readString();
        transferCurrency = in.readString();
        transferCurrencyCode = in.readString();
        transferCurrencyIndicator = in.readString();
        transferCurrencyType = in.readString();
        transferDate = in.readString();
        transferDirection = in.readString();
        transferFee = in.readDouble();
        transferFlow = in.readString();
        transferLabel = in.readString();
        transferLimit = in.readDouble();
        transferMode = in.readString();
        transferPurpose = in.readString();
        transferReference = in.readString();
        transferSubType = in.readString();
        transferType = in.readInt();
        transferTypeId = in.readString();
        transferTypeName = in.readString();
        unpaidBillReason = in.readString();
        updatedBillReferenceNumber = in.readString();
        urgent = in.readByte() != 0;
        userEdited = in.readByte() != 0;
        valueText = in.readString();
        warning = in.readString();
        warningKey = in.readString();
        windowPeriodCurrent = in.readString();
        windowPeriodVisible = in.readByte() != 0;
        windowsPeriodVisible = in.readByte() != 0;
        worldLinkTransfer = in.readByte() != 0;
        // The second declared field block starts here, read in its own declaration order after
        // worldLinkTransfer. That order must still match writeToParcel.
        activationDate = in.readString();
        activationTime = in.readString();
        additionalFields = in.readString();
        alternateDisplayName = in.readString();
        alternateIdentifier = in.readString();
        alternateName = in.readString();
        bankAddressLine1 = in.readString();
        bankAddressLine2 = in.readString();
        bankAddressLine3 = in.readString();
        bankCity = in.readString();
        bankPostalCode = in.readString();
        beneficiary = in.readString();
        billAmount = in.readString();
        billReferenceNumberDisplay = in.readString();
        billReferenceNumberRaw = in.readString();
        billerPayment = in.readByte() != 0;
        billerShortName = in.readString();
        billerType = in.readString();
        countryName = in.readString();
        creditCard = in.readByte() != 0;
        creditCardDetails = in.readString();
        customerId = in.readString();
        customerResidency = in.readString();
        destinationAccountCategory = in.readString();
        destinationAccountNickName = in.readString();
        destinationAccountNickname = in.readString();
        destinationAccountStatus = in.readString();
        destinationBankCode = in.readString();
        destinationBankName = in.readString();
        destinationCardType = in.readString();
        destinationCategory = in.readString();
        destinationCountryCode = in.readString();
        destinationDisplayId = in.readString();
        destinationDisplayName = in.readString();
        destinationName = in.readString();
        destinationNickName = in.readString();
        destinationPayeeId = in.readString();
        destinationProductCode = in.readString();
        destinationReference = in.readString();
        destinationType = in.readString();
        externalPayee = in.readByte() != 0;
        feeText = in.readString();
        totalAmountText = in.readString();
        billAmountText = in.readString();
        firstRowText = in.readString();
        fourthIdentifier = in.readString();
        fraudAlertExempt = in.readByte() != 0;
        iban = in.readString();
        identifier = in.readString();
        inverseExchangeRate = in.readString();
        linkedProduct = in.readString();
        loanType = in.readString();
        messageProvided = in.readByte() != 0;
        messageRequired = in.readByte() != 0;
        mobile = in.readString();
        payeeAccountId = in.readString();
        payeeBank = in.readString();
        payeeBankCode = in.readString();
        payeeBankName = in.readString();
        payeeCity = in.readString();
        payeeCountryCode = in.readString();
        payeeCurrencyCode = in.readString();
        payeeDescription = in.readString();
        payeeEmail = in.readString();
        payeeFullAccountNumber = in.readString();
        payeeIdNumber = in.readString();
        payeeIdType = in.readString();
        payeeLegalName = in.readString();
        payeeMerchantCode = in.readString();
        payeeMobile = in.readString();
        payeeProxyType = in.readString();
        payeeReference = in.readString();
        payeeReferenceId = in.readString();
        payeeSource = in.readString();
        payeeStatus = in.readString();
        payeeSwiftCode = in.readString();
        payeeVerified = in.readByte() != 0;
        paymentPriority = in.readString();
        pdfDisabled = in.readByte() != 0;
        prepaid = in.readByte() != 0;
        primaryLabel = in.readString();
        primaryReference = in.readString();
        qrCodeId = in.readString();
        qrPayload = in.readString();
        qrString = in.readString();
        qrType = in.readString();
        reasonOfPayment = in.readString();
        recipientBank = in.readString();
        recipientCurrency = in.readString();
        recipientIdLabel = in.readString();
        recipientIdValue = in.readString();
        recipientNumber = in.readString();
        recipientProductType = in.readString();
        registeredFlag = in.readByte() != 0;
        routingMethod = in.readString();
        savedAccount = in.readByte() != 0;
        secondRowText = in.readString();
        secondaryPayment = in.readByte() != 0;
        serviceType = in.readString();
        showApprovalCode = in.readByte() != 0;
        showBillReferenceNumber = in.readByte() != 0;
        showCustomerNumber = in.readByte() != 0;
        showDueDate = in.readByte() != 0;
        showInstallmentNumber = in.readByte() != 0;
        showWindowPeriod = in.readByte() != 0;
        sourceAccountStatus = in.readString();
        sourceBalanceCurrency = in.readString();
        sourceBranchCode = in.readString();
        swiftCode = in.readString();
        thirdIdentifier = in.readString();
        thirdRowText = in.readString();
        tipAmount = in.readString();
        trackingCategory = in.readString();
        transactionReference = in.readString();
        verificationStatus = in.readString();
        vpaProxy = in.readString();
        vpaReference = in.readString();
        billerLogo = in.readString();
        billerReferenceFormat = in.readString();
        billerReferenceLabel = in.readString();
        proxyDisplayValue = in.readString();
        // The NFX strings, fxRateReference, the two summaries and exchangeAmount close the stream
        // in both methods. Adding a new field after exchangeAmount on both sides keeps every
        // earlier slot in place.
        primaryNfx = in.readString();
        secondaryNfx = in.readString();
        tertiaryNfx = in.readString();
        primaryNfxKey = in.readString();
        secondaryNfxKey = in.readString();
        tertiaryNfxKey = in.readString();
        fxRateReference = in.readString();
        creditSummary = in.readString();
        debitSummary = in.readString();
        // exchangeAmount is declared far below the other fields but is the last value in the
        // stream, matching the last writeDouble in writeToParcel.
        exchangeAmount = in.readDouble();
    }

    /**
     * Required by the Parcelable contract. The framework looks up this static field to rebuild
     * single instances and arrays of them.
     */
    public static final Creator<PaymentPreConfirmationData> CREATOR = new Creator<PaymentPreConfirmationData>() {
        @Override
        public PaymentPreConfirmationData createFromParcel(Parcel in) {
            // Delegates to the protected constructor, so the field order lives in that one place
            // on the read side.
            return new PaymentPreConfirmationData(in);
        }

        @Override
        public PaymentPreConfirmationData[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new PaymentPreConfirmationData[size];
        }
    };

    /**
     * Zero means the flattened object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The NFX values and their keys are plain strings. Each is written to and read from the Parcel
     * near the end of the stream.
     */
    public String getPrimaryNfx() {
        return primaryNfx;
    }

    public void setPrimaryNfx(String primaryNfx) {
        this.primaryNfx = primaryNfx;
    }

    public String getSecondaryNfx() {
        return secondaryNfx;
    }

    public void setSecondaryNfx(String secondaryNfx) {
        this.secondaryNfx = secondaryNfx;
    }

    public String getTertiaryNfx() {
        return tertiaryNfx;
    }

    public void setTertiaryNfx(String tertiaryNfx) {
        this.tertiaryNfx = tertiaryNfx;
    }

    public String getPrimaryNfxKey() {
        return primaryNfxKey;
    }

    public void setPrimaryNfxKey(String primaryNfxKey) {
        this.primaryNfxKey = primaryNfxKey;
    }

    public String getSecondaryNfxKey() {
        return secondaryNfxKey;
    }

    public void setSecondaryNfxKey(String secondaryNfxKey) {
        this.secondaryNfxKey = secondaryNfxKey;
    }

    public String getTertiaryNfxKey() {
        return tertiaryNfxKey;
    }

    public void setTertiaryNfxKey(String tertiaryNfxKey) {
        this.tertiaryNfxKey = tertiaryNfxKey;
    }

    /**
     * Writes every parceled field in the single order the Parcel constructor reads. flags is
     * passed on to each nested writeParcelable so the same write options apply to the nested
     * objects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountAlias);
        dest.writeDouble(accountAmount);
        dest.writeString(accountBalance);
        // Encodes a boolean as one byte: true becomes 1 and false becomes 0. The reader treats any
        // non-zero byte as true.
        dest.writeByte((byte) (accountBased ? 1 : 0));
        dest.writeString(accountCategory);
        dest.writeString(accountCode);
        dest.writeString(accountCurrency);
        dest.writeString(accountDisplayNumber);
        dest.writeString(accountFullNumber);
        dest.writeString(accountHolder);
        dest.writeString(accountHolderName);
        dest.writeString(accountId);
        dest.writeString(accountLabel);
        dest.writeString(accountLast4);
        dest.writeString(accountName);
        dest.writeString(accountNickname);
        dest.writeString(accountNumber);
        dest.writeString(accountNumberMasked);
        dest.writeString(accountProduct);
        dest.writeString(accountSubtype);
        dest.writeString(accountSuffix);
        dest.writeString(accountTitle);
        dest.writeString(accountType);
        dest.writeString(accountTypeCode);
        dest.writeString(acquirerId);
        dest.writeString(acquirerName);
        dest.writeByte((byte) (adHocPayment ? 1 : 0));
        dest.writeByte((byte) (addPayee ? 1 : 0));
        dest.writeString(additionalBillReferenceNumber);
        dest.writeByte((byte) (adhoc ? 1 : 0));
        // writeParcelable writes the class name followed by the object, or a null marker when
        // adhocDetails is null.
        dest.writeParcelable(adhocDetails, flags);
        dest.writeString(adhocName);
        dest.writeByte((byte) (adhocPayee ? 1 : 0));
        dest.writeByte((byte) (adhocPayment ? 1 : 0));
        dest.writeByte((byte) (alertEnabled ? 1 : 0));
        dest.writeString(alertTarget);
        dest.writeString(alternateAccount);
        dest.writeString(alternateBillReference);
        dest.writeDouble(amount);
        dest.writeString(amountBasis);
        dest.writeString(amountCurrencyType);
        dest.writeByte((byte) (amountFixed ? 1 : 0));
        dest.writeString(amountText);
        dest.writeString(approvalCode);
        dest.writeByte((byte) (approvalCodeVisible ? 1 : 0));
        dest.writeByte((byte) (autoCompleteAllowed ? 1 : 0));
        dest.writeString(availabilityFlag);
        dest.writeString(availableBalance);
        dest.writeString(availableBalanceText);
        dest.writeString(balanceText);
        dest.writeString(bankAddress);
        dest.writeString(bankCode);
        dest.writeString(bankCountry);
        // bankDetails is not written between bankCountry and bankName, matching the read side.
        dest.writeString(bankName);
        dest.writeString(beneficiaryAccount);
        dest.writeString(beneficiaryAccountId);
        dest.writeString(beneficiaryAccountNumberCheck);
        dest.writeString(beneficiaryBankCode);
        dest.writeString(beneficiaryBranch);
        dest.writeString(beneficiaryName);
        dest.writeString(beneficiaryResidency);
        dest.writeString(beneficiaryResidencyStatus);
        dest.writeString(beneficiaryType);
        dest.writeString(beneficiaryTypeValue);
        dest.writeString(billRefNumber);
        dest.writeByte((byte) (billRefVisible ? 1 : 0));
        dest.writeString(billReference);
        dest.writeString(billReferenceId);
        dest.writeString(billReferenceNumber);
        dest.writeByte((byte) (billReferenceNumberVisible ? 1 : 0));
        // Paired with readInt(billType) in the constructor.
        dest.writeInt(billType);
        dest.writeString(billTypes);
        dest.writeString(billerCategory);
        dest.writeString(billerCode);
        dest.writeString(billerCodeAlt);
        dest.writeString(billerCodeRaw);
        dest.writeString(billerDescription);
        dest.writeString(billerDetails);
        dest.writeString(billerId);
        // BillerInfo is written the same way as adhocDetails, so a null entry stays null.
        dest.writeParcelable(billerInfo, flags);
        dest.writeString(billerName);
        dest.writeString(billerNameRaw);
        dest.writeString(billerNickname);
        dest.writeByte((byte) (callDepositAccount ? 1 : 0));
        dest.writeString(cardReference);
        dest.writeString(cardSuffix);
        dest.writeString(category);
        dest.writeString(channel);
        dest.writeString(chargeBearer);
        dest.writeString(city);
        dest.writeString(cloakedAccountNo);
        dest.writeString(confirmDescription);
        dest.writeDouble(confirmationTimer);
        dest.writeByte((byte) (confirmed ? 1 : 0));
        dest.writeDouble(conversionRate);
        dest.writeDouble(convertedAmount);
        dest.writeByte((byte) (corporateCustomer ? 1 : 0));
        dest.writeString(countryCode);
        // Java-serializes the nested CRBAdditionInformation, including its two strings. A null
        // reference is written as null.
        dest.writeSerializable(crbAdditionInformation);
        dest.writeParcelable(crbAdhoc, flags);
        dest.writeByte((byte) (crbFlow ? 1 : 0));
        dest.writeByte((byte) (crbFxSupported ? 1 : 0));
        dest.writeString(creditAmount);
        dest.writeByte((byte) (creditCardPayment ? 1 : 0));
        dest.writeString(creditCurrency);
        dest.writeString(creditDescription);
        dest.writeByte((byte) (crossBorder ? 1 : 0));
        dest.writeByte((byte) (crossCurrency ? 1 : 0));
        dest.writeString(currency);
        dest.writeString(currencyBasis);
        dest.writeString(currencyCode);
        dest.writeString(currencyDescriptor);
        dest.writeString(currencyExponent);
        dest.writeString(currencyIndicator);
        dest.writeString(currencyMatchIndicator);
        dest.writeString(currencyOption);
        dest.writeString(currencySelection);
        dest.writeString(currencyType);
        dest.writeString(customerName);
        dest.writeByte((byte) (customerNumVisible ? 1 : 0));
        dest.writeString(customerNumber);
        dest.writeByte((byte) (customerNumberVisible ? 1 : 0));
        dest.writeString(customerReference);
        dest.writeString(customerType);
        dest.writeString(cutoffTimeType);
        dest.writeString(daysValue);
        dest.writeByte((byte) (debit ? 1 : 0));
        dest.writeString(debitAccountCode);
        dest.writeString(debitAccountHolder);
        dest.writeString(debitAccountName);
        dest.writeString(debitAccountNumber);
        dest.writeString(debitAccountType);
        dest.writeDouble(debitAmount);
        dest.writeString(debitCurrency);
        dest.writeString(debitDescription);
        dest.writeString(declaration);
        dest.writeString(defaultAccountId);
        dest.writeString(defaultRouteCode);
        dest.writeString(defaultStatusMessage);
        dest.writeString(description);
        dest.writeParcelable(destinationAccount, flags);
        dest.writeString(destinationAccountId);
        dest.writeString(destinationAccountLastDigits);
        dest.writeString(destinationAccountName);
        dest.writeString(destinationAccountNumber);
        dest.writeString(destinationAccountType);
        // Writes a type tag before the Double so that null is preserved. It must stay paired with
        // readValue.
        dest.writeValue(destinationAmount);
        dest.writeString(destinationAmountCurrency);
        dest.writeString(destinationCurrency);
        dest.writeString(destinationCurrencyCode);
        dest.writeString(destinationDisplayNumber);
        dest.writeString(destinationLastFourDigits);
        dest.writeString(destinationNickname);
        dest.writeString(destinationProductName);
        dest.writeString(destinationProductType);
        dest.writeByte((byte) (destinationSelected ? 1 : 0));
        dest.writeString(destinationUuid);
        dest.writeByte((byte) (detailsHidden ? 1 : 0));
        dest.writeParcelable(deviceDetails, flags);
        dest.writeByte((byte) (dirty ? 1 : 0));
        dest.writeString(displayAccountNumber);
        dest.writeString(displayAmount);
        dest.writeString(displayName);
        dest.writeString(displayText);
        dest.writeByte((byte) (domestic ? 1 : 0));
        dest.writeByte((byte) (domesticFlag ? 1 : 0));
        dest.writeByte((byte) (domesticTransfer ? 1 : 0));
        dest.writeByte((byte) (draftMode ? 1 : 0));
        dest.writeByte((byte) (drawee ? 1 : 0));
        dest.writeByte((byte) (draweeAccount ? 1 : 0));
        dest.writeByte((byte) (draweeFlag ? 1 : 0));
        dest.writeByte((byte) (dualCurrency ? 1 : 0));
        dest.writeString(dueDate);
        dest.writeByte((byte) (dueDateVisible ? 1 : 0));
        dest.writeString(eWalletId);
        dest.writeByte((byte) (editable ? 1 : 0));
        dest.writeString(eligibilityFlag);
        dest.writeString(email);
        dest.writeByte((byte) (emailTransfer ? 1 : 0));
        dest.writeDouble(enteredAmount);
        dest.writeString(errorCode);
        dest.writeDouble(exchangeDebitAmount);
        dest.writeDouble(exchangeRate);
        dest.writeString(exchangeRateId);
        dest.writeString(existingPayeeCode);
        dest.writeString(fallbackDescription);
        dest.writeString(fallbackTitle);
        dest.writeString(fastPaymentRef);
        dest.writeByte((byte) (favouritePayee ? 1 : 0));
        dest.writeString(favouritePayeeName);
        dest.writeDouble(fee);
        dest.writeString(feeAccountNumber);
        dest.writeDouble(feeAmount);
        dest.writeByte((byte) (feeApplicable ? 1 : 0));
        dest.writeString(feeConfig);
        dest.writeString(feeCurrency);
        dest.writeByte((byte) (feeDisplayed ? 1 : 0));
        dest.writeString(feesPaidBy);
        dest.writeDouble(fetchedBillAmount);
        dest.writeString(fieldId);
        dest.writeByte((byte) (flexiLockEnabled ? 1 : 0));
        dest.writeInt(flowType);
        dest.writeByte((byte) (foreignAccount ? 1 : 0));
        dest.writeString(foreignAmount);
        dest.writeByte((byte) (foreignCurrency ? 1 : 0));
        dest.writeString(foreignCurrencyCode);
        dest.writeDouble(foreignExchangeRate);
        dest.writeByte((byte) (forex ? 1 : 0));
        dest.writeDouble(forexAmount);
        dest.writeByte((byte) (forexApplicable ? 1 : 0));
        dest.writeByte((byte) (forexApplied ? 1 : 0));
        dest.writeString(forexButtonText);
        dest.writeString(forexConversionIndicator);
        dest.writeByte((byte) (forexEnabled ? 1 : 0));
        dest.writeString(forexIndicator);
        dest.writeByte((byte) (forexPayment ? 1 : 0));
        dest.writeString(forexQuote);
        dest.writeDouble(forexRate);
        dest.writeByte((byte) (forexRequired ? 1 : 0));
        dest.writeString(formattedBillAmount);
        dest.writeString(formattedFee);
        dest.writeString(formattedTotalAmount);
        dest.writeString(fourthDescription);
        dest.writeString(fromAccountFullNumber);
        dest.writeString(fromAccountId);
        dest.writeString(fromAccountName);
        dest.writeString(fromAccountNickName);
        dest.writeString(fromAccountNumber);
        dest.writeString(fromAccountProductName);
        dest.writeString(fromAccountType);
        dest.writeString(fromAccountUuid);
        dest.writeString(fromAmount);
        dest.writeString(fromCurrency);
        dest.writeString(fromCurrencyCode);
        dest.writeString(fromProductType);
        dest.writeByte((byte) (fxApplicable ? 1 : 0));
        dest.writeString(fxDetails);
        dest.writeByte((byte) (fxEligible ? 1 : 0));
        dest.writeByte((byte) (fxEnabled ? 1 : 0));
        dest.writeByte((byte) (fxInvolved ? 1 : 0));
        dest.writeDouble(fxRate);
        dest.writeString(fxRateBase);
        dest.writeByte((byte) (fxRateError ? 1 : 0));
        dest.writeString(fxRateLabel);
        dest.writeByte((byte) (fxRateNeeded ? 1 : 0));
        dest.writeString(fxRateSource);
        dest.writeString(fxTargetCurrency);
        dest.writeByte((byte) (fxTransfer ? 1 : 0));
        dest.writeString(governmentId);
        dest.writeString(hintPrimary);
        dest.writeString(hintSecondary);
        dest.writeString(hkdvpPayeeNickname);
        dest.writeString(infoHint);
        dest.writeString(installmentNumber);
        dest.writeByte((byte) (installmentNumberVisible ? 1 : 0));
        dest.writeByte((byte) (installmentVisible ? 1 : 0));
        dest.writeByte((byte) (instantPayment ? 1 : 0));
        dest.writeByte((byte) (instantTransfer ? 1 : 0));
        dest.writeByte((byte) (international ? 1 : 0));
        dest.writeString(invoiceIdentifierType);
        dest.writeString(invoiceIdentifierValue);
        dest.writeString(issuerCode);
        dest.writeByte((byte) (keepFxRate ? 1 : 0));
        dest.writeString(keptFxRate);
        dest.writeString(limitType);
        dest.writeString(linkageType);
        dest.writeByte((byte) (linkedAccount ? 1 : 0));
        dest.writeByte((byte) (linkedCardPayment ? 1 : 0));
        dest.writeString(localCurrency);
        dest.writeDouble(localCurrencyAmount);
        dest.writeString(localCurrencyCode);
        dest.writeString(localNickname);
        dest.writeString(localNicknameFallback);
        dest.writeString(marker);
        dest.writeString(maskedAccount);
        dest.writeString(maskedAccountNumber);
        dest.writeString(maskedCardSuffix);
        dest.writeString(maskedDestinationAccountNumber);
        dest.writeString(maskedPayeeAccountNumber);
        dest.writeDouble(maxAmount);
        dest.writeString(memo);
        dest.writeString(merchantAcquirer);
        dest.writeString(merchantCategoryCode);
        dest.writeString(merchantLocation);
        dest.writeString(merchantCurrencyCode);
        dest.writeString(merchantId);
        dest.writeString(merchantName);
        dest.writeString(merchantNumber);
        dest.writeString(message);
        dest.writeString(messageDetail);
        dest.writeString(minAmountDue);
        dest.writeString(mobileNumber);
        dest.writeByte((byte) (mobileTransfer ? 1 : 0));
        dest.writeInt(moneyMovementType);
        dest.writeString(nationalId);
        dest.writeByte((byte) (newBiller ? 1 : 0));
        dest.writeByte((byte) (newPayee ? 1 : 0));
        dest.writeString(newPayeeDisplayName);
        dest.writeString(nickname);
        dest.writeString(nicknameFallback);
        dest.writeByte((byte) (nicknameHidden ? 1 : 0));
        dest.writeString(nicknameSecondary);
        dest.writeString(note);
        dest.writeByte((byte) (obr ? 1 : 0));
        dest.writeDouble(originalAmount);
        dest.writeString(originalRate);
        dest.writeString(otherText);
        dest.writeString(otp);
        dest.writeByte((byte) (override ? 1 : 0));
        dest.writeByte((byte) (packAvailable ? 1 : 0));
        dest.writeString(packName);
        dest.writeInt(pageLimit);
        dest.writeDouble(parsedAmount);
        dest.writeString(payMethod);
        dest.writeString(payNowActionType);
        dest.writeDouble(payableAmount);
        dest.writeString(payeeAccountLast4);
        dest.writeString(payeeAccountLastDigits);
        dest.writeString(payeeAccountNickname);
        dest.writeString(payeeAccountNumber);
        dest.writeString(payeeAccountSuffix);
        dest.writeString(payeeAccountType);
        dest.writeString(payeeAddressText);
        dest.writeString(payeeAlias);
        dest.writeDouble(payeeAmount);
        dest.writeString(payeeCategory);
        dest.writeString(payeeCode);
        dest.writeString(payeeCountry);
        dest.writeString(payeeCurrency);
        dest.writeString(payeeDisplayName);
        dest.writeString(payeeId);
        dest.writeString(payeeLastDigits);
        dest.writeString(payeeName);
        dest.writeString(payeeNickName);
        dest.writeString(payeeNickname);
        dest.writeString(payeeRole);
        dest.writeString(payeeStatusMessage);
        dest.writeByte((byte) (payeeTransfer ? 1 : 0));
        dest.writeInt(payeeType);
        dest.writeInt(payeeTypeCode);
        dest.writeString(payerCode);
        dest.writeString(payerType);
        dest.writeInt(paymentCategory);
        dest.writeString(paymentCurrency);
        dest.writeString(paymentDate);
        dest.writeString(paymentDateOne);
        dest.writeString(paymentDateTwo);
        dest.writeString(paymentDescription);
        dest.writeDouble(paymentFee);
        dest.writeString(paymentMethod);
        dest.writeString(paymentMethodCode);
        dest.writeInt(paymentMode);
        dest.writeString(paymentNetworkLabel);
        dest.writeString(paymentPurpose);
        dest.writeString(paymentReference);
        dest.writeString(paymentRefreshData);
        dest.writeString(paymentRemarks);
        dest.writeString(paymentRole);
        dest.writeString(paymentSubType);
        dest.writeInt(paymentType);
        dest.writeInt(paymentTypeCode);
        dest.writeString(paymentTypeId);
        // Java serialization skips the transient invoice response inside PostPaidInvoiceDetails,
        // so only the holder itself is written.
        dest.writeSerializable(postPaidInvoiceDetails);
        dest.writeString(postingStatus);
        dest.writeString(potReference);
        dest.writeByte((byte) (preprocessed ? 1 : 0));
        dest.writeString(primaryAccountNumber);
        dest.writeString(primaryDescription);
        dest.writeString(primaryHint);
        dest.writeString(primaryRemarks);
        dest.writeString(productCode);
        dest.writeString(productGroupCode);
        dest.writeString(productName);
        dest.writeString(productType);
        dest.writeString(promoCode);
        dest.writeString(promotionCode);
        dest.writeString(proxyAccountId);
        dest.writeString(proxyAccountIdType);
        dest.writeString(proxyId);
        dest.writeString(proxyIdType);
        dest.writeString(proxyNickname);
        dest.writeString(proxyPaymentType);
        dest.writeString(proxyReference);
        dest.writeByte((byte) (proxyTransfer ? 1 : 0));
        dest.writeString(proxyType);
        dest.writeString(proxyTypeCode);
        dest.writeString(proxyValue);
        dest.writeString(purpose);
        dest.writeString(purposeCode);
        dest.writeString(purposeText);
        dest.writeString(qrCode);
        dest.writeString(qrId);
        dest.writeString(qrPaymentType);
        dest.writeString(qrProxyType);
        // A nullable Double written with a type tag, like destinationAmount.
        dest.writeValue(rateAmount);
        dest.writeString(rateBasis);
        dest.writeString(rateText);
        dest.writeDouble(rateValue);
        dest.writeByte((byte) (rateVisible ? 1 : 0));
        dest.writeByte((byte) (readyToUseCurrency ? 1 : 0));
        dest.writeByte((byte) (realtimeForced ? 1 : 0));
        dest.writeString(receiverAccountId);
        dest.writeDouble(receiverAmount);
        dest.writeDouble(receivingAmount);
        dest.writeString(recipientAccount);
        dest.writeString(recipientCountry);
        dest.writeString(recipientCountryCode);
        dest.writeString(recipientDetailLine1);
        dest.writeString(recipientDetailLine2);
        dest.writeString(recipientInfo);
        dest.writeString(recipientInstitutionType);
        dest.writeString(recipientName);
        dest.writeString(recipientReference);
        dest.writeString(recipientResidencyStatus);
        dest.writeByte((byte) (recurring ? 1 : 0));
        dest.writeString(redPacketMessage);
        dest.writeString(reference);
        dest.writeString(reference1);
        dest.writeString(reference2);
        dest.writeString(referenceCode);
        dest.writeString(referenceId);
        dest.writeString(referenceNumber);
        dest.writeString(referenceNumber1);
        dest.writeString(referenceNumber2);
        // Serializes all seven string fields of PaymentRefreshData.
        dest.writeSerializable(refreshData);
        dest.writeByte((byte) (refreshInput ? 1 : 0));
        dest.writeByte((byte) (registeredFlow ? 1 : 0));
        dest.writeString(rejectionReason);
        dest.writeString(remainingBalance);
        dest.writeString(remark);
        dest.writeString(remarks);
        dest.writeString(remarks4);
        dest.writeString(residencyStatus);
        dest.writeString(residencyValue);
        dest.writeByte((byte) (residentTransfer ? 1 : 0));
        dest.writeByte((byte) (rightIconHidden ? 1 : 0));
        dest.writeString(routingCode);
        dest.writeString(routingNumber);
        dest.writeString(ruleType);
        dest.writeString(runningBalance);
        dest.writeByte((byte) (savedFavouritePayee ? 1 : 0));
        dest.writeByte((byte) (savedPayee ? 1 : 0));
        dest.writeString(scheduleFlag);
        dest.writeByte((byte) (scheduled ? 1 : 0));
        dest.writeByte((byte) (secondaryAccount ? 1 : 0));
        dest.writeString(secondaryAccountNumber);
        dest.writeString(secondaryAmount);
        dest.writeString(secondaryCurrency);
        dest.writeString(secondaryDescription);
        dest.writeString(secondaryHint);
        dest.writeString(secondaryReference);
        dest.writeString(secondaryRemarks);
        dest.writeString(selectedAmount);
        dest.writeString(selectedOption);
        dest.writeString(senderAccountId);
        dest.writeString(senderAccountName);
        dest.writeString(senderAccountNumber);
        dest.writeDouble(senderAmount);
        dest.writeString(senderCurrencyCode);
        dest.writeString(senderDisplayName);
        dest.writeString(senderFullNumber);
        dest.writeString(senderHeader);
        dest.writeString(senderName);
        dest.writeString(senderProductName);
        dest.writeDouble(serviceCharge);
        dest.writeByte((byte) (signSuccessful ? 1 : 0));
        dest.writeByte((byte) (signed ? 1 : 0));
        // The full AccountData is written through its own writeToParcel.
        dest.writeParcelable(sourceAccount, flags);
        dest.writeDouble(sourceAccountBalance);
        dest.writeString(sourceAccountCategory);
        dest.writeString(sourceAccountCode);
        dest.writeString(sourceAccountCurrency);
        dest.writeString(sourceAccountDescription);
        dest.writeString(sourceAccountDisplay);
        dest.writeString(sourceAccountDisplayId);
        dest.writeString(sourceAccountDisplayName);
        dest.writeString(sourceAccountDisplayNumber);
        dest.writeString(sourceAccountFullNumber);
        dest.writeString(sourceAccountHeader);
        dest.writeString(sourceAccountId);
        dest.writeString(sourceAccountInfo);
        dest.writeString(sourceAccountKey);
        dest.writeString(sourceAccountLabel);
        dest.writeString(sourceAccountName);
        dest.writeString(sourceAccountNickName);
        dest.writeString(sourceAccountNickname);
        dest.writeString(sourceAccountNumber);
        dest.writeString(sourceAccountSubType);
        dest.writeString(sourceAccountTitle);
        dest.writeString(sourceAccountType);
        dest.writeString(sourceAccountUuid);
        dest.writeDouble(sourceAmount);
        dest.writeString(sourceAmountCurrency);
        dest.writeString(sourceAmountDisplay);
        dest.writeString(sourceAvailableBalance);
        dest.writeDouble(sourceBalance);
        dest.writeString(sourceCloakedAccountNo);
        dest.writeString(sourceCountry);
        dest.writeString(sourceCurrency);
        dest.writeString(sourceCurrencyCode);
        dest.writeString(sourceDisplayAccountNumber);
        dest.writeString(sourceDisplayId);
        dest.writeString(sourceDisplayName);
        dest.writeString(sourceDisplayNumber);
        dest.writeString(sourcePaymentType);
        dest.writeString(sourceProductCode);
        dest.writeString(sourceProductName);
        dest.writeString(sourceProductType);
        dest.writeString(sourceType);
        dest.writeString(status);
        dest.writeString(statusCode);
        dest.writeString(subTransactionType);
        dest.writeByte((byte) (submitted ? 1 : 0));
        dest.writeString(targetAccountCode);
        dest.writeString(targetAccountInfo);
        dest.writeString(targetAmount);
        dest.writeString(targetCountry);
        dest.writeString(targetCurrency);
        dest.writeString(targetType);
        dest.writeString(tertiaryDescription);
        dest.writeString(titleText);
        dest.writeString(tncDisplay);
        dest.writeString(toAccountId);
        dest.writeString(toAccountProductName);
        dest.writeString(toAccountType);
        dest.writeString(toAmount);
        dest.writeString(toCurrency);
        dest.writeByte((byte) (toForeignAccount ? 1 : 0));
        dest.writeString(todayDate);
        dest.writeDouble(totalAmount);
        dest.writeDouble(transactionAmount);
        dest.writeString(transactionCurrency);
        dest.writeString(transactionDescription);
        dest.writeDouble(transactionFee);
        dest.writeString(transactionId);
        dest.writeString(transactionPurpose);
        dest.writeString(transactionRef);
        dest.writeString(transactionStatus);
        dest.writeString(transactionTimestamp);
        dest.writeString(transactionType);
        dest.writeByte((byte) (transferAllowed ? 1 : 0));
        dest.writeDouble(transferAmount);
        dest.writeInt(transferCaseType);
        dest.writeString(transferChannel);
        dest.writeString(transferCurrency);
        dest.writeString(transferCurrencyCode);
        dest.writeString(transferCurrencyIndicator);
        dest.writeString(transferCurrencyType);
        dest.writeString(transferDate);
        dest.writeString(transferDirection);
        dest.writeDouble(transferFee);
        dest.writeString(transferFlow);
        dest.writeString(transferLabel);
        dest.writeDouble(transferLimit);
        dest.writeString(transferMode);
        dest.writeString(transferPurpose);
        dest.writeString(transferReference);
        dest.writeString(transferSubType);
        dest.writeInt(transferType);
        dest.writeString(transferTypeId);
        dest.writeString(transferTypeName);
        dest.writeString(unpaidBillReason);
        dest.writeString(updatedBillReferenceNumber);
        dest.writeByte((byte) (urgent ? 1 : 0));
        dest.writeByte((byte) (userEdited ? 1 : 0));
        dest.writeString(valueText);
        dest.writeString(warning);
        dest.writeString(warningKey);
        dest.writeString(windowPeriodCurrent);
        dest.writeByte((byte) (windowPeriodVisible ? 1 : 0));
        dest.writeByte((byte) (windowsPeriodVisible ? 1 : 0));
        dest.writeByte((byte) (worldLinkTransfer ? 1 : 0));
        // The second field block starts here, in the same order the constructor reads it.
        dest.writeString(activationDate);
        dest.writeString(activationTime);
        dest.writeString(additionalFields);
        dest.writeString(alternateDisplayName);
        dest.writeString(alternateIdentifier);
        dest.writeString(alternateName);
        dest.writeString(bankAddressLine1);
        dest.writeString(bankAddressLine2);
        dest.writeString(bankAddressLine3);
        dest.writeString(bankCity);
        dest.writeString(bankPostalCode);
        dest.writeString(beneficiary);
        dest.writeString(billAmount);
        dest.writeString(billReferenceNumberDisplay);
        dest.writeString(billReferenceNumberRaw);
        dest.writeByte((byte) (billerPayment ? 1 : 0));
        dest.writeString(billerShortName);
        dest.writeString(billerType);
        dest.writeString(countryName);
        dest.writeByte((byte) (creditCard ? 1 : 0));
        dest.writeString(creditCardDetails);
        dest.writeString(customerId);
        dest.writeString(customerResidency);
        dest.writeString(destinationAccountCategory);
        dest.writeString(destinationAccountNickName);
        dest.writeString(destinationAccountNickname);
        dest.writeString(destinationAccountStatus);
        dest.writeString(destinationBankCode);
        dest.writeString(destinationBankName);
        dest.writeString(destinationCardType);
        dest.writeString(destinationCategory);
        dest.writeString(destinationCountryCode);
        dest.writeString(destinationDisplayId);
        dest.writeString(destinationDisplayName);
        dest.writeString(destinationName);
        dest.writeString(destinationNickName);
        dest.writeString(destinationPayeeId);
        dest.writeString(destinationProductCode);
        dest.writeString(destinationReference);
        dest.writeString(destinationType);
        dest.writeByte((byte) (externalPayee ? 1 : 0));
        dest.writeString(feeText);
        dest.writeString(totalAmountText);
        dest.writeString(billAmountText);
        dest.writeString(firstRowText);
        dest.writeString(fourthIdentifier);
        dest.writeByte((byte) (fraudAlertExempt ? 1 : 0));
        dest.writeString(iban);
        dest.writeString(identifier);
        dest.writeString(inverseExchangeRate);
        dest.writeString(linkedProduct);
        dest.writeString(loanType);
        dest.writeByte((byte) (messageProvided ? 1 : 0));
        dest.writeByte((byte) (messageRequired ? 1 : 0));
        dest.writeString(mobile);
        dest.writeString(payeeAccountId);
        dest.writeString(payeeBank);
        dest.writeString(payeeBankCode);
        dest.writeString(payeeBankName);
        dest.writeString(payeeCity);
        dest.writeString(payeeCountryCode);
        dest.writeString(payeeCurrencyCode);
        dest.writeString(payeeDescription);
        dest.writeString(payeeEmail);
        dest.writeString(payeeFullAccountNumber);
        dest.writeString(payeeIdNumber);
        dest.writeString(payeeIdType);
        dest.writeString(payeeLegalName);
        dest.writeString(payeeMerchantCode);
        dest.writeString(payeeMobile);
        dest.writeString(payeeProxyType);
        dest.writeString(payeeReference);
        dest.writeString(payeeReferenceId);
        dest.writeString(payeeSource);
        dest.writeString(payeeStatus);
        dest.writeString(payeeSwiftCode);
        dest.writeByte((byte) (payeeVerified ? 1 : 0));
        dest.writeString(paymentPriority);
        dest.writeByte((byte) (pdfDisabled ? 1 : 0));
        dest.writeByte((byte) (prepaid ? 1 : 0));
        dest.writeString(primaryLabel);
        dest.writeString(primaryReference);
        dest.writeString(qrCodeId);
        dest.writeString(qrPayload);
        dest.writeString(qrString);
        dest.writeString(qrType);
        dest.writeString(reasonOfPayment);
        dest.writeString(recipientBank);
        dest.writeString(recipientCurrency);
        dest.writeString(recipientIdLabel);
        dest.writeString(recipientIdValue);
        dest.writeString(recipientNumber);
        dest.writeString(recipientProductType);
        dest.writeByte((byte) (registeredFlag ? 1 : 0));
        dest.writeString(routingMethod);
        dest.writeByte((byte) (savedAccount ? 1 : 0));
        dest.writeString(secondRowText);
        dest.writeByte((byte) (secondaryPayment ? 1 : 0));
        dest.writeString(serviceType);
        dest.writeByte((byte) (showApprovalCode ? 1 : 0));
        dest.writeByte((byte) (showBillReferenceNumber ? 1 : 0));
        dest.writeByte((byte) (showCustomerNumber ? 1 : 0));
        dest.writeByte((byte) (showDueDate ? 1 : 0));
        dest.writeByte((byte) (showInstallmentNumber ? 1 : 0));
        dest.writeByte((byte) (showWindowPeriod ? 1 : 0));
        dest.writeString(sourceAccountStatus);
        dest.writeString(sourceBalanceCurrency);
        dest.writeString(sourceBranchCode);
        dest.writeString(swiftCode);
        dest.writeString(thirdIdentifier);
        dest.writeString(thirdRowText);
        dest.writeString(tipAmount);
        dest.writeString(trackingCategory);
        dest.writeString(transactionReference);
        dest.writeString(verificationStatus);
        dest.writeString(vpaProxy);
        dest.writeString(vpaReference);
        dest.writeString(billerLogo);
        dest.writeString(billerReferenceFormat);
        dest.writeString(billerReferenceLabel);
        dest.writeString(proxyDisplayValue);
        // The same tail as the reader: NFX values, keys, fxRateReference and the summaries.
        dest.writeString(primaryNfx);
        dest.writeString(secondaryNfx);
        dest.writeString(tertiaryNfx);
        dest.writeString(primaryNfxKey);
        dest.writeString(secondaryNfxKey);
        dest.writeString(tertiaryNfxKey);
        dest.writeString(fxRateReference);
        dest.writeString(creditSummary);
        dest.writeString(debitSummary);
        // exchangeAmount is written last. The constructor's last read is its readDouble.
        dest.writeDouble(exchangeAmount);
    }


    /**
     * accountAlias has only this getter. Its value arrives through the Parcel constructor.
     */
    public String getAccountAlias() {
        return accountAlias;
    }

    public double getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(double accountAmount) {
        this.accountAmount = accountAmount;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    /**
     * Has no setter here, so a fresh instance reports false until it is rebuilt from a Parcel that
     * carried true.
     */
    public boolean isAccountBased() {
        return accountBased;
    }

    public void setAccountCategory(String accountCategory) {
        this.accountCategory = accountCategory;
    }

    public String getAccountCode() {
        return accountCode;
    }

    public String getAccountCurrency() {
        return accountCurrency;
    }

    public void setAccountDisplayNumber(String accountDisplayNumber) {
        this.accountDisplayNumber = accountDisplayNumber;
    }

    public void setAccountFullNumber(String accountFullNumber) {
        this.accountFullNumber = accountFullNumber;
    }

    public String getAccountHolder() {
        return accountHolder;
    }

    public String getAccountHolderName() {
        return accountHolderName;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountLabel() {
        return accountLabel;
    }

    public void setAccountLast4(String accountLast4) {
        this.accountLast4 = accountLast4;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountNickname() {
        return accountNickname;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountNumberMasked() {
        return accountNumberMasked;
    }

    public String getAccountProduct() {
        return accountProduct;
    }

    public String getAccountSubtype() {
        return accountSubtype;
    }

    public String getAccountSuffix() {
        return accountSuffix;
    }

    public String getAccountTitle() {
        return accountTitle;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAccountTypeCode() {
        return accountTypeCode;
    }

    public String getAcquirerId() {
        return acquirerId;
    }

    public void setAcquirerName(String acquirerName) {
        this.acquirerName = acquirerName;
    }

    /**
     * Reads adHocPayment. isAdhocPayment below reads the other field.
     */
    public boolean isAdHocPayment() {
        return adHocPayment;
    }

    public boolean isAddPayee() {
        return addPayee;
    }

    public String getAdditionalBillReferenceNumber() {
        return additionalBillReferenceNumber;
    }

    public boolean isAdhoc() {
        return adhoc;
    }

    public PayEnterAmountDestinationAccountData.AdHocDetails getAdhocDetails() {
        return adhocDetails;
    }

    public String getAdhocName() {
        return adhocName;
    }

    public boolean isAdhocPayee() {
        return adhocPayee;
    }

    /**
     * Reads adhocPayment, which is separate from adHocPayment, with a capital H, above.
     */
    public boolean isAdhocPayment() {
        return adhocPayment;
    }

    public boolean isAlertEnabled() {
        return alertEnabled;
    }

    public String getAlertTarget() {
        return alertTarget;
    }

    public String getAlternateAccount() {
        return alternateAccount;
    }

    public String getAlternateBillReference() {
        return alternateBillReference;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getAmountBasis() {
        return amountBasis;
    }

    public void setAmountCurrencyType(String amountCurrencyType) {
        this.amountCurrencyType = amountCurrencyType;
    }

    public void setAmountFixed(boolean amountFixed) {
        this.amountFixed = amountFixed;
    }

    public String getAmountText() {
        return amountText;
    }

    public void setAmountText(String amountText) {
        this.amountText = amountText;
    }

    public String getApprovalCode() {
        return approvalCode;
    }

    public void setApprovalCode(String approvalCode) {
        this.approvalCode = approvalCode;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setInstallmentNumber(String installmentNumber) {
        this.installmentNumber = installmentNumber;
    }

    /**
     * Stores into windowPeriodCurrent; there is no field called windowPeriod.
     * getWindowPeriodCurrent reads the value back.
     */
    public void setWindowPeriod(String windowPeriod) {
        this.windowPeriodCurrent = windowPeriod;
    }

    public boolean isApprovalCodeVisible() {
        return approvalCodeVisible;
    }

    public void setApprovalCodeVisible(boolean approvalCodeVisible) {
        this.approvalCodeVisible = approvalCodeVisible;
    }

    public boolean isAutoCompleteAllowed() {
        return autoCompleteAllowed;
    }

    public String getAvailabilityFlag() {
        return availabilityFlag;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public String getAvailableBalanceText() {
        return availableBalanceText;
    }

    public String getBalanceText() {
        return balanceText;
    }

    public String getBankAddress() {
        return bankAddress;
    }

    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankCountry() {
        return bankCountry;
    }

    /**
     * Returns whichever holder the last setBankDetails call stored. That is null if none ran, or
     * if the destination overload was given null.
     */
    public BankDetails getBankDetails() {
        return bankDetails;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBeneficiaryAccount() {
        return beneficiaryAccount;
    }

    public String getBeneficiaryAccountId() {
        return beneficiaryAccountId;
    }

    public void setBeneficiaryAccountNumberCheck(String beneficiaryAccountNumberCheck) {
        this.beneficiaryAccountNumberCheck = beneficiaryAccountNumberCheck;
    }

    public String getBeneficiaryBankCode() {
        return beneficiaryBankCode;
    }

    public String getBeneficiaryBranch() {
        return beneficiaryBranch;
    }

    /**
     * Returns beneficiaryDetails, which is not restored by the Parcel constructor.
     */
    public BeneficiaryDetails getBeneficiaryDetails() {
        return beneficiaryDetails;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public void setBeneficiaryResidency(String beneficiaryResidency) {
        this.beneficiaryResidency = beneficiaryResidency;
    }

    public void setBeneficiaryResidencyStatus(String beneficiaryResidencyStatus) {
        this.beneficiaryResidencyStatus = beneficiaryResidencyStatus;
    }

    public String getBeneficiaryType() {
        return beneficiaryType;
    }

    public void setBeneficiaryTypeValue(String beneficiaryTypeValue) {
        this.beneficiaryTypeValue = beneficiaryTypeValue;
    }

    public String getBillRefNumber() {
        return billRefNumber;
    }

    public boolean isBillRefVisible() {
        return billRefVisible;
    }

    public String getBillReference() {
        return billReference;
    }

    public BillReferenceData getBillReferenceData() {
        return billReferenceData;
    }

    public String getBillReferenceId() {
        return billReferenceId;
    }

    public String getBillReferenceNumber() {
        return billReferenceNumber;
    }

    public void setBillReferenceNumber(String billReferenceNumber) {
        this.billReferenceNumber = billReferenceNumber;
    }

    public void setBillReferenceNumberVisible(boolean billReferenceNumberVisible) {
        this.billReferenceNumberVisible = billReferenceNumberVisible;
    }

    public int getBillType() {
        return billType;
    }

    /**
     * Keeps the caller's list reference as given, without copying it.
     */
    public void setBillTypeDetails(List<MerchantDetailResponse.BillTypeDetailsItem> billTypeDetails) {
        this.billTypeDetails = billTypeDetails;
    }

    /**
     * Returns the stored list itself, so changes made through the result also affect this
     * instance.
     */
    public List<MerchantDetailResponse.BillTypeDetailsItem> getBillTypeDetails() {
        return billTypeDetails;
    }

    public String getBillTypes() {
        return billTypes;
    }

    /**
     * Returns the BillerDetail from PayEnterAmountDestinationAccountData. That type is distinct
     * from the nested BillerDetails class declared in this file.
     */
    public PayEnterAmountDestinationAccountData.BillerDetail getBiller() {
        return biller;
    }

    public void setBiller(PayEnterAmountDestinationAccountData.BillerDetail biller) {
        this.biller = biller;
    }

    public String getBillerCategory() {
        return billerCategory;
    }

    public String getBillerCode() {
        return billerCode;
    }

    public void setBillerCode(String billerCode) {
        this.billerCode = billerCode;
    }

    public String getBillerCodeAlt() {
        return billerCodeAlt;
    }

    public String getBillerCodeRaw() {
        return billerCodeRaw;
    }

    public String getBillerDescription() {
        return billerDescription;
    }

    public String getBillerDetails() {
        return billerDetails;
    }

    public void setBillerDetails(String billerDetails) {
        this.billerDetails = billerDetails;
    }

    public String getBillerId() {
        return billerId;
    }

    public void setBillerId(String billerId) {
        this.billerId = billerId;
    }

    public BillerInfo getBillerInfo() {
        return billerInfo;
    }

    public void setBillerInfo(BillerInfo billerInfo) {
        this.billerInfo = billerInfo;
    }

    public String getBillerName() {
        return billerName;
    }

    public void setBillerName(String billerName) {
        this.billerName = billerName;
    }

    public String getBillerNameRaw() {
        return billerNameRaw;
    }

    public String getBillerNickname() {
        return billerNickname;
    }

    public void setCallDepositAccount(boolean callDepositAccount) {
        this.callDepositAccount = callDepositAccount;
    }

    public CardInfo getCard() {
        return card;
    }

    public CardDetails getCardDetails() {
        return cardDetails;
    }

    public String getCardReference() {
        return cardReference;
    }

    public String getCardSuffix() {
        return cardSuffix;
    }

    public String getCategory() {
        return category;
    }

    public String getChannel() {
        return channel;
    }

    public String getChargeBearer() {
        return chargeBearer;
    }

    public String getCity() {
        return city;
    }

    public String getCloakedAccountNo() {
        return cloakedAccountNo;
    }

    public void setConfirmDescription(String confirmDescription) {
        this.confirmDescription = confirmDescription;
    }

    public void setConfirmationTimer(double confirmationTimer) {
        this.confirmationTimer = confirmationTimer;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setConversionRate(double conversionRate) {
        this.conversionRate = conversionRate;
    }

    public void setConvertedAmount(double convertedAmount) {
        this.convertedAmount = convertedAmount;
    }

    public boolean isCorporateCustomer() {
        return corporateCustomer;
    }

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * Stores the Serializable holder that writeToParcel later writes with writeSerializable.
     */
    public void setCrbAdditionInformation(CRBAdditionInformation crbAdditionInformation) {
        this.crbAdditionInformation = crbAdditionInformation;
    }

    public PayEnterAmountDestinationAccountData.CRBAdhoc getCrbAdhoc() {
        return crbAdhoc;
    }

    public boolean isCrbFlow() {
        return crbFlow;
    }

    public boolean isCrbFxSupported() {
        return crbFxSupported;
    }

    public String getCreditAmount() {
        return creditAmount;
    }

    public boolean isCreditCardPayment() {
        return creditCardPayment;
    }

    public String getCreditCurrency() {
        return creditCurrency;
    }

    public String getCreditDescription() {
        return creditDescription;
    }

    public boolean isCrossBorder() {
        return crossBorder;
    }

    public boolean isCrossCurrency() {
        return crossCurrency;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencyBasis() {
        return currencyBasis;
    }

    public void setCurrencyBasis(String currencyBasis) {
        this.currencyBasis = currencyBasis;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setCurrencyDescriptor(String currencyDescriptor) {
        this.currencyDescriptor = currencyDescriptor;
    }

    public String getCurrencyExponent() {
        return currencyExponent;
    }

    public String getCurrencyIndicator() {
        return currencyIndicator;
    }

    public void setCurrencyIndicator(String currencyIndicator) {
        this.currencyIndicator = currencyIndicator;
    }

    public void setCurrencyMatchIndicator(String currencyMatchIndicator) {
        this.currencyMatchIndicator = currencyMatchIndicator;
    }

    public String getCurrencyOption() {
        return currencyOption;
    }

    public void setCurrencySelection(String currencySelection) {
        this.currencySelection = currencySelection;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * Reads customerNumVisible, a field separate from the customerNumberVisible that
     * setCustomerNumberVisible writes.
     */
    public boolean isCustomerNumVisible() {
        return customerNumVisible;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    /**
     * Writes customerNumberVisible, which has no getter in this class.
     */
    public void setCustomerNumberVisible(boolean customerNumberVisible) {
        this.customerNumberVisible = customerNumberVisible;
    }

    public String getCustomerReference() {
        return customerReference;
    }

    public void setCustomerReference(String customerReference) {
        this.customerReference = customerReference;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCutoffTimeType(String cutoffTimeType) {
        this.cutoffTimeType = cutoffTimeType;
    }

    public String getDaysValue() {
        return daysValue;
    }

    public boolean isDebit() {
        return debit;
    }

    public void setDebit(boolean debit) {
        this.debit = debit;
    }

    public String getDebitAccountCode() {
        return debitAccountCode;
    }

    public String getDebitAccountHolder() {
        return debitAccountHolder;
    }

    public String getDebitAccountName() {
        return debitAccountName;
    }

    public String getDebitAccountNumber() {
        return debitAccountNumber;
    }

    public String getDebitAccountType() {
        return debitAccountType;
    }

    public double getDebitAmount() {
        return debitAmount;
    }

    public void setDebitAmount(double debitAmount) {
        this.debitAmount = debitAmount;
    }

    public String getDebitCurrency() {
        return debitCurrency;
    }

    public String getDebitDescription() {
        return debitDescription;
    }

    public void setDeclaration(String declaration) {
        this.declaration = declaration;
    }

    public String getDefaultAccountId() {
        return defaultAccountId;
    }

    public String getDefaultRouteCode() {
        return defaultRouteCode;
    }

    public String getDefaultStatusMessage() {
        return defaultStatusMessage;
    }

    public String getDescription() {
        return description;
    }

    public PayEnterAmountDestinationAccountData getDestinationAccount() {
        return destinationAccount;
    }

    public String getDestinationAccountId() {
        return destinationAccountId;
    }

    public void setDestinationAccountLastDigits(String destinationAccountLastDigits) {
        this.destinationAccountLastDigits = destinationAccountLastDigits;
    }

    public void setDestinationAccountName(String destinationAccountName) {
        this.destinationAccountName = destinationAccountName;
    }

    public String getDestinationAccountNumber() {
        return destinationAccountNumber;
    }

    public void setDestinationAccountNumber(String destinationAccountNumber) {
        this.destinationAccountNumber = destinationAccountNumber;
    }

    public String getDestinationAccountType() {
        return destinationAccountType;
    }

    /**
     * May return null. Unboxing the result into a double at the call site throws
     * NullPointerException when no destination amount was set.
     */
    public Double getDestinationAmount() {
        return destinationAmount;
    }

    /**
     * Accepts null, which writeValue carries through the Parcel as null.
     */
    public void setDestinationAmount(Double destinationAmount) {
        this.destinationAmount = destinationAmount;
    }

    public String getDestinationAmountCurrency() {
        return destinationAmountCurrency;
    }

    public String getDestinationCurrency() {
        return destinationCurrency;
    }

    public void setDestinationCurrency(String destinationCurrency) {
        this.destinationCurrency = destinationCurrency;
    }

    public String getDestinationCurrencyCode() {
        return destinationCurrencyCode;
    }

    public void setDestinationCurrencyCode(String destinationCurrencyCode) {
        this.destinationCurrencyCode = destinationCurrencyCode;
    }

    public void setDestinationDisplayNumber(String destinationDisplayNumber) {
        this.destinationDisplayNumber = destinationDisplayNumber;
    }

    public void setDestinationLastFourDigits(String destinationLastFourDigits) {
        this.destinationLastFourDigits = destinationLastFourDigits;
    }

    public void setDestinationNickname(String destinationNickname) {
        this.destinationNickname = destinationNickname;
    }

    public String getDestinationProductName() {
        return destinationProductName;
    }

    public void setDestinationProductType(String destinationProductType) {
        this.destinationProductType = destinationProductType;
    }

    public void setDestinationSelected(boolean destinationSelected) {
        this.destinationSelected = destinationSelected;
    }

    public void setDestinationUuid(String destinationUuid) {
        this.destinationUuid = destinationUuid;
    }

    public boolean isDetailsHidden() {
        return detailsHidden;
    }

    public void setDeviceDetails(PayEnterAmountDestinationAccountData.DeviceDetails deviceDetails) {
        this.deviceDetails = deviceDetails;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public String getDisplayAccountNumber() {
        return displayAccountNumber;
    }

    public void setDisplayAccountNumber(String displayAccountNumber) {
        this.displayAccountNumber = displayAccountNumber;
    }

    public String getDisplayAmount() {
        return displayAmount;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public boolean isDomestic() {
        return domestic;
    }

    public boolean isDomesticFlag() {
        return domesticFlag;
    }

    public boolean isDomesticTransfer() {
        return domesticTransfer;
    }

    public boolean isDraftMode() {
        return draftMode;
    }

    public void setDrawee(boolean drawee) {
        this.drawee = drawee;
    }

    public void setDraweeAccount(boolean draweeAccount) {
        this.draweeAccount = draweeAccount;
    }

    public void setDraweeFlag(boolean draweeFlag) {
        this.draweeFlag = draweeFlag;
    }

    public boolean isDualCurrency() {
        return dualCurrency;
    }

    public String getDueDate() {
        return dueDate;
    }

    /**
     * Reads dueDateVisible, which is separate from showDueDate, set by setShowDueDate.
     */
    public boolean isDueDateVisible() {
        return dueDateVisible;
    }

    public void setDueDateVisible(boolean dueDateVisible) {
        this.dueDateVisible = dueDateVisible;
    }

    /**
     * Named with a capital E to match getEWalletId, for the eWalletId field.
     */
    public void setEWalletId(String eWalletId) {
        this.eWalletId = eWalletId;
    }

    public boolean isEditable() {
        return editable;
    }

    public String getEligibilityFlag() {
        return eligibilityFlag;
    }

    public String getEmail() {
        return email;
    }

    public boolean isEmailTransfer() {
        return emailTransfer;
    }

    public void setEnteredAmount(double enteredAmount) {
        this.enteredAmount = enteredAmount;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setExchangeDebitAmount(double exchangeDebitAmount) {
        this.exchangeDebitAmount = exchangeDebitAmount;
    }

    /**
     * The value hasRateDetails tests. Values of zero or below count as no rate.
     */
    public double getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(double exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setExchangeRateId(String exchangeRateId) {
        this.exchangeRateId = exchangeRateId;
    }

    public String getExistingPayeeCode() {
        return existingPayeeCode;
    }

    public String getFallbackDescription() {
        return fallbackDescription;
    }

    public String getFallbackTitle() {
        return fallbackTitle;
    }

    public String getFastPaymentRef() {
        return fastPaymentRef;
    }

    public boolean isFavouritePayee() {
        return favouritePayee;
    }

    public String getFavouritePayeeName() {
        return favouritePayeeName;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public String getFeeAccountNumber() {
        return feeAccountNumber;
    }

    public double getFeeAmount() {
        return feeAmount;
    }

    public void setFeeAmount(double feeAmount) {
        this.feeAmount = feeAmount;
    }

    public boolean isFeeApplicable() {
        return feeApplicable;
    }

    public String getFeeConfig() {
        return feeConfig;
    }

    public String getFeeCurrency() {
        return feeCurrency;
    }

    public FeeDetail getFeeDetail() {
        return feeDetail;
    }

    public boolean isFeeDisplayed() {
        return feeDisplayed;
    }

    public void setFeesPaidBy(String feesPaidBy) {
        this.feesPaidBy = feesPaidBy;
    }

    public void setFetchedBillAmount(double fetchedBillAmount) {
        this.fetchedBillAmount = fetchedBillAmount;
    }

    public String getFieldId() {
        return fieldId;
    }

    public void setFlexiLockEnabled(boolean flexiLockEnabled) {
        this.flexiLockEnabled = flexiLockEnabled;
    }

    public void setFlowType(int flowType) {
        this.flowType = flowType;
    }

    public void setForeignAccount(boolean foreignAccount) {
        this.foreignAccount = foreignAccount;
    }

    public String getForeignAmount() {
        return foreignAmount;
    }

    /**
     * Returns the same field as isForeignCurrency below. Both names exist so either style of
     * accessor can be used.
     */
    public boolean getForeignCurrency() {
        return foreignCurrency;
    }

    public boolean isForeignCurrency() {
        return foreignCurrency;
    }

    public String getForeignCurrencyCode() {
        return foreignCurrencyCode;
    }

    public void setForeignExchangeRate(double foreignExchangeRate) {
        this.foreignExchangeRate = foreignExchangeRate;
    }

    public boolean isForex() {
        return forex;
    }

    public void setForex(boolean forex) {
        this.forex = forex;
    }

    public void setForexAmount(double forexAmount) {
        this.forexAmount = forexAmount;
    }

    public void setForexApplicable(boolean forexApplicable) {
        this.forexApplicable = forexApplicable;
    }

    public void setForexApplied(boolean forexApplied) {
        this.forexApplied = forexApplied;
    }

    public void setForexButtonText(String forexButtonText) {
        this.forexButtonText = forexButtonText;
    }

    public String getForexConversionIndicator() {
        return forexConversionIndicator;
    }

    public void setForexConversionIndicator(String forexConversionIndicator) {
        this.forexConversionIndicator = forexConversionIndicator;
    }

    public void setForexEnabled(boolean forexEnabled) {
        this.forexEnabled = forexEnabled;
    }

    public void setForexIndicator(String forexIndicator) {
        this.forexIndicator = forexIndicator;
    }

    public boolean isForexPayment() {
        return forexPayment;
    }

    public String getForexQuote() {
        return forexQuote;
    }

    public void setForexRate(double forexRate) {
        this.forexRate = forexRate;
    }

    public boolean isForexRequired() {
        return forexRequired;
    }

    public void setForexRequired(boolean forexRequired) {
        this.forexRequired = forexRequired;
    }

    public void setFormattedBillAmount(String formattedBillAmount) {
        this.formattedBillAmount = formattedBillAmount;
    }

    public void setFormattedFee(String formattedFee) {
        this.formattedFee = formattedFee;
    }

    public void setFormattedTotalAmount(String formattedTotalAmount) {
        this.formattedTotalAmount = formattedTotalAmount;
    }

    public String getFourthDescription() {
        return fourthDescription;
    }

    public void setFromAccountFullNumber(String fromAccountFullNumber) {
        this.fromAccountFullNumber = fromAccountFullNumber;
    }

    public String getFromAccountId() {
        return fromAccountId;
    }

    public void setFromAccountName(String fromAccountName) {
        this.fromAccountName = fromAccountName;
    }

    public void setFromAccountNickName(String fromAccountNickName) {
        this.fromAccountNickName = fromAccountNickName;
    }

    public String getFromAccountNumber() {
        return fromAccountNumber;
    }

    public void setFromAccountNumber(String fromAccountNumber) {
        this.fromAccountNumber = fromAccountNumber;
    }

    public String getFromAccountProductName() {
        return fromAccountProductName;
    }

    public String getFromAccountType() {
        return fromAccountType;
    }

    public void setFromAccountUuid(String fromAccountUuid) {
        this.fromAccountUuid = fromAccountUuid;
    }

    public String getFromAmount() {
        return fromAmount;
    }

    public String getFromCurrency() {
        return fromCurrency;
    }

    public void setFromCurrencyCode(String fromCurrencyCode) {
        this.fromCurrencyCode = fromCurrencyCode;
    }

    public void setFromProductType(String fromProductType) {
        this.fromProductType = fromProductType;
    }

    public void setFxApplicable(boolean fxApplicable) {
        this.fxApplicable = fxApplicable;
    }

    public String getFxDetails() {
        return fxDetails;
    }

    public boolean isFxEligible() {
        return fxEligible;
    }

    public boolean isFxEnabled() {
        return fxEnabled;
    }

    public void setFxEnabled(boolean fxEnabled) {
        this.fxEnabled = fxEnabled;
    }

    public boolean isFxInvolved() {
        return fxInvolved;
    }

    public double getFxRate() {
        return fxRate;
    }

    public void setFxRate(double fxRate) {
        this.fxRate = fxRate;
    }

    public String getFxRateBase() {
        return fxRateBase;
    }

    public void setFxRateError(boolean fxRateError) {
        this.fxRateError = fxRateError;
    }

    public void setFxRateLabel(String fxRateLabel) {
        this.fxRateLabel = fxRateLabel;
    }

    public void setFxRateNeeded(boolean fxRateNeeded) {
        this.fxRateNeeded = fxRateNeeded;
    }

    public String getFxRateSource() {
        return fxRateSource;
    }

    public String getFxTargetCurrency() {
        return fxTargetCurrency;
    }

    public boolean isFxTransfer() {
        return fxTransfer;
    }

    public void setFxTransfer(boolean fxTransfer) {
        this.fxTransfer = fxTransfer;
    }

    public void setGovernmentId(String governmentId) {
        this.governmentId = governmentId;
    }

    public String getHintPrimary() {
        return hintPrimary;
    }

    public String getHintSecondary() {
        return hintSecondary;
    }

    public String getHkdvpPayeeNickname() {
        return hkdvpPayeeNickname;
    }

    public void setInfoHint(String infoHint) {
        this.infoHint = infoHint;
    }

    public String getInstallmentNumber() {
        return installmentNumber;
    }

    public void setInstallmentNumberVisible(boolean installmentNumberVisible) {
        this.installmentNumberVisible = installmentNumberVisible;
    }

    public boolean isInstallmentVisible() {
        return installmentVisible;
    }

    public boolean isInstantPayment() {
        return instantPayment;
    }

    public boolean isInstantTransfer() {
        return instantTransfer;
    }

    public boolean isInternational() {
        return international;
    }

    public InvoiceIdentifierInfo getInvoiceIdentifier() {
        return invoiceIdentifier;
    }

    public String getInvoiceIdentifierType() {
        return invoiceIdentifierType;
    }

    public String getInvoiceIdentifierValue() {
        return invoiceIdentifierValue;
    }

    public String getIssuerCode() {
        return issuerCode;
    }

    public void setKeepFxRate(boolean keepFxRate) {
        this.keepFxRate = keepFxRate;
    }

    /**
     * Stores the text exactly as given, including null or an empty string.
     */
    public void setKeptFxRate(String keptFxRate) {
        this.keptFxRate = keptFxRate;
    }

    /**
     * Converts with String.valueOf: 1.25 becomes "1.25", 0.0 becomes "0.0" and NaN becomes "NaN".
     * That text is what gets parceled.
     */
    public void setKeptFxRate(double keptFxRate) {
        this.keptFxRate = String.valueOf(keptFxRate);
    }

    public String getLimitType() {
        return limitType;
    }

    public String getLinkageType() {
        return linkageType;
    }

    public boolean isLinkedAccount() {
        return linkedAccount;
    }

    public boolean isLinkedCardPayment() {
        return linkedCardPayment;
    }

    public String getLocalCurrency() {
        return localCurrency;
    }

    public void setLocalCurrencyAmount(double localCurrencyAmount) {
        this.localCurrencyAmount = localCurrencyAmount;
    }

    public String getLocalCurrencyCode() {
        return localCurrencyCode;
    }

    public void setLocalNickname(String localNickname) {
        this.localNickname = localNickname;
    }

    public void setLocalNicknameFallback(String localNicknameFallback) {
        this.localNicknameFallback = localNicknameFallback;
    }

    public MailingAddress getMailingAddress() {
        return mailingAddress;
    }

    public String getMarker() {
        return marker;
    }

    public String getMaskedAccount() {
        return maskedAccount;
    }

    public void setMaskedAccountNumber(String maskedAccountNumber) {
        this.maskedAccountNumber = maskedAccountNumber;
    }

    public String getMaskedCardSuffix() {
        return maskedCardSuffix;
    }

    public void setMaskedDestinationAccountNumber(String maskedDestinationAccountNumber) {
        this.maskedDestinationAccountNumber = maskedDestinationAccountNumber;
    }

    public void setMaskedPayeeAccountNumber(String maskedPayeeAccountNumber) {
        this.maskedPayeeAccountNumber = maskedPayeeAccountNumber;
    }

    public void setMaxAmount(double maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getMerchantAcquirer() {
        return merchantAcquirer;
    }

    public String getMerchantCategoryCode() {
        return merchantCategoryCode;
    }

    public String getMerchantCurrencyCode() {
        return merchantCurrencyCode;
    }

    public String getMerchantId() {
        return merchantId;
    }

    /**
     * Returns the stored list reference, which is null on any copy rebuilt from a Parcel.
     */
    public List<BillPaymentRequest.InvoiceDetails> getMerchantInvoiceDetails() {
        return merchantInvoiceDetails;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantNumber() {
        return merchantNumber;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageDetail() {
        return messageDetail;
    }

    public String getMinAmountDue() {
        return minAmountDue;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public boolean isMobileTransfer() {
        return mobileTransfer;
    }

    public int getMoneyMovementType() {
        return moneyMovementType;
    }

    /**
     * The ErrorMoreInfo kept here is not written to the Parcel.
     */
    public void setMoreInfo(ErrorResponse.ErrorMoreInfo moreInfo) {
        this.moreInfo = moreInfo;
    }

    public void setNationalId(String nationalId) {
        this.nationalId = nationalId;
    }

    public boolean isNewBiller() {
        return newBiller;
    }

    public boolean isNewPayee() {
        return newPayee;
    }

    public String getNewPayeeDisplayName() {
        return newPayeeDisplayName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNicknameFallback(String nicknameFallback) {
        this.nicknameFallback = nicknameFallback;
    }

    public boolean isNicknameHidden() {
        return nicknameHidden;
    }

    public void setNicknameSecondary(String nicknameSecondary) {
        this.nicknameSecondary = nicknameSecondary;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Also the result of usesAlternateConfig.
     */
    public boolean isObr() {
        return obr;
    }

    public void setOriginalAmount(double originalAmount) {
        this.originalAmount = originalAmount;
    }

    public String getOriginalRate() {
        return originalRate;
    }

    public String getOtherText() {
        return otherText;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public boolean isOverride() {
        return override;
    }

    public boolean isPackAvailable() {
        return packAvailable;
    }

    public String getPackName() {
        return packName;
    }

    public void setPageLimit(int pageLimit) {
        this.pageLimit = pageLimit;
    }

    public void setParsedAmount(double parsedAmount) {
        this.parsedAmount = parsedAmount;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getPayNowActionType() {
        return payNowActionType;
    }

    public void setPayableAmount(double payableAmount) {
        this.payableAmount = payableAmount;
    }

    public PayeeAccount getPayeeAccount() {
        return payeeAccount;
    }

    public void setPayeeAccountLast4(String payeeAccountLast4) {
        this.payeeAccountLast4 = payeeAccountLast4;
    }

    public void setPayeeAccountLastDigits(String payeeAccountLastDigits) {
        this.payeeAccountLastDigits = payeeAccountLastDigits;
    }

    public String getPayeeAccountNickname() {
        return payeeAccountNickname;
    }

    public String getPayeeAccountNumber() {
        return payeeAccountNumber;
    }

    public void setPayeeAccountNumber(String payeeAccountNumber) {
        this.payeeAccountNumber = payeeAccountNumber;
    }

    public void setPayeeAccountSuffix(String payeeAccountSuffix) {
        this.payeeAccountSuffix = payeeAccountSuffix;
    }

    public String getPayeeAccountType() {
        return payeeAccountType;
    }

    /**
     * Null unless setPayeeAddress was called on this instance. hasPayeeAddress gives the same
     * answer as a boolean.
     */
    public PayeeAddress getPayeeAddress() {
        return payeeAddress;
    }

    public String getPayeeAddressText() {
        return payeeAddressText;
    }

    public void setPayeeAddressText(String payeeAddressText) {
        this.payeeAddressText = payeeAddressText;
    }

    public String getPayeeAlias() {
        return payeeAlias;
    }

    public void setPayeeAmount(double payeeAmount) {
        this.payeeAmount = payeeAmount;
    }

    public String getPayeeCategory() {
        return payeeCategory;
    }

    public String getPayeeCode() {
        return payeeCode;
    }

    public String getPayeeCountry() {
        return payeeCountry;
    }

    public String getPayeeCurrency() {
        return payeeCurrency;
    }

    public PayeeDetails getPayeeDetails() {
        return payeeDetails;
    }

    public String getPayeeDisplayName() {
        return payeeDisplayName;
    }

    public String getPayeeId() {
        return payeeId;
    }

    public PayeeInfo getPayeeInfo() {
        return payeeInfo;
    }

    public List<BillPaymentRequest2.InvoiceDetail> getPayeeInvoiceDetails() {
        return payeeInvoiceDetails;
    }

    public void setPayeeLastDigits(String payeeLastDigits) {
        this.payeeLastDigits = payeeLastDigits;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    /**
     * Reads payeeNickName, with a capital N. getPayeeNickname below reads a different field.
     */
    public String getPayeeNickName() {
        return payeeNickName;
    }

    public void setPayeeNickName(String payeeNickName) {
        this.payeeNickName = payeeNickName;
    }

    /**
     * Reads payeeNickname, which is separate from payeeNickName above.
     */
    public String getPayeeNickname() {
        return payeeNickname;
    }

    public void setPayeeNickname(String payeeNickname) {
        this.payeeNickname = payeeNickname;
    }

    public String getPayeeRole() {
        return payeeRole;
    }

    public String getPayeeStatusMessage() {
        return payeeStatusMessage;
    }

    public PayeeSummaryInfo getPayeeSummary() {
        return payeeSummary;
    }

    public boolean isPayeeTransfer() {
        return payeeTransfer;
    }

    public int getPayeeType() {
        return payeeType;
    }

    /**
     * Sets the numeric type directly. The String overload further down parses text into the same
     * field.
     */
    public void setPayeeType(int payeeType) {
        this.payeeType = payeeType;
    }

    public int getPayeeTypeCode() {
        return payeeTypeCode;
    }

    public String getPayerCode() {
        return payerCode;
    }

    public String getPayerType() {
        return payerType;
    }

    public int getPaymentCategory() {
        return paymentCategory;
    }

    /**
     * The int overload. The String overload near the end of the class parses digits into the same
     * field.
     */
    public void setPaymentCategory(int paymentCategory) {
        this.paymentCategory = paymentCategory;
    }

    public String getPaymentCurrency() {
        return paymentCurrency;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public String getPaymentDateOne() {
        return paymentDateOne;
    }

    public String getPaymentDateTwo() {
        return paymentDateTwo;
    }

    public void setPaymentDescription(String paymentDescription) {
        this.paymentDescription = paymentDescription;
    }

    public void setPaymentFee(double paymentFee) {
        this.paymentFee = paymentFee;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getPaymentMethodCode() {
        return paymentMethodCode;
    }

    public int getPaymentMode() {
        return paymentMode;
    }

    /**
     * The int overload. A String argument resolves to the parsing overload instead.
     */
    public void setPaymentMode(int paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getPaymentNetworkLabel() {
        return paymentNetworkLabel;
    }

    public void setPaymentPurpose(String paymentPurpose) {
        this.paymentPurpose = paymentPurpose;
    }

    /**
     * Declared among the methods. It has only a setter and is not written to the Parcel.
     */
    private String paymentDateText;

    public void setPaymentDateText(String paymentDateText) {
        this.paymentDateText = paymentDateText;
    }

    public String getPaymentReference() {
        return paymentReference;
    }

    public String getPaymentRefreshData() {
        return paymentRefreshData;
    }

    public void setPaymentRemarks(String paymentRemarks) {
        this.paymentRemarks = paymentRemarks;
    }

    public String getPaymentRole() {
        return paymentRole;
    }

    public String getPaymentSubType() {
        return paymentSubType;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public int getPaymentTypeCode() {
        return paymentTypeCode;
    }

    public void setPaymentTypeCode(int paymentTypeCode) {
        this.paymentTypeCode = paymentTypeCode;
    }

    public String getPaymentTypeId() {
        return paymentTypeId;
    }

    public void setPostPaidInvoiceDetails(PostPaidInvoiceDetails postPaidInvoiceDetails) {
        this.postPaidInvoiceDetails = postPaidInvoiceDetails;
    }

    public String getPostingStatus() {
        return postingStatus;
    }

    public String getPotReference() {
        return potReference;
    }

    public void setPreprocessed(boolean preprocessed) {
        this.preprocessed = preprocessed;
    }

    public String getPrimaryAccountNumber() {
        return primaryAccountNumber;
    }

    public String getPrimaryDescription() {
        return primaryDescription;
    }

    public String getPrimaryHint() {
        return primaryHint;
    }

    public String getPrimaryRemarks() {
        return primaryRemarks;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductGroupCode() {
        return productGroupCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public String getProxyAccountId() {
        return proxyAccountId;
    }

    public String getProxyAccountIdType() {
        return proxyAccountIdType;
    }

    public void setProxyAccountIdType(String proxyAccountIdType) {
        this.proxyAccountIdType = proxyAccountIdType;
    }

    public ProxyDetails getProxyDetails() {
        return proxyDetails;
    }

    public String getProxyId() {
        return proxyId;
    }

    public void setProxyId(String proxyId) {
        this.proxyId = proxyId;
    }

    public String getProxyIdType() {
        return proxyIdType;
    }

    public void setProxyIdType(String proxyIdType) {
        this.proxyIdType = proxyIdType;
    }

    public void setProxyNickname(String proxyNickname) {
        this.proxyNickname = proxyNickname;
    }

    public String getProxyPaymentType() {
        return proxyPaymentType;
    }

    public void setProxyPaymentType(String proxyPaymentType) {
        this.proxyPaymentType = proxyPaymentType;
    }

    public String getProxyReference() {
        return proxyReference;
    }

    public boolean isProxyTransfer() {
        return proxyTransfer;
    }

    public String getProxyType() {
        return proxyType;
    }

    public void setProxyType(String proxyType) {
        this.proxyType = proxyType;
    }

    public String getProxyTypeCode() {
        return proxyTypeCode;
    }

    public String getProxyValue() {
        return proxyValue;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getPurposeCode() {
        return purposeCode;
    }

    public void setPurposeCode(String purposeCode) {
        this.purposeCode = purposeCode;
    }

    public PurposeDetails getPurposeDetails() {
        return purposeDetails;
    }

    public PurposeOptionInfo getPurposeOption() {
        return purposeOption;
    }

    public String getPurposeText() {
        return purposeText;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getQrId() {
        return qrId;
    }

    public String getQrPaymentType() {
        return qrPaymentType;
    }

    public String getQrProxyType() {
        return qrProxyType;
    }

    /**
     * Accepts null, which writeValue keeps across the Parcel.
     */
    public void setRateAmount(Double rateAmount) {
        this.rateAmount = rateAmount;
    }

    public String getRateBasis() {
        return rateBasis;
    }

    public String getRateText() {
        return rateText;
    }

    public void setRateValue(double rateValue) {
        this.rateValue = rateValue;
    }

    public void setRateVisible(boolean rateVisible) {
        this.rateVisible = rateVisible;
    }

    public boolean isReadyToUseCurrency() {
        return readyToUseCurrency;
    }

    public boolean isRealtimeForced() {
        return realtimeForced;
    }

    public String getReceiverAccountId() {
        return receiverAccountId;
    }

    public double getReceiverAmount() {
        return receiverAmount;
    }

    public void setReceiverAmount(double receiverAmount) {
        this.receiverAmount = receiverAmount;
    }

    public void setReceivingAmount(double receivingAmount) {
        this.receivingAmount = receivingAmount;
    }

    public RecipientInfo getRecipient() {
        return recipient;
    }

    public String getRecipientAccount() {
        return recipientAccount;
    }

    public String getRecipientCountry() {
        return recipientCountry;
    }

    public String getRecipientCountryCode() {
        return recipientCountryCode;
    }

    public String getRecipientDetailLine1() {
        return recipientDetailLine1;
    }

    public String getRecipientDetailLine2() {
        return recipientDetailLine2;
    }

    public String getRecipientInfo() {
        return recipientInfo;
    }

    public String getRecipientInstitutionType() {
        return recipientInstitutionType;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public RecipientProxyInfo getRecipientProxy() {
        return recipientProxy;
    }

    public String getRecipientReference() {
        return recipientReference;
    }

    public void setRecipientReference(String recipientReference) {
        this.recipientReference = recipientReference;
    }

    public void setRecipientResidencyStatus(String recipientResidencyStatus) {
        this.recipientResidencyStatus = recipientResidencyStatus;
    }

    public boolean isRecurring() {
        return recurring;
    }

    public String getRedPacketMessage() {
        return redPacketMessage;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getReference1() {
        return reference1;
    }

    public void setReference1(String reference1) {
        this.reference1 = reference1;
    }

    public String getReference2() {
        return reference2;
    }

    public void setReference2(String reference2) {
        this.reference2 = reference2;
    }

    public String getReferenceCode() {
        return referenceCode;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public String getReferenceNumber1() {
        return referenceNumber1;
    }

    public String getReferenceNumber2() {
        return referenceNumber2;
    }

    /**
     * Returns the structured refresh data, which is separate from the paymentRefreshData string.
     */
    public PaymentRefreshData getRefreshData() {
        return refreshData;
    }

    /**
     * Stores the Serializable holder that writeToParcel serializes.
     */
    public void setRefreshData(PaymentRefreshData refreshData) {
        this.refreshData = refreshData;
    }

    public void setRefreshInput(boolean refreshInput) {
        this.refreshInput = refreshInput;
    }

    public boolean isRegisteredFlow() {
        return registeredFlow;
    }

    public String getRejectionReason() {
        return rejectionReason;
    }

    public String getRemainingBalance() {
        return remainingBalance;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRemarks4() {
        return remarks4;
    }

    public String getResidencyStatus() {
        return residencyStatus;
    }

    public void setResidencyStatus(String residencyStatus) {
        this.residencyStatus = residencyStatus;
    }

    public void setResidencyValue(String residencyValue) {
        this.residencyValue = residencyValue;
    }

    public boolean isResidentTransfer() {
        return residentTransfer;
    }

    public boolean isRightIconHidden() {
        return rightIconHidden;
    }

    public RouteDetail getRouteDetail() {
        return routeDetail;
    }

    public String getRoutingCode() {
        return routingCode;
    }

    public String getRoutingNumber() {
        return routingNumber;
    }

    public String getRuleType() {
        return ruleType;
    }

    public String getRunningBalance() {
        return runningBalance;
    }

    public boolean isSavedFavouritePayee() {
        return savedFavouritePayee;
    }

    /**
     * Returns the same field as isSavedPayee.
     */
    public boolean getSavedPayee() {
        return savedPayee;
    }

    /**
     * Returns savedPayee, not savedFavouritePayee.
     */
    public boolean isSavedPayee() {
        return savedPayee;
    }

    public String getScheduleFlag() {
        return scheduleFlag;
    }

    public boolean isScheduled() {
        return scheduled;
    }

    public void setScheduled(boolean scheduled) {
        this.scheduled = scheduled;
    }

    public boolean isSecondaryAccount() {
        return secondaryAccount;
    }

    public String getSecondaryAccountNumber() {
        return secondaryAccountNumber;
    }

    public String getSecondaryAmount() {
        return secondaryAmount;
    }

    public String getSecondaryCurrency() {
        return secondaryCurrency;
    }

    public String getSecondaryDescription() {
        return secondaryDescription;
    }

    public String getSecondaryHint() {
        return secondaryHint;
    }

    public String getSecondaryReference() {
        return secondaryReference;
    }

    public String getSecondaryRemarks() {
        return secondaryRemarks;
    }

    public void setSelectedAmount(String selectedAmount) {
        this.selectedAmount = selectedAmount;
    }

    public SelectedBillerInfo getSelectedBiller() {
        return selectedBiller;
    }

    public String getSelectedOption() {
        return selectedOption;
    }

    public String getSenderAccountId() {
        return senderAccountId;
    }

    public void setSenderAccountId(String senderAccountId) {
        this.senderAccountId = senderAccountId;
    }

    public void setSenderAccountName(String senderAccountName) {
        this.senderAccountName = senderAccountName;
    }

    public void setSenderAccountNumber(String senderAccountNumber) {
        this.senderAccountNumber = senderAccountNumber;
    }

    public double getSenderAmount() {
        return senderAmount;
    }

    public void setSenderAmount(double senderAmount) {
        this.senderAmount = senderAmount;
    }

    public void setSenderCurrencyCode(String senderCurrencyCode) {
        this.senderCurrencyCode = senderCurrencyCode;
    }

    public void setSenderDisplayName(String senderDisplayName) {
        this.senderDisplayName = senderDisplayName;
    }

    public void setSenderFullNumber(String senderFullNumber) {
        this.senderFullNumber = senderFullNumber;
    }

    public void setSenderHeader(String senderHeader) {
        this.senderHeader = senderHeader;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSenderProductName(String senderProductName) {
        this.senderProductName = senderProductName;
    }

    public void setServiceCharge(double serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    /**
     * fxRateReference has only this setter. Its value is parceled right after the NFX keys.
     */
    public void setFxRateReference(String fxRateReference) {
        this.fxRateReference = fxRateReference;
    }

    /**
     * Stores the credit side text. It is parceled just before debitSummary.
     */
    public void setCreditSummary(String creditSummary) {
        this.creditSummary = creditSummary;
    }

    public void setDebitSummary(String debitSummary) {
        this.debitSummary = debitSummary;
    }

    public void setSignSuccessful(boolean signSuccessful) {
        this.signSuccessful = signSuccessful;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    public AccountData getSourceAccount() {
        return sourceAccount;
    }

    public void setSourceAccountBalance(double sourceAccountBalance) {
        this.sourceAccountBalance = sourceAccountBalance;
    }

    public String getSourceAccountCategory() {
        return sourceAccountCategory;
    }

    public void setSourceAccountCategory(String sourceAccountCategory) {
        this.sourceAccountCategory = sourceAccountCategory;
    }

    public String getSourceAccountCode() {
        return sourceAccountCode;
    }

    public String getSourceAccountCurrency() {
        return sourceAccountCurrency;
    }

    public void setSourceAccountDescription(String sourceAccountDescription) {
        this.sourceAccountDescription = sourceAccountDescription;
    }

    public void setSourceAccountDisplay(String sourceAccountDisplay) {
        this.sourceAccountDisplay = sourceAccountDisplay;
    }

    public void setSourceAccountDisplayId(String sourceAccountDisplayId) {
        this.sourceAccountDisplayId = sourceAccountDisplayId;
    }

    public void setSourceAccountDisplayName(String sourceAccountDisplayName) {
        this.sourceAccountDisplayName = sourceAccountDisplayName;
    }

    public void setSourceAccountDisplayNumber(String sourceAccountDisplayNumber) {
        this.sourceAccountDisplayNumber = sourceAccountDisplayNumber;
    }

    public void setSourceAccountFullNumber(String sourceAccountFullNumber) {
        this.sourceAccountFullNumber = sourceAccountFullNumber;
    }

    public void setSourceAccountHeader(String sourceAccountHeader) {
        this.sourceAccountHeader = sourceAccountHeader;
    }

    public String getSourceAccountId() {
        return sourceAccountId;
    }

    public void setSourceAccountId(String sourceAccountId) {
        this.sourceAccountId = sourceAccountId;
    }

    public String getSourceAccountInfo() {
        return sourceAccountInfo;
    }

    public String getSourceAccountKey() {
        return sourceAccountKey;
    }

    public void setSourceAccountLabel(String sourceAccountLabel) {
        this.sourceAccountLabel = sourceAccountLabel;
    }

    public String getSourceAccountName() {
        return sourceAccountName;
    }

    public void setSourceAccountName(String sourceAccountName) {
        this.sourceAccountName = sourceAccountName;
    }

    public void setSourceAccountNickName(String sourceAccountNickName) {
        this.sourceAccountNickName = sourceAccountNickName;
    }

    /**
     * Reads sourceAccountNickname, the same field hasSourceAccountNickname tests.
     * sourceAccountNickName is separate.
     */
    public String getSourceAccountNickname() {
        return sourceAccountNickname;
    }

    public void setSourceAccountNickname(String sourceAccountNickname) {
        this.sourceAccountNickname = sourceAccountNickname;
    }

    public String getSourceAccountNumber() {
        return sourceAccountNumber;
    }

    public void setSourceAccountNumber(String sourceAccountNumber) {
        this.sourceAccountNumber = sourceAccountNumber;
    }

    public String getSourceAccountSubType() {
        return sourceAccountSubType;
    }

    public void setSourceAccountTitle(String sourceAccountTitle) {
        this.sourceAccountTitle = sourceAccountTitle;
    }

    public String getSourceAccountType() {
        return sourceAccountType;
    }

    public void setSourceAccountUuid(String sourceAccountUuid) {
        this.sourceAccountUuid = sourceAccountUuid;
    }

    public double getSourceAmount() {
        return sourceAmount;
    }

    public void setSourceAmount(double sourceAmount) {
        this.sourceAmount = sourceAmount;
    }

    public String getSourceAmountCurrency() {
        return sourceAmountCurrency;
    }

    public void setSourceAmountDisplay(String sourceAmountDisplay) {
        this.sourceAmountDisplay = sourceAmountDisplay;
    }

    public void setSourceAvailableBalance(String sourceAvailableBalance) {
        this.sourceAvailableBalance = sourceAvailableBalance;
    }

    public void setSourceBalance(double sourceBalance) {
        this.sourceBalance = sourceBalance;
    }

    public void setSourceCloakedAccountNo(String sourceCloakedAccountNo) {
        this.sourceCloakedAccountNo = sourceCloakedAccountNo;
    }

    public String getSourceCountry() {
        return sourceCountry;
    }

    public String getSourceCurrency() {
        return sourceCurrency;
    }

    public void setSourceCurrency(String sourceCurrency) {
        this.sourceCurrency = sourceCurrency;
    }

    public String getSourceCurrencyCode() {
        return sourceCurrencyCode;
    }

    public void setSourceCurrencyCode(String sourceCurrencyCode) {
        this.sourceCurrencyCode = sourceCurrencyCode;
    }

    public void setSourceDisplayAccountNumber(String sourceDisplayAccountNumber) {
        this.sourceDisplayAccountNumber = sourceDisplayAccountNumber;
    }

    public void setSourceDisplayId(String sourceDisplayId) {
        this.sourceDisplayId = sourceDisplayId;
    }

    public void setSourceDisplayName(String sourceDisplayName) {
        this.sourceDisplayName = sourceDisplayName;
    }

    public String getSourceDisplayNumber() {
        return sourceDisplayNumber;
    }

    public void setSourceDisplayNumber(String sourceDisplayNumber) {
        this.sourceDisplayNumber = sourceDisplayNumber;
    }

    public String getSourcePaymentType() {
        return sourcePaymentType;
    }

    public String getSourceProductCode() {
        return sourceProductCode;
    }

    public String getSourceProductName() {
        return sourceProductName;
    }

    public void setSourceProductName(String sourceProductName) {
        this.sourceProductName = sourceProductName;
    }

    public void setSourceProductType(String sourceProductType) {
        this.sourceProductType = sourceProductType;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getSubTransactionType() {
        return subTransactionType;
    }

    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
    }

    public String getTargetAccountCode() {
        return targetAccountCode;
    }

    public String getTargetAccountInfo() {
        return targetAccountInfo;
    }

    public String getTargetAmount() {
        return targetAmount;
    }

    public String getTargetCountry() {
        return targetCountry;
    }

    public String getTargetCurrency() {
        return targetCurrency;
    }

    public String getTargetType() {
        return targetType;
    }

    public String getTertiaryDescription() {
        return tertiaryDescription;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getTncDisplay() {
        return tncDisplay;
    }

    public String getToAccountId() {
        return toAccountId;
    }

    public String getToAccountProductName() {
        return toAccountProductName;
    }

    public String getToAccountType() {
        return toAccountType;
    }

    public String getToAmount() {
        return toAmount;
    }

    public String getToCurrency() {
        return toCurrency;
    }

    public void setToForeignAccount(boolean toForeignAccount) {
        this.toForeignAccount = toForeignAccount;
    }

    public String getTodayDate() {
        return todayDate;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public String getTransactionCurrency() {
        return transactionCurrency;
    }

    public void setTransactionDescription(String transactionDescription) {
        this.transactionDescription = transactionDescription;
    }

    public void setTransactionFee(double transactionFee) {
        this.transactionFee = transactionFee;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTransactionPurpose(String transactionPurpose) {
        this.transactionPurpose = transactionPurpose;
    }

    public String getTransactionRef() {
        return transactionRef;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public void setTransactionTimestamp(String transactionTimestamp) {
        this.transactionTimestamp = transactionTimestamp;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public boolean isTransferAllowed() {
        return transferAllowed;
    }

    public double getTransferAmount() {
        return transferAmount;
    }

    public void setTransferAmount(double transferAmount) {
        this.transferAmount = transferAmount;
    }

    public void setTransferCaseType(int transferCaseType) {
        this.transferCaseType = transferCaseType;
    }

    public void setTransferChannel(String transferChannel) {
        this.transferChannel = transferChannel;
    }

    public String getTransferCurrency() {
        return transferCurrency;
    }

    public String getTransferCurrencyCode() {
        return transferCurrencyCode;
    }

    public String getTransferCurrencyIndicator() {
        return transferCurrencyIndicator;
    }

    public void setTransferCurrencyIndicator(String transferCurrencyIndicator) {
        this.transferCurrencyIndicator = transferCurrencyIndicator;
    }

    public void setTransferCurrencyType(String transferCurrencyType) {
        this.transferCurrencyType = transferCurrencyType;
    }

    public String getTransferDate() {
        return transferDate;
    }

    public void setTransferDate(String transferDate) {
        this.transferDate = transferDate;
    }

    public String getTransferDirection() {
        return transferDirection;
    }

    public void setTransferFee(double transferFee) {
        this.transferFee = transferFee;
    }

    public String getTransferFlow() {
        return transferFlow;
    }

    public void setTransferLabel(String transferLabel) {
        this.transferLabel = transferLabel;
    }

    public double getTransferLimit() {
        return transferLimit;
    }

    public String getTransferMode() {
        return transferMode;
    }

    public void setTransferPurpose(String transferPurpose) {
        this.transferPurpose = transferPurpose;
    }

    public String getTransferReference() {
        return transferReference;
    }

    public String getTransferSubType() {
        return transferSubType;
    }

    public int getTransferType() {
        return transferType;
    }

    /**
     * The int overload. A String argument resolves to the other overload, which writes
     * transferTypeName instead of this field.
     */
    public void setTransferType(int transferType) {
        this.transferType = transferType;
    }

    public String getTransferTypeId() {
        return transferTypeId;
    }

    /**
     * Assigns the same field as setTransferType(String).
     */
    public void setTransferTypeName(String transferTypeName) {
        this.transferTypeName = transferTypeName;
    }

    public void setUnpaidBillReason(String unpaidBillReason) {
        this.unpaidBillReason = unpaidBillReason;
    }

    public String getUpdatedBillReferenceNumber() {
        return updatedBillReferenceNumber;
    }

    public boolean isUrgent() {
        return urgent;
    }

    public boolean isUserEdited() {
        return userEdited;
    }

    public void setValueText(String valueText) {
        this.valueText = valueText;
    }

    public String getWarning() {
        return warning;
    }

    public void setWarningKey(String warningKey) {
        this.warningKey = warningKey;
    }

    /**
     * Returns the value stored by setWindowPeriod.
     */
    public String getWindowPeriodCurrent() {
        return windowPeriodCurrent;
    }

    /**
     * Reads windowPeriodVisible, whereas setWindowsPeriodVisible writes windowsPeriodVisible.
     */
    public boolean isWindowPeriodVisible() {
        return windowPeriodVisible;
    }

    /**
     * Writes windowsPeriodVisible, with an s. isWindowPeriodVisible reads a different field.
     */
    public void setWindowsPeriodVisible(boolean windowsPeriodVisible) {
        this.windowsPeriodVisible = windowsPeriodVisible;
    }

    public void setWorldLinkTransfer(boolean worldLinkTransfer) {
        this.worldLinkTransfer = worldLinkTransfer;
    }




    /**
     * The stored text is not written to the Parcel.
     */
    public void setAvailableBalanceDisplay(String availableBalanceDisplay) {
        this.availableBalanceDisplay = availableBalanceDisplay;
    }

    public void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    /**
     * The stored alias is not written to the Parcel.
     */
    public void setRuleAlias(String ruleAlias) {
        this.ruleAlias = ruleAlias;
    }

    public void setTransactionCurrency(String transactionCurrency) {
        this.transactionCurrency = transactionCurrency;
    }




    public String getAccountCategory() {
        return accountCategory;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setActivationDate(String activationDate) {
        this.activationDate = activationDate;
    }

    public void setActivationTime(String activationTime) {
        this.activationTime = activationTime;
    }

    public void setAdditionalBillReferenceNumber(String additionalBillReferenceNumber) {
        this.additionalBillReferenceNumber = additionalBillReferenceNumber;
    }

    public void setAdditionalFields(String additionalFields) {
        this.additionalFields = additionalFields;
    }

    public void setAdhoc(boolean adhoc) {
        this.adhoc = adhoc;
    }

    public void setAdhocPayee(boolean adhocPayee) {
        this.adhocPayee = adhocPayee;
    }

    /**
     * Kept in memory only; writeToParcel does not write adhocPayeeDetails.
     */
    public void setAdhocPayeeDetails(PayEnterAmountDestinationAccountData.AdhocPayeeDetails adhocPayeeDetails) {
        this.adhocPayeeDetails = adhocPayeeDetails;
    }

    public String getAlternateDisplayName() {
        return alternateDisplayName;
    }

    public String getAlternateIdentifier() {
        return alternateIdentifier;
    }

    public String getAlternateName() {
        return alternateName;
    }

    public void setBankAddressLine1(String bankAddressLine1) {
        this.bankAddressLine1 = bankAddressLine1;
    }

    public void setBankAddressLine2(String bankAddressLine2) {
        this.bankAddressLine2 = bankAddressLine2;
    }

    public void setBankAddressLine3(String bankAddressLine3) {
        this.bankAddressLine3 = bankAddressLine3;
    }

    public void setBankCity(String bankCity) {
        this.bankCity = bankCity;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    /**
     * Stores the given holder reference directly. The overload below builds a new holder from the
     * destination's bank data instead.
     */
    public void setBankDetails(BankDetails bankDetails) {
        this.bankDetails = bankDetails;
    }

    /** The destination's bank code and name, copied into this class's own holder. */
    public void setBankDetails(PayEnterAmountDestinationAccountData.BankDetails destinationBankDetails) {
        // Stays null when the destination has no bank details, which clears any holder stored
        // earlier.
        BankDetails details = null;
        // With a null argument this block is skipped, so bankDetails becomes null.
        if (destinationBankDetails != null) {
            details = new BankDetails();
            // The enclosing class can assign BankDetails' private fields directly, because Java
            // allows an outer class to access the private members of its nested classes.
            details.bankCode = destinationBankDetails.getBankCode();
            details.bankName = destinationBankDetails.getBankName();
        }
        // Replaces any previous holder. A fresh BankDetails is built on every non-null call, so it
        // never shares state with the destination object.
        this.bankDetails = details;
    }

    /**
     * Declared here but parceled last, after debitSummary, on both the read and write sides.
     */
    private double exchangeAmount;

    public double getExchangeAmount() {
        return exchangeAmount;
    }

    public void setExchangeAmount(double exchangeAmount) {
        this.exchangeAmount = exchangeAmount;
    }

    public void setBankPostalCode(String bankPostalCode) {
        this.bankPostalCode = bankPostalCode;
    }

    public String getBeneficiary() {
        return beneficiary;
    }

    public void setBeneficiaryBankCode(String beneficiaryBankCode) {
        this.beneficiaryBankCode = beneficiaryBankCode;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public void setBillReferenceNumberDisplay(String billReferenceNumberDisplay) {
        this.billReferenceNumberDisplay = billReferenceNumberDisplay;
    }

    public void setBillReferenceNumberRaw(String billReferenceNumberRaw) {
        this.billReferenceNumberRaw = billReferenceNumberRaw;
    }

    public void setBillerCategory(String billerCategory) {
        this.billerCategory = billerCategory;
    }

    public void setBillerPayment(boolean billerPayment) {
        this.billerPayment = billerPayment;
    }

    public void setBillerShortName(String billerShortName) {
        this.billerShortName = billerShortName;
    }

    public void setBillerType(String billerType) {
        this.billerType = billerType;
    }

    public double getConvertedAmount() {
        // Returns the value stored by setConvertedAmount, or 0.0.
        return convertedAmount;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCreditCard(boolean creditCard) {
        this.creditCard = creditCard;
    }

    public void setCreditCardDetails(String creditCardDetails) {
        this.creditCardDetails = creditCardDetails;
    }

    public void setCreditCardPayment(boolean creditCardPayment) {
        this.creditCardPayment = creditCardPayment;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerResidency() {
        return customerResidency;
    }

    public void setDestinationAccountCategory(String destinationAccountCategory) {
        this.destinationAccountCategory = destinationAccountCategory;
    }

    public void setDestinationAccountId(String destinationAccountId) {
        this.destinationAccountId = destinationAccountId;
    }

    public void setDestinationAccountNickName(String destinationAccountNickName) {
        this.destinationAccountNickName = destinationAccountNickName;
    }

    public void setDestinationAccountNickname(String destinationAccountNickname) {
        this.destinationAccountNickname = destinationAccountNickname;
    }

    public void setDestinationAccountStatus(String destinationAccountStatus) {
        this.destinationAccountStatus = destinationAccountStatus;
    }

    public void setDestinationAccountType(String destinationAccountType) {
        this.destinationAccountType = destinationAccountType;
    }

    public void setDestinationBankCode(String destinationBankCode) {
        this.destinationBankCode = destinationBankCode;
    }

    public void setDestinationBankName(String destinationBankName) {
        this.destinationBankName = destinationBankName;
    }

    public void setDestinationCardType(String destinationCardType) {
        this.destinationCardType = destinationCardType;
    }

    public void setDestinationCategory(String destinationCategory) {
        this.destinationCategory = destinationCategory;
    }

    public void setDestinationCountryCode(String destinationCountryCode) {
        this.destinationCountryCode = destinationCountryCode;
    }

    public void setDestinationDisplayId(String destinationDisplayId) {
        this.destinationDisplayId = destinationDisplayId;
    }

    public void setDestinationDisplayName(String destinationDisplayName) {
        this.destinationDisplayName = destinationDisplayName;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public void setDestinationNickName(String destinationNickName) {
        this.destinationNickName = destinationNickName;
    }

    public void setDestinationPayeeId(String destinationPayeeId) {
        this.destinationPayeeId = destinationPayeeId;
    }

    public void setDestinationProductCode(String destinationProductCode) {
        this.destinationProductCode = destinationProductCode;
    }

    public void setDestinationProductName(String destinationProductName) {
        this.destinationProductName = destinationProductName;
    }

    public void setDestinationReference(String destinationReference) {
        this.destinationReference = destinationReference;
    }

    public void setDestinationType(String destinationType) {
        this.destinationType = destinationType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEWalletId() {
        return eWalletId;
    }

    /**
     * errorInfo has no setter here and is not restored from a Parcel.
     */
    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    public void setExternalPayee(boolean externalPayee) {
        this.externalPayee = externalPayee;
    }

    public String getFeeText() {
        return feeText;
    }

    public void setFeeText(String feeText) {
        this.feeText = feeText;
    }

    public void setTotalAmountText(String totalAmountText) {
        this.totalAmountText = totalAmountText;
    }

    public void setBillAmountText(String billAmountText) {
        this.billAmountText = billAmountText;
    }

    public String getFirstRowText() {
        return firstRowText;
    }

    public String getFourthIdentifier() {
        return fourthIdentifier;
    }

    public void setFraudAlertExempt(boolean fraudAlertExempt) {
        this.fraudAlertExempt = fraudAlertExempt;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getInverseExchangeRate() {
        return inverseExchangeRate;
    }

    public void setLinkedProduct(String linkedProduct) {
        this.linkedProduct = linkedProduct;
    }

    public String getLoanType() {
        return loanType;
    }

    public void setMerchantCategoryCode(String merchantCategoryCode) {
        this.merchantCategoryCode = merchantCategoryCode;
    }

    public void setMerchantLocation(String merchantLocation) {
        this.merchantLocation = merchantLocation;
    }

    public boolean isMessageProvided() {
        return messageProvided;
    }

    public boolean isMessageRequired() {
        return messageRequired;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNationalId() {
        return nationalId;
    }

    public void setPayeeAccountId(String payeeAccountId) {
        this.payeeAccountId = payeeAccountId;
    }

    public void setPayeeAccountType(String payeeAccountType) {
        this.payeeAccountType = payeeAccountType;
    }

    /**
     * The stored holder is what hasPayeeAddress tests for null.
     */
    public void setPayeeAddress(PayeeAddress payeeAddress) {
        this.payeeAddress = payeeAddress;
    }

    public void setPayeeBank(String payeeBank) {
        this.payeeBank = payeeBank;
    }

    public void setPayeeBankCode(String payeeBankCode) {
        this.payeeBankCode = payeeBankCode;
    }

    public void setPayeeBankName(String payeeBankName) {
        this.payeeBankName = payeeBankName;
    }

    public void setPayeeCategory(String payeeCategory) {
        this.payeeCategory = payeeCategory;
    }

    public void setPayeeCity(String payeeCity) {
        this.payeeCity = payeeCity;
    }

    public void setPayeeCountry(String payeeCountry) {
        this.payeeCountry = payeeCountry;
    }

    public void setPayeeCountryCode(String payeeCountryCode) {
        this.payeeCountryCode = payeeCountryCode;
    }

    public void setPayeeCurrency(String payeeCurrency) {
        this.payeeCurrency = payeeCurrency;
    }

    public void setPayeeCurrencyCode(String payeeCurrencyCode) {
        this.payeeCurrencyCode = payeeCurrencyCode;
    }

    public void setPayeeDescription(String payeeDescription) {
        this.payeeDescription = payeeDescription;
    }

    public void setPayeeDisplayName(String payeeDisplayName) {
        this.payeeDisplayName = payeeDisplayName;
    }

    public void setPayeeEmail(String payeeEmail) {
        this.payeeEmail = payeeEmail;
    }

    public void setPayeeFullAccountNumber(String payeeFullAccountNumber) {
        this.payeeFullAccountNumber = payeeFullAccountNumber;
    }

    public void setPayeeId(String payeeId) {
        this.payeeId = payeeId;
    }

    public void setPayeeIdNumber(String payeeIdNumber) {
        this.payeeIdNumber = payeeIdNumber;
    }

    public void setPayeeIdType(String payeeIdType) {
        this.payeeIdType = payeeIdType;
    }

    public void setPayeeLegalName(String payeeLegalName) {
        this.payeeLegalName = payeeLegalName;
    }

    public void setPayeeMerchantCode(String payeeMerchantCode) {
        this.payeeMerchantCode = payeeMerchantCode;
    }

    public void setPayeeMobile(String payeeMobile) {
        this.payeeMobile = payeeMobile;
    }

    public void setPayeeProxyType(String payeeProxyType) {
        this.payeeProxyType = payeeProxyType;
    }

    public void setPayeeReference(String payeeReference) {
        this.payeeReference = payeeReference;
    }

    public void setPayeeReferenceId(String payeeReferenceId) {
        this.payeeReferenceId = payeeReferenceId;
    }

    public void setPayeeSource(String payeeSource) {
        this.payeeSource = payeeSource;
    }

    public void setPayeeStatus(String payeeStatus) {
        this.payeeStatus = payeeStatus;
    }

    public void setPayeeSwiftCode(String payeeSwiftCode) {
        this.payeeSwiftCode = payeeSwiftCode;
    }

    public void setPayeeVerified(boolean payeeVerified) {
        this.payeeVerified = payeeVerified;
    }

    public void setPaymentPriority(String paymentPriority) {
        this.paymentPriority = paymentPriority;
    }

    /**
     * Reads pdfDisabled, which is parceled as one byte near prepaid.
     */
    public boolean isPdfDisabled() {
        return pdfDisabled;
    }

    public boolean isPrepaid() {
        return prepaid;
    }

    public String getPrimaryLabel() {
        return primaryLabel;
    }

    public void setPrimaryReference(String primaryReference) {
        this.primaryReference = primaryReference;
    }

    public void setProxyValue(String proxyValue) {
        this.proxyValue = proxyValue;
    }

    public void setQrCodeId(String qrCodeId) {
        this.qrCodeId = qrCodeId;
    }

    public void setQrId(String qrId) {
        this.qrId = qrId;
    }

    public void setQrPayload(String qrPayload) {
        this.qrPayload = qrPayload;
    }

    public void setQrString(String qrString) {
        this.qrString = qrString;
    }

    public void setQrType(String qrType) {
        this.qrType = qrType;
    }

    public String getReasonOfPayment() {
        return reasonOfPayment;
    }

    public void setRecipientBank(String recipientBank) {
        this.recipientBank = recipientBank;
    }

    public void setRecipientCurrency(String recipientCurrency) {
        this.recipientCurrency = recipientCurrency;
    }

    public String getRecipientIdLabel() {
        return recipientIdLabel;
    }

    public String getRecipientIdValue() {
        return recipientIdValue;
    }

    public void setRecipientNumber(String recipientNumber) {
        this.recipientNumber = recipientNumber;
    }

    public void setRecipientProductType(String recipientProductType) {
        this.recipientProductType = recipientProductType;
    }

    public void setReferenceNumber1(String referenceNumber1) {
        this.referenceNumber1 = referenceNumber1;
    }

    public void setReferenceNumber2(String referenceNumber2) {
        this.referenceNumber2 = referenceNumber2;
    }

    public void setRegisteredFlag(boolean registeredFlag) {
        this.registeredFlag = registeredFlag;
    }

    public void setRoutingCode(String routingCode) {
        this.routingCode = routingCode;
    }

    public void setRoutingMethod(String routingMethod) {
        this.routingMethod = routingMethod;
    }

    public void setSavedAccount(boolean savedAccount) {
        this.savedAccount = savedAccount;
    }

    public String getSecondRowText() {
        return secondRowText;
    }

    public void setSecondaryPayment(boolean secondaryPayment) {
        this.secondaryPayment = secondaryPayment;
    }

    public void setSecondaryReference(String secondaryReference) {
        this.secondaryReference = secondaryReference;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setShowApprovalCode(boolean showApprovalCode) {
        this.showApprovalCode = showApprovalCode;
    }

    public void setShowBillReferenceNumber(boolean showBillReferenceNumber) {
        this.showBillReferenceNumber = showBillReferenceNumber;
    }

    public void setShowCustomerNumber(boolean showCustomerNumber) {
        this.showCustomerNumber = showCustomerNumber;
    }

    public void setShowDueDate(boolean showDueDate) {
        this.showDueDate = showDueDate;
    }

    public void setShowInstallmentNumber(boolean showInstallmentNumber) {
        this.showInstallmentNumber = showInstallmentNumber;
    }

    public void setShowWindowPeriod(boolean showWindowPeriod) {
        this.showWindowPeriod = showWindowPeriod;
    }

    public void setSourceAccountStatus(String sourceAccountStatus) {
        this.sourceAccountStatus = sourceAccountStatus;
    }

    public void setSourceAccountSubType(String sourceAccountSubType) {
        this.sourceAccountSubType = sourceAccountSubType;
    }

    public void setSourceAccountType(String sourceAccountType) {
        this.sourceAccountType = sourceAccountType;
    }

    public void setSourceBalanceCurrency(String sourceBalanceCurrency) {
        this.sourceBalanceCurrency = sourceBalanceCurrency;
    }

    public void setSourceBranchCode(String sourceBranchCode) {
        this.sourceBranchCode = sourceBranchCode;
    }

    public void setSourceProductCode(String sourceProductCode) {
        this.sourceProductCode = sourceProductCode;
    }

    public void setSwiftCode(String swiftCode) {
        this.swiftCode = swiftCode;
    }

    public void setTargetCurrency(String targetCurrency) {
        this.targetCurrency = targetCurrency;
    }

    public String getThirdIdentifier() {
        return thirdIdentifier;
    }

    public String getThirdRowText() {
        return thirdRowText;
    }

    public void setTipAmount(String tipAmount) {
        this.tipAmount = tipAmount;
    }

    public String getTrackingCategory() {
        return trackingCategory;
    }

    public String getTransactionReference() {
        return transactionReference;
    }

    public void setTransactionReference(String transactionReference) {
        this.transactionReference = transactionReference;
    }

    public void setTransferMode(String transferMode) {
        this.transferMode = transferMode;
    }

    public void setTransferSubType(String transferSubType) {
        this.transferSubType = transferSubType;
    }

    public void setVerificationStatus(String verificationStatus) {
        this.verificationStatus = verificationStatus;
    }

    public void setVpaProxy(String vpaProxy) {
        this.vpaProxy = vpaProxy;
    }

    public void setVpaReference(String vpaReference) {
        this.vpaReference = vpaReference;
    }



    public void setBillerLogo(String billerLogo) {
        this.billerLogo = billerLogo;
    }

    public void setBillerReferenceFormat(String billerReferenceFormat) {
        this.billerReferenceFormat = billerReferenceFormat;
    }

    public void setBillerReferenceLabel(String billerReferenceLabel) {
        this.billerReferenceLabel = billerReferenceLabel;
    }

    public void setProxyDisplayValue(String proxyDisplayValue) {
        this.proxyDisplayValue = proxyDisplayValue;
    }

    /**
     * Wraps a list of ErrorResponse provider errors behind a getter. It implements neither
     * Parcelable nor Serializable.
     */
    public static class ErrorInfo {
        private List<ErrorResponse.ErrorMoreInfo.ProviderError> providerErrors;

        public List<ErrorResponse.ErrorMoreInfo.ProviderError> getProviderErrors() {
            return providerErrors;
        }
    }

    /**
     * Filled by the destination overload of setBankDetails, which sets these two private fields
     * from the enclosing class.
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
     * beneficiaryCode has only a getter, while the other four fields have only setters. The class
     * is not Parcelable or Serializable.
     */
    public static class BeneficiaryDetails {
        private String beneficiaryCode;
        private String countryPurpose;
        private String residencyCountry;
        private String sourceCurrency;
        private String transferType;

        public String getBeneficiaryCode() {
            return beneficiaryCode;
        }

        public void setCountryPurpose(String countryPurpose) {
            this.countryPurpose = countryPurpose;
        }

        public void setResidencyCountry(String residencyCountry) {
            this.residencyCountry = residencyCountry;
        }

        public void setSourceCurrency(String sourceCurrency) {
            this.sourceCurrency = sourceCurrency;
        }

        public void setTransferType(String transferType) {
            this.transferType = transferType;
        }
    }

    /**
     * Holds one bill reference number, kept apart from the outer class's several bill reference
     * strings.
     */
    public static class BillReferenceData {
        private String billReferenceNumber;

        public String getBillReferenceNumber() {
            return billReferenceNumber;
        }
    }

    /**
     * Holds a code and an id behind getters. It is a separate type from
     * PayEnterAmountDestinationAccountData.BillerDetail.
     */
    public static class BillerDetails {
        private String code;
        private String id;

        public String getCode() {
            return code;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * Holds one card number string behind a getter.
     */
    public static class CardInfo {
        private String number;

        public String getNumber() {
            return number;
        }
    }

    /**
     * Holds a card name and number behind getters.
     */
    public static class CardDetails {
        private String cardName;
        private String cardNumber;

        public String getCardName() {
            return cardName;
        }

        public String getCardNumber() {
            return cardNumber;
        }
    }



    /**
     * Its feeAmount is text, unlike the outer class's double feeAmount; the two are separate.
     */
    public static class FeeDetail {
        private String feeAmount;

        public String getFeeAmount() {
            return feeAmount;
        }
    }

    /**
     * A structured form of the invoice identifier. The outer class also holds the type and value
     * as separate parceled strings.
     */
    public static class InvoiceIdentifierInfo {
        private String identifierType;
        private String identifierValue;

        public String getIdentifierType() {
            return identifierType;
        }

        public String getIdentifierValue() {
            return identifierValue;
        }
    }

    /**
     * Three address lines behind getters. The holder is not parceled.
     */
    public static class MailingAddress {
        private String line1;
        private String line2;
        private String line3;

        public String getLine1() {
            return line1;
        }

        public String getLine2() {
            return line2;
        }

        public String getLine3() {
            return line3;
        }
    }

    /**
     * A payee account id and number, separate from the outer payeeAccountId and payeeAccountNumber
     * fields.
     */
    public static class PayeeAccount {
        private String accountId;
        private String accountNumber;

        public String getAccountId() {
            return accountId;
        }

        public String getAccountNumber() {
            return accountNumber;
        }
    }

    /**
     * City, full address, postal code and state behind getters. The outer hasPayeeAddress only
     * checks whether such a holder is set.
     */
    public static class PayeeAddress {
        private String city;
        private String fullAddress;
        private String postalCode;
        private String state;

        public String getCity() {
            return city;
        }

        public String getFullAddress() {
            return fullAddress;
        }

        public String getPostalCode() {
            return postalCode;
        }

        public String getState() {
            return state;
        }
    }

    /**
     * Display lines and payee naming for a payee. Alias, nickname and the save flag are write-only
     * here, while the lines are read-only.
     */
    public static class PayeeDetails {
        private Detail detail;
        private String displayValue;
        private String payeeAlias;
        private String payeeNickname;
        private String primaryLine;
        private boolean saveAsPayee;
        private String secondaryLine;
        private String tertiaryLine;

        public Detail getDetail() {
            return detail;
        }

        public String getDisplayValue() {
            return displayValue;
        }

        public void setPayeeAlias(String payeeAlias) {
            this.payeeAlias = payeeAlias;
        }

        public void setPayeeNickname(String payeeNickname) {
            this.payeeNickname = payeeNickname;
        }

        public String getPrimaryLine() {
            return primaryLine;
        }

        public void setSaveAsPayee(boolean saveAsPayee) {
            this.saveAsPayee = saveAsPayee;
        }

        public String getSecondaryLine() {
            return secondaryLine;
        }

        public String getTertiaryLine() {
            return tertiaryLine;
        }

        /**
         * TextUtils.isEmpty counts both null and "" as empty, so a tertiaryLine of "" reports no
         * third line. A single space still counts as one.
         */
        public boolean hasTertiaryLine() {
            return !TextUtils.isEmpty(tertiaryLine);
        }

        /**
         * An empty class with no fields or methods.
         */
        public static class Detail {
        }
    }

    /**
     * Payee naming, mobile and proxy values behind getters. It is not parceled.
     */
    public static class PayeeInfo {
        private String defaultName;
        private String displayName;
        private boolean mobileEntry;
        private String mobileNumber;
        private String nickname;
        private boolean nicknameSet;
        private String proxyType;
        private String proxyValue;
        private String subtitle;

        public String getDefaultName() {
            return defaultName;
        }

        public String getDisplayName() {
            return displayName;
        }

        public boolean isMobileEntry() {
            return mobileEntry;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getNickname() {
            return nickname;
        }

        public boolean isNicknameSet() {
            return nicknameSet;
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
     * A single payee name behind a getter.
     */
    public static class PayeeSummaryInfo {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * A proxy id and proxy number behind getters.
     */
    public static class ProxyDetails {
        private String proxyId;
        private String proxyNumber;

        public String getProxyId() {
            return proxyId;
        }

        public String getProxyNumber() {
            return proxyNumber;
        }
    }

    /**
     * A purpose card number and code. The outer purposeCode field is a separate string.
     */
    public static class PurposeDetails {
        private String purposeCardNumber;
        private String purposeCode;

        public String getPurposeCardNumber() {
            return purposeCardNumber;
        }

        public String getPurposeCode() {
            return purposeCode;
        }
    }

    /**
     * A single purpose label behind a getter.
     */
    public static class PurposeOptionInfo {
        private String label;

        public String getLabel() {
            return label;
        }
    }

    /**
     * A recipient name and number behind getters.
     */
    public static class RecipientInfo {
        private String name;
        private String number;

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }
    }

    /**
     * A recipient's account number, mobile number, proxy value and a flag that reports whether the
     * proxy is a bank account.
     */
    public static class RecipientProxyInfo {
        private String accountNumber;
        private boolean bankAccount;
        private String mobileNumber;
        private String proxyValue;

        public String getAccountNumber() {
            return accountNumber;
        }

        public boolean isBankAccount() {
            return bankAccount;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getProxyValue() {
            return proxyValue;
        }
    }

    /**
     * A single route code. The outer defaultRouteCode is a separate string.
     */
    public static class RouteDetail {
        private String routeCode;

        public String getRouteCode() {
            return routeCode;
        }
    }

    /**
     * A single biller code behind a getter.
     */
    public static class SelectedBillerInfo {
        private String code;

        public String getCode() {
            return code;
        }
    }

    /** Callers that hold the type as text (e.g. a payee type read from a response) store its number here. */
    public void setPayeeType(String payeeType) {
        // "12" becomes 12, while null or "" becomes 0. "-1" and "1.5" also become 0, because
        // isDigitsOnly rejects the minus sign and the point. Digit strings beyond the int range,
        // such as "3000000000", pass the check and make Integer.parseInt throw
        // NumberFormatException.
        this.payeeType = !TextUtils.isEmpty(payeeType) && TextUtils.isDigitsOnly(payeeType) ? Integer.parseInt(payeeType) : 0;
    }

    /**
     * Same parsing as setPayeeType(String): "3" becomes 3, and "", null or "3a" becomes 0. A digit
     * string too large for an int throws NumberFormatException.
     */
    public void setPaymentCategory(String paymentCategory) {
        this.paymentCategory = !TextUtils.isEmpty(paymentCategory) && TextUtils.isDigitsOnly(paymentCategory) ? Integer.parseInt(paymentCategory) : 0;
    }

    /**
     * Same rule: only all-digit text is parsed, so "07" becomes 7 and " 7" with a leading space
     * becomes 0. Digits beyond the int range throw NumberFormatException.
     */
    public void setPaymentMode(String paymentMode) {
        this.paymentMode = !TextUtils.isEmpty(paymentMode) && TextUtils.isDigitsOnly(paymentMode) ? Integer.parseInt(paymentMode) : 0;
    }

    /** The named transfer type ("SWIFT", "DRAWEE", ...) of cross-border and drawee flows; the numeric one is the rule key. */
    public void setTransferType(String transferTypeName) {
        // Leaves the numeric transferType untouched, so a caller that needs both must call both
        // overloads.
        this.transferTypeName = transferTypeName;
    }

    /**
     * Returns whatever setTransferType(String) or setTransferTypeName stored last.
     */
    public String getTransferTypeName() {
        return transferTypeName;
    }

    /**
     * False for both null and "". Any other text, even whitespace, counts as a code.
     */
    public boolean hasApprovalCode() {
        return !TextUtils.isEmpty(approvalCode);
    }

    /**
     * Checks billRefNumber only, not billReferenceNumber or the other bill reference strings.
     */
    public boolean hasBillRefNumber() {
        return !TextUtils.isEmpty(billRefNumber);
    }

    /**
     * True when customerNumber holds at least one character.
     */
    public boolean hasCustomerNumber() {
        return !TextUtils.isEmpty(customerNumber);
    }

    /**
     * False for null and "", true otherwise.
     */
    public boolean hasInstallmentNumber() {
        return !TextUtils.isEmpty(installmentNumber);
    }

    /**
     * True when alternateAccount holds any text.
     */
    public boolean hasAlternateAccount() {
        return !TextUtils.isEmpty(alternateAccount);
    }

    /**
     * Tests the holder reference only. A holder whose fields are all null still counts as an
     * address.
     */
    public boolean hasPayeeAddress() {
        return payeeAddress != null;
    }

    /**
     * True when payeeAlias holds any text. The alias inside PayeeDetails is not consulted.
     */
    public boolean hasPayeeAlias() {
        return !TextUtils.isEmpty(payeeAlias);
    }

    /**
     * 0.0 gives false and 1.35 gives true. A negative rate or NaN also gives false, because
     * neither is greater than zero.
     */
    public boolean hasRateDetails() {
        return exchangeRate > 0;
    }

    /**
     * True only when recipientPrefix holds text.
     */
    public boolean hasRecipientPrefix() {
        return !TextUtils.isEmpty(recipientPrefix);
    }

    /**
     * Tests sourceAccountNickname only; sourceAccountNickName, with a capital N, is ignored.
     */
    public boolean hasSourceAccountNickname() {
        return !TextUtils.isEmpty(sourceAccountNickname);
    }

    /** The debit currency is shown when the amount was entered in the other account's currency. */
    public boolean showsDebitCurrency() {
        // "USD" against "SGD" returns true, and "USD" against "USD" returns false.
        // TextUtils.equals is null-safe, so two nulls count as equal and give false, while one
        // null against "USD" gives true.
        return !TextUtils.equals(sourceCurrencyCode, destinationCurrencyCode);
    }

    /**
     * Returns the obr flag unchanged.
     */
    public boolean usesAlternateConfig() {
        return isObr();
    }

    /**
     * Exact, case-sensitive match against the literal. "destination_account_currency" or a null
     * amountCurrencyType gives false.
     */
    public boolean usesTargetCurrency() {
        return TextUtils.equals(amountCurrencyType, "DESTINATION_ACCOUNT_CURRENCY");
    }

    /**
     * Serializable so it can be written with writeSerializable. Only the holder survives, because
     * its one field is transient.
     */
    public static class PostPaidInvoiceDetails implements Serializable {
        // The invoice response is not Serializable; it travels in its own bundle entry.
        private transient com.renvetro.mobile.payment.id_payments.data.model.IDPayBillInvoiceSearchResponse invoiceSearch;

        /**
         * Keeps the given response reference in memory for as long as this holder is not
         * serialized.
         */
        public PostPaidInvoiceDetails(com.renvetro.mobile.payment.id_payments.data.model.IDPayBillInvoiceSearchResponse invoiceSearch) {
            this.invoiceSearch = invoiceSearch;
        }
    }

    /**
     * Serializable so it travels with writeSerializable. inn, kpp and uip have getters only, while
     * code, status, message and timestamp have setters only.
     */
    public static class PaymentRefreshData implements Serializable {
        private String inn;
        private String kpp;
        private String uip;
        private String code;
        private String status;
        private String message;
        private String timestamp;

        /**
         * The setters here change only this holder. The outer paymentRefreshData string is not
         * touched.
         */
        public void setCode(String code) {
            this.code = code;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getInn() {
            return inn;
        }

        public String getKpp() {
            return kpp;
        }

        public String getUip() {
            return uip;
        }
    }

    /**
     * Serializable so writeToParcel can write it with writeSerializable. Both strings have setters
     * only.
     */
    public static class CRBAdditionInformation implements Serializable {
        private String additionalInformation;
        private String address;

        public void setAdditionalInformation(String additionalInformation) {
            this.additionalInformation = additionalInformation;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * billReference is separate from billReferenceNumber and billRefNumber. hasBillRefNumber does
     * not look at it.
     */
    public void setBillReference(String billReference) {
        this.billReference = billReference;
    }

    /**
     * responseType and the five strings after it have getters only and are not written to the
     * Parcel, so they are 0 or null on a fresh or rebuilt instance.
     */
    private int responseType;
    private String specialPaymentNote;
    private String recipientSubname;
    private String fromAccountCode;
    private String toAccountCode;
    private String subtitle;

    /**
     * Returns 0 unless something outside these methods assigns responseType.
     */
    public int getResponseType() {
        return responseType;
    }

    public String getSpecialPaymentNote() {
        return specialPaymentNote;
    }

    public String getRecipientSubname() {
        return recipientSubname;
    }

    public String getFromAccountCode() {
        return fromAccountCode;
    }

    public String getToAccountCode() {
        return toAccountCode;
    }

    /**
     * subtitle is separate from the subtitle inside PayeeInfo.
     */
    public String getSubtitle() {
        return subtitle;
    }
}

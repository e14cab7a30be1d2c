/*
 * Holds the decoded contents of a payment QR code as a bean that Gson fills from and writes to
 * JSON by reflecting on its fields. Each field is bound to one JSON key by @SerializedName. Gson
 * matches keys case-sensitively, so pairs such as "ExpiryDate" and "expiryDate" fill two separate
 * fields. Accessors only read or write single fields with no checks, so they may be called in any
 * order. A few convenience getters at the end each choose one field of such a pair. Fields without
 * @Expose drop out when Gson is built to require that annotation.
 */
package paybills.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * When writing, Gson by default omits fields that are null, so unset strings leave their keys out
 * of the JSON, while non-excluded primitive booleans and the double are always written.
 */
public class QrPaymentData {
    /**
     * Marked transient, so Gson skips it in both directions by default; it only holds what
     * setTransientValue puts there and is lost on any JSON round trip.
     */
    private  transient String transientValue;

    /**
     * Acquirer details are plain strings; setters store whatever they get, including null, with no
     * format check.
     */
    @SerializedName("acquirerCountryCode")
    @Expose
    private String acquirerCountryCode;
    @SerializedName("acquirerId")
    @Expose
    private String acquirerId;
    @SerializedName("acquirerTerminalId")
    @Expose
    private String acquirerTerminalId;
    /**
     * Boolean bound to the capitalised key "AllowAmountToEdit"; the lowercase key
     * "allowAmountToEdit" goes to the String field mAllowAmountToEdit instead. When the key is
     * absent this stays false, and both getAllowAmountToEdit and isAmountEditable return it.
     */
    @SerializedName("AllowAmountToEdit")
    @Expose
    private boolean allowAmountToEdit;
    @SerializedName("amountCurrency")
    @Expose
    private String amountCurrency;
    /**
     * Amount kept as a string as received; no arithmetic is done on it here.
     */
    @SerializedName("amountToBePaid")
    @Expose
    private String amountToBePaid;
    @SerializedName("bank")
    @Expose
    private String bank;
    @SerializedName("bankCode")
    private String bankCode;
    /**
     * Capitalised key; the lowercase "billOrganizationName" fills mBillOrganizationName.
     * setBillOrganizationName writes this field and setmBillOrganizationName the other.
     */
    @SerializedName("BillOrganizationName")
    @Expose
    private String billOrganizationName;
    /**
     * Bound to "BillReferenceNumber"; lowercase "billReferenceNumber" fills mBillReferenceNumber.
     * getBillReferenceNumber and getBillReference both return this field, not the lowercase one.
     */
    @SerializedName("BillReferenceNumber")
    @Expose
    private String billReferenceNumber;
    @SerializedName("BillReferenceNumberEditable")
    @Expose
    private boolean billReferenceNumberEditable;
    @SerializedName("crc")
    @Expose
    private String crc;
    @SerializedName("cur")
    @Expose
    private String cur;
    /**
     * Bound to "ExpiryDate" and returned by getExpiryDate, while lowercase "expiryDate" lands in
     * mExpiryDate, set by setmExpiryDate.
     */
    @SerializedName("ExpiryDate")
    @Expose
    private String expiryDate;
    @SerializedName("invoiceNumber")
    @Expose
    private String invoiceNumber;
    @SerializedName("isDynamicQR")
    private boolean isDynamicQR;

    @SerializedName("isRqQR")
    @Expose
    private boolean isRqQR;

    /**
     * Upper-case key "AcquirerID", distinct from "acquirerId" in the field acquirerId.
     * setAcquirerID writes this field, whereas setAcquirerId and getAcquirerId work on the other.
     */
    @SerializedName("AcquirerID")
    @Expose
    private String AcquirerID;

    @SerializedName("payee")
    @Expose
    private String payee;
    @SerializedName("yourResidencyValue")
    private String yourResidencyValue;
    /**
     * The Java name ends in 2 but the JSON key is "reference2"; it is unrelated to
     * referenceNumber, which is bound to "referenceNumber".
     */
    @SerializedName("reference2")
    private String referenceNumber2;
    @SerializedName("qrType")
    @Expose
    private String qrType;

    @SerializedName("sum")
    @Expose
    private String sum;

    /**
     * Lowercase "qrID", not exposed, read by getQrID; the exposed upper-case "QRID" fills the
     * field below, written by setQRID.
     */
    @SerializedName("qrID")
    private String qrID;

    @SerializedName("QRID")
    @Expose
    private String QRID;

    /**
     * Although named payer, this field takes the key "PayeeMobileNumber"; "payerMobileNumber"
     * fills mPayerMobileNumber. getPayerMobileNumber and getMobileNumber both return this field.
     */
    @SerializedName("PayeeMobileNumber")
    @Expose
    private String payerMobileNumber;
    @SerializedName("productType")
    @Expose
    private String productType;
    @SerializedName("PayeeMailID")
    @Expose
    private String payerMailID;

    @SerializedName("PayeeFPSNo")
    @Expose
    private String payerFpsNo;

    @SerializedName("UEN")
    @Expose
    private String uen;

    @SerializedName("VPA")
    @Expose
    private String vpa;

    /**
     * Takes "PayeeName"; lowercase "payeeName" fills payeeName and "payerName" fills mPayerName,
     * so three fields carry a name and getPayeeName reads only the lowercase-keyed one.
     */
    @SerializedName("PayeeName")
    @Expose
    private String payerName;

    /**
     * Bound to "ProxyAccountID"; the lowercase "proxyAccountID" fills proxyFPSAccountID, so
     * getProxyAccountID and getProxyFPSAccountID return values from different keys.
     */
    @SerializedName("ProxyAccountID")
    @Expose
    private String proxyAccountID;

    @SerializedName("proxyAccountIDType")
    @Expose
    private String proxyAccountIDType;

    @SerializedName("proxyAccountID")
    @Expose
    private String proxyFPSAccountID;

    /**
     * Key spelled "proxyAccoutIDType", distinct from "proxyAccountIDType" above; JSON must use
     * this exact spelling to reach it.
     */
    @SerializedName("proxyAccoutIDType")
    @Expose
    private String proxyAccoutIDType;

    @SerializedName("qrCode")
    private String qrCode;

    @SerializedName("paymentType")
    private String paymentType;

    @SerializedName("processingCode")
    @Expose
    private String mProcessingCode;

    /**
     * Bound to lowercase "transactionAmount" and returned by getmTransactionAmount; the
     * capitalised "TransactionAmount" fills transactionAmount below, which getTransactionAmount
     * and getAmount return.
     */
    @SerializedName("transactionAmount")
    @Expose
    private String mTransactionAmount;

    @SerializedName("TransactionAmount")
    @Expose
    private String transactionAmount;

    /**
     * A primitive double, so a missing key leaves 0.0 rather than null, and callers cannot tell an
     * absent fee from a zero fee.
     */
    @SerializedName("feeAmount")
    @Expose
    private double mFeeAmount;

    @SerializedName("retrievalReferenceNumber")
    @Expose
    private String mRetrievalReferenceNumber;

    @SerializedName("qrValueEncoded")
    @Expose
    private String qrValueEncoded;

    @SerializedName("payeeName")
    @Expose
    private String payeeName;

    @SerializedName("merchantRemarks")
    @Expose
    private String merchantRemarks;
    @SerializedName("referenceNumber")
    @Expose
    private String referenceNumber;
    @SerializedName("merchantWebsite")
    @Expose
    private String merchantWebsite;
    @SerializedName("transactionDateTime")
    @Expose
    private String transactionDateTime;
    @SerializedName("transactionDate")
    @Expose
    private String transactionDate;
    @SerializedName("acquirerName")
    @Expose
    private String acquirerName;

    @SerializedName("merchantCity")
    private String merchantCity;

    /**
     * Bound to "PayeeCurrencyCode" and used by getPayeeCurrencyCode and setPayeeCurrencyCode;
     * lowercase "payeeCurrencyCode" fills mPayeeCurrencyCode, which setCurrencyCode and
     * getCurrency use instead.
     */
    @SerializedName("PayeeCurrencyCode")
    @Expose
    private String payeeCurrencyCode;

    @SerializedName("merchantId")
    @Expose
    private String merchantId;
    /**
     * Capitalised key "MerchantName"; a lowercase "merchantName" key in JSON matches no field and
     * Gson ignores it.
     */
    @SerializedName("MerchantName")
    @Expose
    private String merchantName;
    @SerializedName("billOrganizationName")
    @Expose
    private String mBillOrganizationName;
    @SerializedName("billerDescription")
    @Expose
    private String mBillerDescription;

    @SerializedName("payerName")
    @Expose
    private String mPayerName;

    @SerializedName("payerMobileNumber")
    @Expose
    private String mPayerMobileNumber;

    @SerializedName("billReferenceNumber")
    @Expose
    private String mBillReferenceNumber;

    @SerializedName("billReferenceId")
    @Expose
    private String mBillReferenceId;

    @SerializedName("billReferenceLabel")
    @Expose
    private String mBillReferenceLabel;

    @SerializedName("expiryDate")
    @Expose
    private String mExpiryDate;

    @SerializedName("merchantType")
    @Expose
    private String merchantType;

    @SerializedName("merchantBrandName")
    @Expose
    private String merchantBrandName;

    @SerializedName("entryMode")
    @Expose
    private String mEntryMode;

    @SerializedName("payeeCurrencyCode")
    @Expose
    private String mPayeeCurrencyCode;

    /**
     * Starts as an empty list. Gson builds this class through its no-argument constructor, so
     * initializers run and a payload without "availableNotes" leaves the list empty, while a
     * present array replaces it with a new list of CurrencyNote entries.
     */
    @SerializedName("availableNotes")
    @Expose
    private ArrayList<CurrencyNote> availableNotes = new ArrayList<>();

    /**
     * The per-transaction limits are kept as raw strings; nothing in this class parses or compares
     * them.
     */
    @SerializedName("maxNotePerTxn")
    @Expose
    private String maxNotePerTxn;

    @SerializedName("minAmtPerTxn")
    @Expose
    private String minAmtPerTxn;

    @SerializedName("maxAmtPerTxn")
    @Expose
    private String maxAmtPerTxn;

    /**
     * The JSON key is "erminalLabel" exactly as written; the accessors are getmErminalLabel and
     * setmErminalLabel.
     */
    @SerializedName("erminalLabel")
    @Expose
    private String mErminalLabel;
    @SerializedName("customerPrimaryAccountNumber")
    @Expose
    private String mCustomerPrimaryAccountNumber;
    @SerializedName("merchantPrimaryAccountNumber")
    @Expose
    private String mMerchantPrimaryAccountNumber;
    @SerializedName("countryCode")
    @Expose
    private String mCountryCode;
    @SerializedName("merchantNameLocation")
    @Expose
    private String mMerchantNameLocation;
    @SerializedName("merchantCategoryCode")
    @Expose
    private String mMerchantCategoryCode;
    @SerializedName("postalCode")
    @Expose
    private String mPostalCode;
    @SerializedName("beneficiaryBankCode")
    @Expose
    private String mBeneficiaryBankCode;
    @SerializedName("beneficiaryId")
    @Expose
    private String mBeneficiaryId;
    @SerializedName("merchantAddress")
    @Expose
    private String merchantAddress;
    /**
     * String twin of the boolean allowAmountToEdit, fed by the lowercase key; isAmountEditable
     * does not read it.
     */
    @SerializedName("allowAmountToEdit")
    @Expose
    private String mAllowAmountToEdit;
    @SerializedName("transactionInfo")
    @Expose
    private String transactionInfo;
    @SerializedName("merchantCriteria")
    @Expose
    private String mMerchantCriteria;
    @SerializedName("globallyUniqueIdentifier")
    @Expose
    private String mGloballyUniqueIdentifier;
    @SerializedName("tipsIndicator")
    @Expose
    private String mTipsIndicator;

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    /**
     * Writes the field keyed lowercase "proxyAccountID", not the field proxyAccountID itself.
     */
    public void setProxyFPSAccountID(String proxyFPSAccountID) {
        this.proxyFPSAccountID = proxyFPSAccountID;
    }

    public String getQrCategoryCode() {
        return qrCategoryCode;
    }

    public void setQrCategoryCode(String qrCategoryCode) {
        this.qrCategoryCode = qrCategoryCode;
    }

    /**
     * Declared after its accessors; field position affects neither Java access nor Gson's key
     * binding.
     */
    @SerializedName("qrCategoryCode")
    @Expose
    private String qrCategoryCode;

    public String getProxyFPSAccountID() {
        return proxyFPSAccountID;
    }

    public void setMerchantCity(String merchantCity) {
        this.merchantCity = merchantCity;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * object's notes.
     */
    public ArrayList<CurrencyNote> getAvailableCurrencyNotes() {
        return availableNotes;
    }

    public String getYourResidencyValue() {
        return yourResidencyValue;
    }

    public void setYourResidencyValue(String yourResidencyValue) {
        this.yourResidencyValue = yourResidencyValue;
    }

    public String getTransactionDateTime() {
        return transactionDateTime;
    }

    public void setTransactionDateTime(String transactionDateTime) {
        this.transactionDateTime = transactionDateTime;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setAcquirerName(String acquirerName) {
        this.acquirerName = acquirerName;
    }

    public String getMerchantWebsite() {
        return merchantWebsite;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public String getReferenceNumber2() {
        return referenceNumber2;
    }

    public void setReferenceNumber2(String referenceNumber2) {
        this.referenceNumber2 = referenceNumber2;
    }

    public String getQrType() {
        return qrType;
    }

    public void setQrType(String qrType) {
        this.qrType = qrType;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getQrID() {
        return qrID;
    }

    public void setQrID(String qrID) {
        this.qrID = qrID;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    /**
     * Writes the capitalised-key field that getAmount returns.
     */
    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public boolean isDynamicQR() {
        return isDynamicQR;
    }
    public void setIsDynamicQR(boolean dynamicQRStatus) {
        this.isDynamicQR = dynamicQRStatus;
    }
    public boolean getAllowAmountToEdit() {
        return allowAmountToEdit;
    }

    public String getmTipsIndicator() {
        return mTipsIndicator;
    }

    public void setmTipsIndicator(String mTipsIndicator) {
        this.mTipsIndicator = mTipsIndicator;
    }

    public String getPayerMobileNumber() {
        return payerMobileNumber;
    }

    public void setPayerMobileNumber(String payerMobileNumber) {
        this.payerMobileNumber = payerMobileNumber;
    }

    public void setAcquirerId(String acquirerId) {
        this.acquirerId = acquirerId;
    }

    public void setmProcessingCode(String mProcessingCode) {
        this.mProcessingCode = mProcessingCode;
    }

    /**
     * Accessors for the transient value, the only way it is read or written.
     */
    public String getTransientValue() {
        return transientValue;
    }

    public void setTransientValue(String transientValue) {
        this.transientValue = transientValue;
    }

    public String getAmountCurrency() {
        return amountCurrency;
    }

    public void setAmountCurrency(String amountCurrency) {
        this.amountCurrency = amountCurrency;
    }
    public String getmTransactionAmount() {
            return mTransactionAmount;
        }

        public void setmTransactionAmount(String mTransactionAmount) {
            this.mTransactionAmount = mTransactionAmount;
        }

    public String getAmountToBePaid() {
        return amountToBePaid;
    }

    public void setAmountToBePaid(String amountToBePaid) {
        this.amountToBePaid = amountToBePaid;
    }

    /**
     * Despite its name, writes mPayeeCurrencyCode (key "payeeCurrencyCode"), which getCurrency
     * reads; getPayeeCurrencyCode reads a different field.
     */
    public void setCurrencyCode(String currencyCode) {
        this.mPayeeCurrencyCode = currencyCode;
    }

    public String getAcquirerCountryCode() {
        return acquirerCountryCode;
    }

    public void setAcquirerCountryCode(String acquirerCountryCode) {
        this.acquirerCountryCode = acquirerCountryCode;
    }

    public String getAcquirerId() {
        return acquirerId;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public void setAcquirerTerminalId(String acquirerTerminalId) {
        this.acquirerTerminalId = acquirerTerminalId;
    }
    /**
     * Sets the boolean that isAmountEditable reads; setmAllowAmountToEdit sets the separate
     * string.
     */
    public void setAllowAmountToEdit(boolean allowAmountToEdit) {
        this.allowAmountToEdit = allowAmountToEdit;
    }

    /**
     * Writes the upper-case-keyed AcquirerID field, not acquirerId, which setAcquirerId handles.
     */
    public void setAcquirerID(String acquirerID) {
        AcquirerID = acquirerID;
    }

    public String getPayeeCurrencyCode() {
        return payeeCurrencyCode;
    }

    public void setPayeeCurrencyCode(String payeeCurrencyCode) {
        this.payeeCurrencyCode = payeeCurrencyCode;
    }

    public String getUen() {
        return uen;
    }

    public void setUen(String uen) {
        this.uen = uen;
    }

    public String getVpa() {
        return vpa;
    }

    public void setVpa(String vpa) {
        this.vpa = vpa;
    }

    public String getProxyAccountIDType() {
        return proxyAccountIDType;
    }
    public void setProxyAccountIDType(String proxyAccountIDType) {
        this.proxyAccountIDType = proxyAccountIDType;
    }

    public String getProxyAccountID() {
        return proxyAccountID;
    }
    public void setProxyAccountID(String proxyAccountID) {
        this.proxyAccountID = proxyAccountID;
    }

    public void setProxyAccoutIDType(String proxyAccoutIDType) {
        this.proxyAccoutIDType = proxyAccoutIDType;
    }
    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setBillOrganizationName(String billOrganizationName) {
        this.billOrganizationName = billOrganizationName;
    }

    public String getBillReferenceNumber() {
        return billReferenceNumber;
    }

    public void setBillReferenceNumber(String billReferenceNumber) {
        this.billReferenceNumber = billReferenceNumber;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }



    public boolean isBillReferenceNumberEditable() {
        return billReferenceNumberEditable;
    }

    public void setBillReferenceNumberEditable(boolean billReferenceNumberEditable) {
        this.billReferenceNumberEditable = billReferenceNumberEditable;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantAddress() {
        return merchantAddress;
    }

    public void setMerchantAddress(String merchantAddress) {
        this.merchantAddress = merchantAddress;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public String getMerchantBrandName() {
        return merchantBrandName;
    }

    public void setMerchantBrandName(String merchantBrandName) {
        this.merchantBrandName = merchantBrandName;
    }

    public String getMerchantCity() {
        return merchantCity;
    }

    public String getMerchantRemarks() {
        return merchantRemarks;
    }

    public void setMerchantRemarks(String merchantRemarks) {
        this.merchantRemarks = merchantRemarks;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public void setMinAmtPerTxn(String minAmtPerTxn) {
        this.minAmtPerTxn = minAmtPerTxn;
    }

    public void setMaxAmtPerTxn(String maxAmtPerTxn) {
        this.maxAmtPerTxn = maxAmtPerTxn;
    }

    public void setMaxNotePerTxn(String maxNotePerTxn) {
        this.maxNotePerTxn = maxNotePerTxn;
    }

    /**
     * Writes the exposed "QRID" field; getQrID reads the separate lowercase "qrID" one.
     */
    public void setQRID(String QRID) {
        this.QRID = QRID;
    }

    public void setQrValueEncoded(String qrValueEncoded) {
        this.qrValueEncoded = qrValueEncoded;
    }

    public void setTransactionInfo(String transactionInfo) {
        this.transactionInfo = transactionInfo;
    }

    public void setmAllowAmountToEdit(String mAllowAmountToEdit) {
        this.mAllowAmountToEdit = mAllowAmountToEdit;
    }

    public String getmBeneficiaryBankCode() {
        return mBeneficiaryBankCode;
    }

    public void setmBeneficiaryBankCode(String mBeneficiaryBankCode) {
        this.mBeneficiaryBankCode = mBeneficiaryBankCode;
    }

    public void setmBeneficiaryId(String mBeneficiaryId) {
        this.mBeneficiaryId = mBeneficiaryId;
    }

    public void setmBillOrganizationName(String mBillOrganizationName) {
        this.mBillOrganizationName = mBillOrganizationName;
    }

    public String getmBillReferenceId() {
        return mBillReferenceId;
    }

    public void setmBillReferenceId(String mBillReferenceId) {
        this.mBillReferenceId = mBillReferenceId;
    }

    public String getmBillReferenceLabel() {
        return mBillReferenceLabel;
    }

    public void setmBillReferenceLabel(String mBillReferenceLabel) {
        this.mBillReferenceLabel = mBillReferenceLabel;
    }

    /**
     * Writes the lowercase-keyed field; getBillReferenceNumber and getBillReference do not read
     * it.
     */
    public void setmBillReferenceNumber(String mBillReferenceNumber) {
        this.mBillReferenceNumber = mBillReferenceNumber;
    }

    public String getmBillerDescription() {
        return mBillerDescription;
    }

    public void setmBillerDescription(String mBillerDescription) {
        this.mBillerDescription = mBillerDescription;
    }

    public String getmCountryCode() {
        return mCountryCode;
    }

    public void setmCountryCode(String mCountryCode) {
        this.mCountryCode = mCountryCode;
    }

    public String getmCustomerPrimaryAccountNumber() {
        return mCustomerPrimaryAccountNumber;
    }

    public void setmCustomerPrimaryAccountNumber(String mCustomerPrimaryAccountNumber) {
        this.mCustomerPrimaryAccountNumber = mCustomerPrimaryAccountNumber;
    }

    public String getmEntryMode() {
        return mEntryMode;
    }

    public void setmEntryMode(String mEntryMode) {
        this.mEntryMode = mEntryMode;
    }

    public String getmErminalLabel() {
        return mErminalLabel;
    }

    public void setmErminalLabel(String mErminalLabel) {
        this.mErminalLabel = mErminalLabel;
    }

    /**
     * Writes mExpiryDate, which getExpiryDate does not return.
     */
    public void setmExpiryDate(String mExpiryDate) {
        this.mExpiryDate = mExpiryDate;
    }

    public double getmFeeAmount() {
        return mFeeAmount;
    }

    public void setmFeeAmount(double mFeeAmount) {
        this.mFeeAmount = mFeeAmount;
    }

    public String getmGloballyUniqueIdentifier() {
        return mGloballyUniqueIdentifier;
    }

    public void setmGloballyUniqueIdentifier(String mGloballyUniqueIdentifier) {
        this.mGloballyUniqueIdentifier = mGloballyUniqueIdentifier;
    }

    public String getmMerchantCategoryCode() {
        return mMerchantCategoryCode;
    }

    public void setmMerchantCategoryCode(String mMerchantCategoryCode) {
        this.mMerchantCategoryCode = mMerchantCategoryCode;
    }

    public String getmMerchantCriteria() {
        return mMerchantCriteria;
    }

    public void setmMerchantCriteria(String mMerchantCriteria) {
        this.mMerchantCriteria = mMerchantCriteria;
    }

    public String getmMerchantNameLocation() {
        return mMerchantNameLocation;
    }

    public void setmMerchantNameLocation(String mMerchantNameLocation) {
        this.mMerchantNameLocation = mMerchantNameLocation;
    }

    public String getmMerchantPrimaryAccountNumber() {
        return mMerchantPrimaryAccountNumber;
    }

    public void setmMerchantPrimaryAccountNumber(String mMerchantPrimaryAccountNumber) {
        this.mMerchantPrimaryAccountNumber = mMerchantPrimaryAccountNumber;
    }

    /**
     * Writes the field keyed "payerMobileNumber"; getMobileNumber returns the other one.
     */
    public void setmPayerMobileNumber(String mPayerMobileNumber) {
        this.mPayerMobileNumber = mPayerMobileNumber;
    }

    public void setmPayerName(String mPayerName) {
        this.mPayerName = mPayerName;
    }

    public String getmPostalCode() {
        return mPostalCode;
    }

    public void setmPostalCode(String mPostalCode) {
        this.mPostalCode = mPostalCode;
    }

    public void setmRetrievalReferenceNumber(String mRetrievalReferenceNumber) {
        this.mRetrievalReferenceNumber = mRetrievalReferenceNumber;
    }

    /**
     * The fields from here to error have getters only, so in this class they get values solely
     * from deserialization.
     */
    @SerializedName("duitNowType")
    @Expose
    private String duitNowType;
    @SerializedName("payeeAccount")
    @Expose
    private String payeeAccount;
    @SerializedName("vpaProxy")
    @Expose
    private String vpaProxy;
    @SerializedName("transactionReference")
    @Expose
    private String transactionReference;
    @SerializedName("merchantProxy")
    @Expose
    private String merchantProxy;
    /**
     * Primitive flags: a missing key leaves them false.
     */
    @SerializedName("amountFixed")
    @Expose
    private boolean amountFixed;
    @SerializedName("billPayment")
    @Expose
    private boolean billPayment;
    @SerializedName("rawData")
    @Expose
    private String rawData;
    @SerializedName("paymentPurpose")
    @Expose
    private String paymentPurpose;
    /**
     * Kept as a plain string; this class neither checks nor reacts to it.
     */
    @SerializedName("error")
    @Expose
    private String error;

    public String getDuitNowType() {
        return duitNowType;
    }

    public String getPayeeAccount() {
        return payeeAccount;
    }

    public String getVpaProxy() {
        return vpaProxy;
    }

    public String getTransactionReference() {
        return transactionReference;
    }

    public String getMerchantProxy() {
        return merchantProxy;
    }

    public boolean isAmountFixed() {
        return amountFixed;
    }

    public boolean isBillPayment() {
        return billPayment;
    }

    public String getRawData() {
        return rawData;
    }

    public String getPaymentPurpose() {
        return paymentPurpose;
    }

    public String getError() {
        return error;
    }

    /**
     * Returns the field bound to "TransactionAmount", not mTransactionAmount from
     * "transactionAmount"; if the payload has only the lowercase key this yields null.
     */
    public String getAmount() {
        return transactionAmount;
    }

    /**
     * Same field as getBillReferenceNumber, keyed "BillReferenceNumber".
     */
    public String getBillReference() {
        return billReferenceNumber;
    }

    /**
     * Reads the boolean from "AllowAmountToEdit", so a payload carrying only lowercase
     * "allowAmountToEdit" leaves this false.
     */
    public boolean isAmountEditable() {
        return allowAmountToEdit;
    }

    /**
     * Returns payerMobileNumber, keyed "PayeeMobileNumber", not mPayerMobileNumber.
     */
    public String getMobileNumber() {
        return payerMobileNumber;
    }

    /**
     * Reads mCountryCode from "countryCode", not acquirerCountryCode.
     */
    public String getCountryCode() {
        return mCountryCode;
    }

    /**
     * Reads mPayeeCurrencyCode, the field setCurrencyCode writes, so the two pair up;
     * getPayeeCurrencyCode reads the capitalised-key field instead.
     */
    public String getCurrency() {
        return mPayeeCurrencyCode;
    }
}

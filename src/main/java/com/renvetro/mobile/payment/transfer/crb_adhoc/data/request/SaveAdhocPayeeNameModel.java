/*
 * Parcelable holder for what is gathered about an ad hoc payee: account, address, bank, transfer
 * and contact details, an account-validation result, validation and trust flags, and a list of
 * payee strings. Screens fill it through setters and read it through getters. It crosses Android
 * component boundaries by being written to a Parcel in writeToParcel and rebuilt through CREATOR,
 * which calls the protected Parcel constructor. A Parcel stores no field names, so those two
 * methods must write and read the fields in the same order with the same encodings.
 */
package com.renvetro.mobile.payment.transfer.crb_adhoc.data.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvetro.mobile.payment.transfer.p2p.data.request.ValidateAccountResponse;

import java.util.ArrayList;
import java.util.List;

public class SaveAdhocPayeeNameModel implements Parcelable {

    /*payee and bank details*/
    private String payeeAccount;
    private String payeeAddress;
    private String payeeNickname;
    private String currencyCode;
    private String payeeType;
    /**
     * There is no setter named after this field; setBankCode writes it, and it has no getter.
     */
    private String payeeBankCode;
    private String transferPurpose;
    private String payeeNote;
    /*additional details*/
    private String payeeAddressLine;
    private String beneficiaryCode;
    /**
     * An int, so it defaults to 0 when never set, and 0 cannot be told apart from an unset limit;
     * it is parcelled with writeInt and readInt.
     */
    private int paymentLimit;
    private String payeeNumber;
    private String accountHolderName;
    private String payeeCountry;
    private String payeeRelation;
    private String payeeMobile;
    private String payeeRegion;
    /**
     * Also an int that defaults to 0, parcelled with writeInt at the same position on both sides.
     */
    private int sequenceNumber;
    private String payeeCity;
    private String payeeBranch;
    private String payeeBankCountry;
    private String payeeBankAddress;
    private String transactionDate;
    /**
     * Has no accessor in this class but is still parcelled between payeeBankAddress and bankName,
     * so its slot must stay in both sequences.
     */
    private String accountType;

    /**
     * Parcelled with writeBoolean and readBoolean, while validated and callDepositAccount use a
     * single byte of 1 or 0; each field must keep the same pair of calls on both sides.
     */
    private boolean trusted;

    /*bank details*/
    private String bankName;

    private String transferType;
    /**
     * Parcelled as a nested Parcelable and may be null, in which case writeParcelable records a
     * null and readParcelable returns null.
     */
    private ValidateAccountResponse validation;
    private boolean validated;

    /**
     * Starts as an empty list, but setPayeeList keeps whatever reference it is given, including
     * null. After a Parcel round trip the value is a new ArrayList, or null if null was written.
     */
    private List<String> payeeList=new ArrayList<>();

    private String payeeSwiftCode;
    private String payeeIban;
    private String payeeRoutingCode;
    private String payeeHolderId;
    private String payeeCategory;
    /** Whether the payee account is a call-deposit account (P2PEnterAmountFragment). */
    private boolean callDepositAccount;

    /**
     * There is no getter for this flag, but it is still parcelled as the last byte.
     */
    public void setCallDepositAccount(boolean callDepositAccount) {
        this.callDepositAccount = callDepositAccount;
    }

    public int getPaymentLimit() {
        return paymentLimit;
    }

    /**
     * Starts every String at null, both ints at 0, every boolean at false and payeeList as an
     * empty ArrayList, so the model can be built step by step with setters.
     */
    public SaveAdhocPayeeNameModel() {
    }

    public String getTransferPurpose() {
        return transferPurpose;
    }

    public boolean isValidated() {
        return validated;
    }

    public boolean isTrusted() {
        return trusted;
    }

    public void setPayeeAddressLine(String payeeAddressLine) {
        this.payeeAddressLine = payeeAddressLine;
    }

    public void setPayeeRegion(String payeeRegion) {
        this.payeeRegion = payeeRegion;
    }

    public void setPayeeMobile(String payeeMobile) {
        this.payeeMobile = payeeMobile;
    }

    public void setPayeeNote(String payeeNote) {
        this.payeeNote = payeeNote;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setPayeeType(String payeeType) {
        this.payeeType = payeeType;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setAccountHolderName(String accountHolderName) {
        this.accountHolderName = accountHolderName;
    }

    public void setPayeeCity(String payeeCity) {
        this.payeeCity = payeeCity;
    }

    public void setPayeeBranch(String payeeBranch) {
        this.payeeBranch = payeeBranch;
    }

    /**
     * Writes payeeBankCode. Within this class only writeToParcel reads it back.
     */
    public void setBankCode(String bankCode) {
        this.payeeBankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setValidated(boolean validated) {
        this.validated = validated;
    }

    public void setPayeeRelation(String payeeRelation) {
        this.payeeRelation = payeeRelation;
    }

    public void setBeneficiaryCode(String beneficiaryCode) {
        this.beneficiaryCode = beneficiaryCode;
    }

    public void setPayeeList(List<String> payeeList) {
        this.payeeList = payeeList;
    }

    public void setPayeeNumber(String payeeNumber) {
        this.payeeNumber = payeeNumber;
    }

    public void setPayeeSwiftCode(String payeeSwiftCode) {
        this.payeeSwiftCode = payeeSwiftCode;
    }

    public void setPayeeCategory(String payeeCategory) {
        this.payeeCategory = payeeCategory;
    }

    public void setPayeeRoutingCode(String payeeRoutingCode) {
        this.payeeRoutingCode = payeeRoutingCode;
    }

    public void setPayeeHolderId(String payeeHolderId) {
        this.payeeHolderId = payeeHolderId;
    }

    public void setPayeeIban(String payeeIban) {
        this.payeeIban = payeeIban;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public String getPayeeAddressLine() {
        return payeeAddressLine;
    }

    public void setTrusted(boolean trusted) {
        this.trusted = trusted;
    }

    public String getPayeeRegion() {
        return payeeRegion;
    }

    public void setPayeeBankCountry(String payeeBankCountry) {
        this.payeeBankCountry = payeeBankCountry;
    }

    public String getPayeeMobile() {
        return payeeMobile;
    }

    public void setPayeeNickname(String payeeNickname) {
        this.payeeNickname = payeeNickname;
    }

    public String getPayeeNote() {
        return payeeNote;
    }

    public void setPayeeBankAddress(String payeeBankAddress) {
        this.payeeBankAddress = payeeBankAddress;
    }

    public String getPayeeType() {
        return payeeType;
    }

    public void setPayeeCountry(String payeeCountry) {
        this.payeeCountry = payeeCountry;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getAccountHolderName() {
        return accountHolderName;
    }

    public void setPayeeAddress(String payeeAddress) {
        this.payeeAddress = payeeAddress;
    }

    public String getPayeeCity() {
        return payeeCity;
    }

    public void setPayeeAccount(String payeeAccount) {
        this.payeeAccount = payeeAccount;
    }

    public String getPayeeBranch() {
        return payeeBranch;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public String getBankName() {
        return bankName;
    }

    public void setPaymentLimit(int paymentLimit) {
        this.paymentLimit = paymentLimit;
    }

    public String getPayeeRelation() {
        return payeeRelation;
    }

    public void setTransferPurpose(String transferPurpose) {
        this.transferPurpose = transferPurpose;
    }

    public String getBeneficiaryCode() {
        return beneficiaryCode;
    }

    /**
     * Plain assignment of the reference; the response is copied only in effect, when the model is
     * written to a Parcel and rebuilt.
     */
    public void setValidation(ValidateAccountResponse validation) {
        this.validation = validation;
    }

    public String getPayeeNumber() {
        return payeeNumber;
    }

    public String getPayeeSwiftCode() {
        return payeeSwiftCode;
    }

    public String getPayeeCategory() {
        return payeeCategory;
    }

    public String getPayeeRoutingCode() {
        return payeeRoutingCode;
    }

    public String getPayeeHolderId() {
        return payeeHolderId;
    }

    public String getPayeeIban() {
        return payeeIban;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public String getPayeeBankCountry() {
        return payeeBankCountry;
    }

    public String getPayeeNickname() {
        return payeeNickname;
    }

    public String getPayeeBankAddress() {
        return payeeBankAddress;
    }

    public String getPayeeCountry() {
        return payeeCountry;
    }

    public String getPayeeAddress() {
        return payeeAddress;
    }

    public String getPayeeAccount() {
        return payeeAccount;
    }

    public String getTransferType() {
        return transferType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(payeeAccount);
        dest.writeString(payeeAddress);
        dest.writeString(payeeNickname);
        dest.writeString(currencyCode);
        dest.writeString(payeeType);
        dest.writeString(payeeBankCode);
        dest.writeString(transferPurpose);
        dest.writeString(payeeNote);
        dest.writeString(payeeAddressLine);
        dest.writeString(beneficiaryCode);
        dest.writeInt(paymentLimit);
        dest.writeString(payeeNumber);
        dest.writeString(accountHolderName);
        dest.writeString(payeeCountry);
        dest.writeString(payeeRelation);
        dest.writeString(payeeMobile);
        dest.writeString(payeeRegion);
        dest.writeInt(sequenceNumber);
        dest.writeString(payeeCity);
        dest.writeString(payeeBranch);
        dest.writeString(payeeBankCountry);
        dest.writeString(payeeBankAddress);
        dest.writeString(accountType);
        dest.writeString(bankName);
        dest.writeString(transferType);
        dest.writeString(transactionDate);
        // One byte, 1 for true and 0 for false; the reader treats any non-zero byte as true.
        dest.writeByte((byte) (validated ? 1 : 0));
        // flags are passed on so the nested ValidateAccountResponse is written with the same write
        // flags as this object.
        dest.writeParcelable(validation,flags);
        // writeStringList also handles a null list, which createStringArrayList returns as null.
        dest.writeStringList(payeeList);

        dest.writeBoolean(trusted);
        dest.writeString(payeeSwiftCode);
        dest.writeString(payeeIban);
        dest.writeString(payeeRoutingCode);
        dest.writeString(payeeHolderId);
        dest.writeString(payeeCategory);
        // Written last, so the constructor must also read it last.
        dest.writeByte((byte) (callDepositAccount ? 1 : 0));
    }

    /**
     * Android finds this public static field by name to rebuild the model: createFromParcel
     * delegates to the protected constructor, and newArray only allocates an array of nulls of the
     * given size.
     */
    public static final Creator<SaveAdhocPayeeNameModel> CREATOR = new Creator<SaveAdhocPayeeNameModel>() {
        @Override
        public SaveAdhocPayeeNameModel createFromParcel(Parcel in) {
            return new SaveAdhocPayeeNameModel(in);
        }

        @Override
        public SaveAdhocPayeeNameModel[] newArray(int size) {
            return new SaveAdhocPayeeNameModel[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Every field is restored,
     * including accountType and payeeBankCode, which have no getters.
     */
    protected SaveAdhocPayeeNameModel(Parcel in) {

        payeeAccount = in.readString();
        payeeAddress = in.readString();
        payeeNickname = in.readString();
        currencyCode = in.readString();
        payeeType = in.readString();
        payeeBankCode = in.readString();
        transferPurpose = in.readString();
        payeeNote = in.readString();
        payeeAddressLine = in.readString();
        beneficiaryCode = in.readString();
        paymentLimit = in.readInt();
        payeeNumber = in.readString();
        accountHolderName = in.readString();
        payeeCountry = in.readString();
        payeeRelation = in.readString();
        payeeMobile = in.readString();
        payeeRegion = in.readString();
        sequenceNumber = in.readInt();
        payeeCity = in.readString();
        payeeBranch = in.readString();
        payeeBankCountry = in.readString();
        payeeBankAddress = in.readString();
        accountType = in.readString();
        bankName = in.readString();
        transferType = in.readString();
        transactionDate = in.readString();
        validated = in.readByte() != 0;
        // Uses ValidateAccountResponse's class loader so the nested Parcelable class can be
        // resolved while unmarshalling.
        validation = in.readParcelable(ValidateAccountResponse.class.getClassLoader());
        // Replaces the default empty list with the list read from the Parcel, which is null if
        // null was written.
        payeeList = in.createStringArrayList();
        trusted = in.readBoolean();
        payeeSwiftCode=in.readString();
        payeeIban=in.readString();
        payeeRoutingCode=in.readString();
        payeeHolderId=in.readString();
        payeeCategory=in.readString();
        callDepositAccount = in.readByte() != 0;
    }
}

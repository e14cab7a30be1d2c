/*
 * Carries the beneficiary, bank and transfer fields of a WorldLink payment as an Android
 * Parcelable, and can also be filled through setters or Gson. writeToParcel writes all 34 string
 * fields one after another. The Parcel constructor, which CREATOR calls, reads them back in the
 * same sequence. A Parcel stores values without names, so those two lists together are the format
 * and must stay in step field for field. The beneficiary and regulatory fields without a setter
 * are filled in this class only when reading a Parcel.
 */
package com.renvetro.mobile.payment.pay.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WorldLinkData implements Parcelable {

    private String bankName;
    private String branchName;
    private String accountNumber;
    private String swiftCode;
    private String currencyCode;
    private String amount;
    private String reference;
    private String purpose;
    private String remarks;
    private String transferDate;
    private String country;
    private String city;
    private String status;
    /**
     * The annotation names the same key as the field, so the JSON key stays
     * worldLinkBeneficiaryBankCode even if the field is renamed.
     */
    @SerializedName("worldLinkBeneficiaryBankCode")
    private String worldLinkBeneficiaryBankCode;
    private String iban;
    private String routingNumber;
    private String nickname;

    /**
     * Same pattern: the key stays beneficiaryAddress regardless of the field name.
     */
    @SerializedName("beneficiaryAddress")
    private String beneficiaryAddress;
    private String beneficiaryPhoneNumber;
    private String beneficiaryType;
    private String transactionCategory;
    private String beneficiaryVoCode;
    private String beneficiaryTaxId;
    private String legalTaxId;
    private String beneficiaryNationalIdNumber;
    private String beneficiaryNationalIdType;
    private String beneficiaryNationality;
    private String beneficiaryDateOfBirth;
    private String beneficiaryResidentFlag;
    private String bankAddress;
    private String purposeCode;
    private String transferPurposeCode;
    private String fiscalCode;
    private String beneficiaryAccountType;


    /**
     * No-argument constructor for code that builds the object through setters; it leaves every
     * field null.
     */
    public WorldLinkData() {
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSwiftCode(String swiftCode) {
        this.swiftCode = swiftCode;
    }

    public void setRoutingNumber(String routingNumber) {
        this.routingNumber = routingNumber;
    }

    public void setWorldLinkBeneficiaryBankCode(String worldLinkBeneficiaryBankCode) {
        this.worldLinkBeneficiaryBankCode = worldLinkBeneficiaryBankCode;
    }

    public String getBeneficiaryPhoneNumber() {
        return beneficiaryPhoneNumber;
    }

    public String getBeneficiaryType() {
        return beneficiaryType;
    }

    public String getTransactionCategory() {
        return transactionCategory;
    }

    public String getBeneficiaryVoCode() {
        return beneficiaryVoCode;
    }

    public String getBeneficiaryTaxId() {
        return beneficiaryTaxId;
    }

    public String getLegalTaxId() {
        return legalTaxId;
    }

    public String getBeneficiaryNationalIdNumber() {
        return beneficiaryNationalIdNumber;
    }

    public String getBeneficiaryNationalIdType() {
        return beneficiaryNationalIdType;
    }

    public String getBeneficiaryNationality() {
        return beneficiaryNationality;
    }

    public String getBeneficiaryDateOfBirth() {
        return beneficiaryDateOfBirth;
    }

    public String getBeneficiaryResidentFlag() {
        return beneficiaryResidentFlag;
    }

    public String getBankAddress() {
        return bankAddress;
    }

    public String getPurposeCode() {
        return purposeCode;
    }

    public String getTransferPurposeCode() {
        return transferPurposeCode;
    }

    public String getFiscalCode() {
        return fiscalCode;
    }

    public String getBeneficiaryAccountType() {
        return beneficiaryAccountType;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getBeneficiaryAddress() {
        return beneficiaryAddress;
    }

    public String getCountry() {
        return country;
    }

    public String getPurpose() {
        return purpose;
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getTransferDate() {
        return transferDate;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCity() {
        return city;
    }

    /**
     * The amount travels as a string through setters and the Parcel, so its formatting is kept
     * exactly as given.
     */
    public String getAmount() {
        return amount;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getIban() {
        return iban;
    }

    public String getReference() {
        return reference;
    }

    public String getNickname() {
        return nickname;
    }

    public String getStatus() {
        return status;
    }

    public String getSwiftCode() {
        return swiftCode;
    }

    public String getRoutingNumber() {
        return routingNumber;
    }

    public String getWorldLinkBeneficiaryBankCode() {
        return worldLinkBeneficiaryBankCode;
    }

    /**
     * The setter name drops the beneficiary prefix but writes beneficiaryNationalIdNumber, the
     * field that getBeneficiaryNationalIdNumber reads.
     */
    public void setNationalIdNumber(String nationalIdNumber) {
        this.beneficiaryNationalIdNumber = nationalIdNumber;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setBeneficiaryAddress(String beneficiaryAddress) {
        this.beneficiaryAddress = beneficiaryAddress;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * The order here is the wire format and differs from the field declarations: branchName goes
     * 14th and nickname last. bankName is written 1st and nickname 34th, and the Parcel
     * constructor reads them 1st and 34th. Inserting a write between swiftCode and currencyCode
     * without a matching read would hand that value to currencyCode and shift every later field by
     * one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it as null, so unset fields survive the
        // round trip as null.
        dest.writeString(bankName);
        dest.writeString(accountNumber);
        dest.writeString(swiftCode);
        dest.writeString(currencyCode);
        dest.writeString(amount);
        dest.writeString(reference);
        dest.writeString(purpose);
        dest.writeString(remarks);
        dest.writeString(transferDate);
        dest.writeString(country);
        dest.writeString(city);
        dest.writeString(status);
        dest.writeString(worldLinkBeneficiaryBankCode);
        dest.writeString(branchName);
        dest.writeString(iban);
        dest.writeString(routingNumber);
        dest.writeString(beneficiaryAddress);
        dest.writeString(beneficiaryPhoneNumber);
        dest.writeString(beneficiaryType);
        dest.writeString(transactionCategory);
        dest.writeString(beneficiaryVoCode);
        dest.writeString(beneficiaryTaxId);
        dest.writeString(legalTaxId);
        dest.writeString(beneficiaryNationalIdNumber);
        dest.writeString(beneficiaryNationalIdType);
        dest.writeString(beneficiaryNationality);
        dest.writeString(beneficiaryDateOfBirth);
        dest.writeString(beneficiaryResidentFlag);
        dest.writeString(bankAddress);
        dest.writeString(purposeCode);
        dest.writeString(transferPurposeCode);
        dest.writeString(fiscalCode);
        dest.writeString(beneficiaryAccountType);
        // nickname is written last, so a new field can go after it as long as the constructor also
        // reads it after nickname.
        dest.writeString(nickname);
    }

    public void setTransferDate(String transferDate) {
        this.transferDate = transferDate;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Called by CREATOR. Each readString takes the next value in sequence, so this list must match
     * writeToParcel position for position.
     */
    protected WorldLinkData(Parcel in) {
        bankName = in.readString();
        accountNumber = in.readString();
        swiftCode = in.readString();
        currencyCode = in.readString();
        amount = in.readString();
        reference = in.readString();
        purpose = in.readString();
        remarks = in.readString();
        transferDate = in.readString();
        country = in.readString();
        city = in.readString();
        status = in.readString();
        worldLinkBeneficiaryBankCode = in.readString();
        branchName = in.readString();
        iban = in.readString();
        routingNumber = in.readString();
        beneficiaryAddress = in.readString();
        beneficiaryPhoneNumber = in.readString();
        beneficiaryType = in.readString();
        transactionCategory = in.readString();
        beneficiaryVoCode = in.readString();
        beneficiaryTaxId = in.readString();
        legalTaxId = in.readString();
        beneficiaryNationalIdNumber = in.readString();
        beneficiaryNationalIdType = in.readString();
        beneficiaryNationality = in.readString();
        beneficiaryDateOfBirth = in.readString();
        beneficiaryResidentFlag = in.readString();
        bankAddress = in.readString();
        purposeCode = in.readString();
        transferPurposeCode = in.readString();
        fiscalCode = in.readString();
        beneficiaryAccountType = in.readString();
        nickname = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild the object from a
     * Parcel, so its name and modifiers must stay as they are.
     */
    public static final Creator<WorldLinkData> CREATOR = new Creator<WorldLinkData>() {
        @Override
        public WorldLinkData createFromParcel(Parcel source) {
            return new WorldLinkData(source);
        }

        @Override
        public WorldLinkData[] newArray(int size) {
            // Returns an array of the requested length filled with nulls; no WorldLinkData objects
            // are created here.
            return new WorldLinkData[size];
        }
    };
}

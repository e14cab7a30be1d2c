/*
 * Carries payee and bank details: bank and postal address lines, contact details, routing and
 * account identifiers, field metadata such as label, hint and max length, status flags, an account
 * validation result and five general slots. It is filled through setters and read through getters.
 * It crosses Android component boundaries as a Parcelable: writeToParcel flattens the fields in
 * one fixed sequence, the Parcel constructor reads them back in that same sequence, and CREATOR is
 * the entry point Android uses to rebuild it.
 */
package com.renvetro.mobile.payment.transfer.crb_adhoc.data.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvetro.mobile.payment.transfer.p2p.data.request.ValidateAccountResponse;

public class CMAdhocFieldData implements Parcelable {
    /**
     * The five bank address fields have setters but no getters, so they leave the object only when
     * it is written to a parcel.
     */
    private String bankCity;
    private String bankAddress1;
    private String bankAddress2;
    private String bankAddress3;
    private String bankAddress4;

    public void setBankCity(String bankCity) {
        this.bankCity = bankCity;
    }

    public void setBankAddress1(String bankAddress1) {
        this.bankAddress1 = bankAddress1;
    }

    public void setBankAddress2(String bankAddress2) {
        this.bankAddress2 = bankAddress2;
    }

    public void setBankAddress3(String bankAddress3) {
        this.bankAddress3 = bankAddress3;
    }

    public void setBankAddress4(String bankAddress4) {
        this.bankAddress4 = bankAddress4;
    }


    /**
     * Has a setter but no getter, like address2, so the value is read back only from a parcel.
     */
    private String address1;

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    private String address2;

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    private String beneficiaryName;

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    /**
     * displayName, email and mobileNumber can be set but not read directly; only writeToParcel
     * reads them.
     */
    private String displayName;

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    private String email;

    public void setEmail(String email) {
        this.email = email;
    }

    private String mobileNumber;

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    /**
     * 0 when never set; travels through the parcel with writeInt and readInt.
     */
    private int payeeType;

    public int getPayeeType() {
        return payeeType;
    }

    public void setPayeeType(int payeeType) {
        this.payeeType = payeeType;
    }

    private String routingCode;

    public String getRoutingCode() {
        return routingCode;
    }

    public void setRoutingCode(String routingCode) {
        this.routingCode = routingCode;
    }

    private String routingMethod;

    public void setRoutingMethod(String routingMethod) {
        this.routingMethod = routingMethod;
    }

    /**
     * Has a getter but no setter in this class, so it holds a value only when the object was
     * rebuilt from a parcel that carried one, and a new instance returns null. The same holds for
     * numericIbanFlag, paymentMethod, productCode and international.
     */
    private String numericAccountFlag;

    public String getNumericAccountFlag() {
        return numericAccountFlag;
    }

    private String numericIbanFlag;

    public String getNumericIbanFlag() {
        return numericIbanFlag;
    }

    private String paymentMethod;

    public String getPaymentMethod() {
        return paymentMethod;
    }

    private String productCode;

    public String getProductCode() {
        return productCode;
    }

    /**
     * false on a new instance; on the parcel it is a single byte, 1 for true and 0 for false.
     */
    private boolean international;

    public boolean isInternational() {
        return international;
    }

    /**
     * These fields are written to the parcel in the order of writeToParcel, not in declaration
     * order.
     */
    private String accountNumber;
    private String branchCode;
    private String currency;
    /**
     * Kept as a String, so no numeric parsing or rounding happens in this class.
     */
    private String amount;
    private String accountType;
    private String fieldLabel;
    private String fieldName;
    private String fieldValue;
    private String bankName;
    private String bankCode;
    /**
     * 0 on a new instance until setMaxLength is called.
     */
    private int maxLength;
    /**
     * placeholder, hint, label, message, remark and status have setters but no getters here.
     */
    private String placeholder;
    private String hint;
    private String label;
    private String message;
    private String description;
    private String remark;
    private String status;
    private String routingNumber;
    private String swiftCode;
    private String ibanNumber;
    private String countryCode;
    private String stateCode;
    private String postalCode;
    private String cityName;
    private String addressLine;
    /**
     * Left out of the parcel, so an instance rebuilt from a parcel always starts with selected
     * false, whatever it was before writing.
     */
    private boolean selected;
    private boolean verified;
    private boolean enabled;
    private String nickname;
    private String countryName;
    private String regionName;
    /**
     * 0 until set; carried as an int through the parcel.
     */
    private int retryCount;
    private boolean locked;
    /**
     * A nested Parcelable, written with writeParcelable, which also accepts null, and read back
     * using ValidateAccountResponse's class loader.
     */
    private ValidateAccountResponse validationResponse;
    /**
     * General slots reached only through the named setters below; none has a getter, so their
     * values are read back only from a parcel.
     */
    private String extraField1;
    private String extraField2;
    private String extraField3;
    private String extraField4;
    private String extraField5;


    /**
     * Leaves every field at its default: null strings, 0 ints and false booleans.
     */
    public CMAdhocFieldData() {
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setFieldName(String fieldname) {
        this.fieldName = fieldname;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setRoutingNumber(String routingNumber) {
        this.routingNumber = routingNumber;
    }

    public void setSwiftCode(String swiftCode) {
        this.swiftCode = swiftCode;
    }

    public void setIbanNumber(String ibanNumber) {
        this.ibanNumber = ibanNumber;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setFieldLabel(String fieldLabel) {
        this.fieldLabel = fieldLabel;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Writes the same nickname field as setNickname below, so either name gives the same result.
     */
    public void setNickName(String nickname) {
        this.nickname = nickname;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public String getRoutingNumber() {
        return routingNumber;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getSwiftCode() {
        return swiftCode;
    }

    public void setAddressLine(String addressLine) {
        this.addressLine = addressLine;
    }

    public String getIbanNumber() {
        return ibanNumber;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getFieldLabel() {
        return fieldLabel;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAmount() {
        return amount;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setValidationResponse(ValidateAccountResponse validationResponse) {
        this.validationResponse = validationResponse;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public String getStateCode() {
        return stateCode;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getAddressLine() {
        return addressLine;
    }

    public String getBankName() {
        return bankName;
    }

    public String getNickname() {
        return nickname;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public String getCityName() {
        return cityName;
    }

    public ValidateAccountResponse getValidationResponse() {
        return validationResponse;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isLocked() {
        return locked;
    }

    /** The RU payee's tax number (INN); kept in extraField1. */
    public void setInn(String inn) {
        this.extraField1 = inn;
    }

    /** The RU payee's tax registration reason code (KPP); kept in extraField2. */
    public void setKpp(String kpp) {
        this.extraField2 = kpp;
    }

    /** The RU payment's unique identifier (UIP); kept in extraField3. */
    public void setUip(String uip) {
        this.extraField3 = uip;
    }

    /** Kept in extraField4. */
    public void setChannelType(String channelType) {
        this.extraField4 = channelType;
    }

    /** The selected bank's identification code; kept in extraField5. */
    public void setBankId(String bankId) {
        this.extraField5 = bankId;
    }

    /**
     * 0 declares that the flattened form holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every write here has a matching read at the same position in the Parcel constructor. Parcel
     * data is positional, so the two sequences must stay identical in order and in type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankCity);
        dest.writeString(bankAddress1);
        dest.writeString(bankAddress2);
        dest.writeString(bankAddress3);
        dest.writeString(bankAddress4);
        dest.writeString(address1);
        dest.writeString(address2);
        dest.writeString(beneficiaryName);
        dest.writeString(displayName);
        dest.writeString(email);
        dest.writeString(mobileNumber);
        dest.writeInt(payeeType);
        dest.writeString(routingCode);
        dest.writeString(routingMethod);
        dest.writeString(numericAccountFlag);
        dest.writeString(numericIbanFlag);
        dest.writeString(paymentMethod);
        dest.writeString(productCode);
        // A boolean goes out as one byte: true writes 1 and false writes 0.
        dest.writeByte((byte) (international ? 1 : 0));
        dest.writeString(this.accountNumber);
        dest.writeString(this.branchCode);
        dest.writeString(this.currency);
        dest.writeString(this.amount);
        dest.writeString(this.accountType);
        dest.writeString(this.fieldLabel);
        dest.writeString(this.fieldName);
        dest.writeString(this.fieldValue);
        dest.writeString(this.bankName);
        dest.writeString(this.bankCode);
        dest.writeInt(this.maxLength);
        dest.writeString(this.placeholder);
        dest.writeString(this.hint);
        dest.writeString(this.label);
        dest.writeString(this.message);
        dest.writeString(this.description);
        dest.writeString(this.remark);
        dest.writeString(this.status);
        dest.writeString(this.routingNumber);
        dest.writeString(this.swiftCode);
        dest.writeString(this.ibanNumber);
        dest.writeString(this.countryCode);
        dest.writeString(this.stateCode);
        dest.writeString(this.postalCode);
        dest.writeString(this.cityName);
        dest.writeString(this.addressLine);
        // verified, enabled and locked use the same one-byte scheme as international.
        dest.writeByte((byte) (this.verified ? 1 : 0));
        dest.writeByte((byte) (this.enabled ? 1 : 0));
        dest.writeString(this.nickname);
        dest.writeString(this.countryName);
        dest.writeString(this.regionName);
        dest.writeInt(this.retryCount);
        dest.writeByte((byte) (this.locked ? 1 : 0));
        // flags is passed on so the nested object is written in the same context as this one.
        dest.writeParcelable(this.validationResponse, flags);
        // The five slots close the sequence; a new field added to either method must go at the
        // same position in the other.
        dest.writeString(this.extraField1);
        dest.writeString(this.extraField2);
        dest.writeString(this.extraField3);
        dest.writeString(this.extraField4);
        dest.writeString(this.extraField5);
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them. If the sequences drift,
     * later fields are filled from the wrong slot: reading branchCode before accountNumber would
     * swap the two, and a readInt where a string was written misreads every value after it.
     */
    protected CMAdhocFieldData(Parcel in) {
        bankCity = in.readString();
        bankAddress1 = in.readString();
        bankAddress2 = in.readString();
        bankAddress3 = in.readString();
        bankAddress4 = in.readString();
        address1 = in.readString();
        address2 = in.readString();
        beneficiaryName = in.readString();
        displayName = in.readString();
        email = in.readString();
        mobileNumber = in.readString();
        payeeType = in.readInt();
        routingCode = in.readString();
        routingMethod = in.readString();
        numericAccountFlag = in.readString();
        numericIbanFlag = in.readString();
        paymentMethod = in.readString();
        productCode = in.readString();
        // Any nonzero byte reads as true, so the 1 written for true round-trips to true and 0 to
        // false.
        international = in.readByte() != 0;
        this.accountNumber = in.readString();
        this.branchCode = in.readString();
        this.currency = in.readString();
        this.amount = in.readString();
        this.accountType = in.readString();
        this.fieldLabel = in.readString();
        this.fieldName = in.readString();
        this.fieldValue = in.readString();
        this.bankName = in.readString();
        this.bankCode = in.readString();
        this.maxLength = in.readInt();
        this.placeholder = in.readString();
        this.hint = in.readString();
        this.label = in.readString();
        this.message = in.readString();
        this.description = in.readString();
        this.remark = in.readString();
        this.status = in.readString();
        this.routingNumber = in.readString();
        this.swiftCode = in.readString();
        this.ibanNumber = in.readString();
        this.countryCode = in.readString();
        this.stateCode = in.readString();
        this.postalCode = in.readString();
        this.cityName = in.readString();
        this.addressLine = in.readString();
        this.verified = in.readByte() != 0;
        this.enabled = in.readByte() != 0;
        this.nickname = in.readString();
        this.countryName = in.readString();
        this.regionName = in.readString();
        this.retryCount = in.readInt();
        this.locked = in.readByte() != 0;
        // The class loader lets the Parcel find ValidateAccountResponse's own CREATOR; a null
        // written earlier comes back as null.
        this.validationResponse = in.readParcelable(ValidateAccountResponse.class.getClassLoader());
        this.extraField1 = in.readString();
        this.extraField2 = in.readString();
        this.extraField3 = in.readString();
        this.extraField4 = in.readString();
        this.extraField5 = in.readString();
    }

    /**
     * Android looks up this public static field by name to rebuild instances, for example when the
     * object is passed in a Bundle or an Intent extra.
     */
    public static final Creator<CMAdhocFieldData> CREATOR = new Creator<CMAdhocFieldData>() {
        @Override
        public CMAdhocFieldData createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, which is why that constructor need
            // not be public.
            return new CMAdhocFieldData(source);
        }

        @Override
        public CMAdhocFieldData[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new CMAdhocFieldData[size];
        }
    };
}

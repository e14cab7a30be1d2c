/*
 * Models a payee-account-details response: Gson fills the object tree from JSON through the
 * @SerializedName keys, and every Parcelable type in it can be carried between Android components.
 * The top-level response holds one PayeeDetailsResponse, which holds up to six payee objects: one
 * external domestic payee, one internal domestic payee and four slots that all use the
 * international payee type. Each Parcelable type writes its fields in a fixed order in
 * writeToParcel, and its Parcel constructor reads them back in that same order, with children
 * nested through writeParcelable and readParcelable. A change to either side must be made on the
 * other side as well. HybridAddress, PayeeAddressLines and AccountHolderName are not Parcelable,
 * so they take part only in the Gson side.
 */
package com.renvetro.mobile.payment.transfer.p2p.data.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvetro.mobile.framework.network.base.ApiResponse;
import com.renvetro.mobile.payment.pay.data.model.WorldLinkData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Extends ApiResponse, but writeToParcel here writes only the nested payload, so a parcel round
 * trip restores that payload and nothing held by the base class.
 */
public class InternalPayeeDomesticPayeeAccountDetailsResponse extends ApiResponse implements Parcelable {

    /**
     * The field has the same name as its nested type. In an expression such as the plain
     * assignment in setPayeeDetailsResponse, the bare name means this field, while
     * PayeeDetailsResponse.class in the Parcel constructor still names the type.
     */
    @Expose
    @SerializedName("PayeeDetailsResponse")
    private PayeeDetailsResponse PayeeDetailsResponse;

    /**
     * Gson uses this no-arg constructor to create the object before it sets fields from the JSON.
     */
    public InternalPayeeDomesticPayeeAccountDetailsResponse() {
        // Serializable Json Class
    }

    /**
     * This setter and setPayeeDetailsResponse assign the same field, so either one replaces the
     * nested payload.
     */
    public void setPayeeDetails(PayeeDetailsResponse payeeDetailsResponse) {
        this.PayeeDetailsResponse = payeeDetailsResponse;
    }

    public PayeeDetailsResponse getPayeeDetailsResponse() {
        return PayeeDetailsResponse;
    }

    public void setPayeeDetailsResponse(PayeeDetailsResponse payeeDetailsResponse) {
        PayeeDetailsResponse = payeeDetailsResponse;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null payload is allowed: writeParcelable writes a null marker, and readParcelable then
        // returns null in the Parcel constructor.
        dest.writeParcelable(this.getPayeeDetailsResponse(), flags);
    }

    protected InternalPayeeDomesticPayeeAccountDetailsResponse(Parcel in) {
        // The nested class's loader lets the parcel resolve the class name it wrote and find that
        // class's CREATOR. The cast matches the type that writeToParcel wrote.
        this.setPayeeDetailsResponse((PayeeDetailsResponse) in.readParcelable(PayeeDetailsResponse.class.getClassLoader()));
    }

    /**
     * Android looks up this public static field by its exact name when it rebuilds the object from
     * a parcel, so its name, modifiers and type must stay as they are.
     */
    public static final Creator<InternalPayeeDomesticPayeeAccountDetailsResponse> CREATOR = new Creator<InternalPayeeDomesticPayeeAccountDetailsResponse>() {
        @Override
        public InternalPayeeDomesticPayeeAccountDetailsResponse createFromParcel(Parcel source) {
            return new InternalPayeeDomesticPayeeAccountDetailsResponse(source);
        }

        @Override
        public InternalPayeeDomesticPayeeAccountDetailsResponse[] newArray(int size) {
            return new InternalPayeeDomesticPayeeAccountDetailsResponse[size];
        }
    };

    /**
     * Container for the payee payloads. Any key missing from the JSON leaves its field null, so
     * each getter may return null.
     */
    public static class PayeeDetailsResponse implements Parcelable {

        @Expose
        @SerializedName("externalDomesticPayee")
        private ExternalDomesticPayee externalDomesticPayee;

        @Expose
        @SerializedName("internalDomesticPayee")
        private InternalDomesticPayee internalDomesticPayee;

        /**
         * The JSON key ends in a lowercase "payee", which the field name does not. Gson matches
         * the annotation text exactly, so the field can be renamed freely but the annotation
         * string cannot.
         */
        @Expose
        @SerializedName("citiGlobalTransferpayee")
        private InternationalTransferPayee citiGlobalTransferPayee;

        /**
         * The four international slots share one type. Each slot holds only the subset of fields
         * its own key delivers, and the rest stay null.
         */
        @Expose
        @SerializedName("crossBorderWireTransfersPayee")
        private InternationalTransferPayee crossBorderWireTransfersPayee;

        @Expose
        @SerializedName("accountDetails")
        private InternationalTransferPayee accountDetails;

        @Expose
        @SerializedName("payeeDetails")
        private InternationalTransferPayee payeeDetails;

        public PayeeDetailsResponse() {
            // Serializable Class
        }

        public InternationalTransferPayee getCitiGlobalTransferPayee() {
            return citiGlobalTransferPayee;
        }

        public InternationalTransferPayee getCrossBorderWireTransfersPayee() {
            return crossBorderWireTransfersPayee;
        }

        /**
         * The first international payee the response lists (citiGlobalTransferpayee).
         */
        public InternationalTransferPayee getPrimaryPayee() {
            // Reads the same field as the first international getter above, so both return the
            // same object, and setCitiGlobalTransferPayee changes what both return.
            return citiGlobalTransferPayee;
        }

        /**
         * The second international payee the response lists (crossBorderWireTransfersPayee).
         */
        public InternationalTransferPayee getSecondaryPayee() {
            // Has no setter to match it, so this slot is filled only by Gson or by the Parcel
            // constructor.
            return crossBorderWireTransfersPayee;
        }

        public ExternalDomesticPayee getExternalDomesticPayee() {
            return externalDomesticPayee;
        }

        public InternalDomesticPayee getInternalDomesticPayee() {
            return internalDomesticPayee;
        }

        /**
         * Like payeeDetails, this field has no setter and is filled only from JSON or from a
         * parcel.
         */
        public InternationalTransferPayee getAccountDetails() {
            return accountDetails;
        }

        public InternationalTransferPayee getPayeeDetails() {
            return payeeDetails;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public void setCitiGlobalTransferPayee(InternationalTransferPayee citiGlobalTransferPayee) {
            this.citiGlobalTransferPayee = citiGlobalTransferPayee;
        }

        public void setExternalDomesticPayee(ExternalDomesticPayee externalDomesticPayee) {
            this.externalDomesticPayee = externalDomesticPayee;
        }

        public void setInternalDomesticPayee(InternalDomesticPayee internalDomesticPayee) {
            this.internalDomesticPayee = internalDomesticPayee;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is external, internal, then the four international slots, and the Parcel
            // constructor reads them in that order. writeParcelable writes each child's class name
            // first, so a null in any slot keeps the later slots aligned.
            dest.writeParcelable(this.externalDomesticPayee, flags);
            dest.writeParcelable(this.internalDomesticPayee, flags);
            dest.writeParcelable(this.citiGlobalTransferPayee, flags);
            dest.writeParcelable(this.crossBorderWireTransfersPayee, flags);
            dest.writeParcelable(this.accountDetails, flags);
            dest.writeParcelable(this.payeeDetails, flags);
        }

        /**
         * Sets only the first international slot and leaves the other five null. For example, with
         * new PayeeDetailsResponse(p), getPrimaryPayee() returns p and getSecondaryPayee() returns
         * null.
         */
        public PayeeDetailsResponse(InternationalTransferPayee citiGlobalTransferPayee) {
            this.setCitiGlobalTransferPayee(citiGlobalTransferPayee);
        }

        protected PayeeDetailsResponse(Parcel in) {
            // Reads in write order. The last four reads all pass the international payee type's
            // loader, because all four slots were written as that type.
            this.externalDomesticPayee = in.readParcelable(ExternalDomesticPayee.class.getClassLoader());
            this.internalDomesticPayee = in.readParcelable(InternalDomesticPayee.class.getClassLoader());
            this.citiGlobalTransferPayee = in.readParcelable(InternationalTransferPayee.class.getClassLoader());
            this.crossBorderWireTransfersPayee = in.readParcelable(InternationalTransferPayee.class.getClassLoader());
            this.accountDetails = in.readParcelable(InternationalTransferPayee.class.getClassLoader());
            this.payeeDetails = in.readParcelable(InternationalTransferPayee.class.getClassLoader());
        }

        /**
         * Required Parcelable factory. createFromParcel hands over to the protected Parcel
         * constructor.
         */
        public static final Creator<PayeeDetailsResponse> CREATOR = new Creator<PayeeDetailsResponse>() {
            public PayeeDetailsResponse createFromParcel(Parcel source) {
                return new PayeeDetailsResponse(source);
            }

            public PayeeDetailsResponse[] newArray(int size) {
                return new PayeeDetailsResponse[size];
            }
        };
    }

    /**
     * Flat record for an international payee. It holds strings plus a nested PayeeAddress,
     * cross-border beneficiary details, a payeeInfo object, a hybrid address, a validity flag and
     * a boolean flag. Some of these travel through a parcel and some come only from JSON.
     */
    public static class InternationalTransferPayee implements Parcelable {

        /**
         * payeeAccountNumber, accountNumber and displayAccountNumber are separate JSON keys. Each
         * keeps the value that was sent, and none is derived from another.
         */
        @SerializedName("payeeAccountNumber")
        @Expose
        private String payeeAccountNumber;

        public String getPayeeAccountNumber() {
            return payeeAccountNumber;
        }

        @SerializedName("accountNumber")
        @Expose
        private String accountNumber;

        public String getAccountNumber() {
            return accountNumber;
        }

        @SerializedName("bankAddress")
        @Expose
        private String bankAddress;

        public String getBankAddress() {
            return bankAddress;
        }

        @SerializedName("routingCode")
        @Expose
        private String routingCode;

        public String getRoutingCode() {
            return routingCode;
        }

        @SerializedName("accountName")
        @Expose
        private String accountName;

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public String getAccountName() {
            return accountName;
        }

        /**
         * Returns a field declared further down. Java allows a member to use a field that appears
         * later in the class body.
         */
        public String getPayeeName() {
            return payeeName;
        }


        public InternationalTransferPayee() {
            // Default Constructor
        }

        @Expose
        @SerializedName("payeeType")
        private String payeeType;

        @Expose
        @SerializedName("transferPurpose")
        private String transferPurpose;

        @Expose
        @SerializedName("accountId")
        private String accountId;

        @Expose
        @SerializedName("payeeStatus")
        private String payeeStatus;

        @Expose
        @SerializedName("displayAccountNumber")
        private String displayAccountNumber;

        @Expose
        @SerializedName("payeeNickName")
        private String payeeNickName;

        @Expose
        @SerializedName("payeeName")
        private String payeeName;

        @Expose
        @SerializedName("currencyCode")
        private String currencyCode;

        @Expose
        @SerializedName("localCurrencyCode")
        private String localCurrencyCode;

        @Expose
        @SerializedName("payeeCountryCode")
        private String payeeCountryCode;

        @Expose
        @SerializedName("beneficiaryBankCode")
        private String beneficiaryBankCode;

        @Expose
        @SerializedName("beneficiaryBankName")
        private String beneficiaryBankName;

        @Expose
        @SerializedName("payeeAddress")
        private PayeeAddress payeeAddress;

        @Expose
        @SerializedName("payeeNotes")
        private String payeeNotes;

        @Expose
        @SerializedName("remark")
        private String remark;

        /**
         * Package-private, like mCrossBorderBeneficiaryDetails, so classes in the same package can
         * reach it without its getter.
         */
        @Expose
        @SerializedName("bankRoutingMethod")
        String bankRoutingMethod;

        @SerializedName("beneficiaryResidencyStatus")
        private String beneficiaryResidencyStatus;

        @Expose
        @SerializedName("hybridAddress")
        private HybridAddress hybridAddress;

        @SerializedName("additionalInfoPayeeNotes")
        private String additionalInfoPayeeNotes;

        @SerializedName("additionalInformation")
        private String additionalInformation;

        @SerializedName("additionalDetails")
        private String additionalDetails;

        @SerializedName("payeeInfo")
        private WorldLinkData payeeInfo;

        /**
         * A primitive boolean, so a response without this key leaves it false and a null cannot be
         * told apart from false.
         */
        @Expose
        @SerializedName("hybridAddressFlag")
        private boolean hybridAddressFlag;

        @Expose
        @SerializedName("crossBorderBeneficiaryDetails")
        CrossBorderBeneficiaryDetails mCrossBorderBeneficiaryDetails;

        public String getAdditionalInfoPayeeNotes() {
            return additionalInfoPayeeNotes;
        }

        public String getBankRoutingMethod() {
            return bankRoutingMethod;
        }

        public String getBeneficiaryBankCode() {
            return beneficiaryBankCode;
        }

        public String getBeneficiaryBankName() {
            return beneficiaryBankName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getBeneficiaryResidencyStatus() {
            return beneficiaryResidencyStatus;
        }


        public CrossBorderBeneficiaryDetails getCrossBorderBeneficiaryDetails() {
            return mCrossBorderBeneficiaryDetails;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public String getDisplayAccountNumber() {
            return displayAccountNumber;
        }

        public String getLocalCurrencyCode() {
            return localCurrencyCode;
        }

        public PayeeAddress getPayeeAddress() {
            return payeeAddress;
        }

        public String getPayeeCountryCode() {
            return payeeCountryCode;
        }

        public String getPayeeNickName() {
            return payeeNickName;
        }

        public String getPayeeNotes() {
            return payeeNotes;
        }

        public String getTransferPurpose() {
            return transferPurpose;
        }

        /**
         * Uses a get prefix instead of is, so callers refer to it as getHybridAddressFlag.
         */
        public boolean getHybridAddressFlag() {
            return hybridAddressFlag;
        }

        /**
         * Together with the two setters below, lets code fill the additional-information strings
         * after Gson has built the object. writeToParcel carries all three of these strings.
         */
        public void setAdditionalInfoPayeeNotes(String additionalInfoPayeeNotes) {
            this.additionalInfoPayeeNotes = additionalInfoPayeeNotes;
        }

        public void setAdditionalInformation(String additionalInformation) {
            this.additionalInformation = additionalInformation;
        }

        public void setAdditionalDetails(String additionalDetails) {
            this.additionalDetails = additionalDetails;
        }

        public WorldLinkData getPayeeInfo() {
            return payeeInfo;
        }

        /** The account validity flag of the payee-account details; null when the response has none. */
        @Expose
        @SerializedName("isValid")
        private Boolean valid;

        /**
         * Returns the boxed value. Unboxing a null, for example in an if test, throws
         * NullPointerException, so a caller has to check for null first.
         */
        public Boolean isValid() {
            return valid;
        }

        /**
         * This setter and the other local setters below overwrite the values Gson read, and the
         * new values are the ones a later writeToParcel carries.
         */
        public void setBeneficiaryBankName(String beneficiaryBankName) {
            this.beneficiaryBankName = beneficiaryBankName;
        }

        public void setPayeeAddress(PayeeAddress payeeAddress) {
            this.payeeAddress = payeeAddress;
        }

        public void setPayeeCountryCode(String payeeCountryCode) {
            this.payeeCountryCode = payeeCountryCode;
        }

        public void setPayeeNotes(String payeeNotes) {
            this.payeeNotes = payeeNotes;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is 21 strings from payeeAccountNumber to additionalInfoPayeeNotes,
            // then the boolean flag, two more strings, payeeInfo, the validity value, the address
            // and the cross-border details. Reordering any one entry shifts every value after it.
            dest.writeString(payeeAccountNumber);
            dest.writeString(accountNumber);
            dest.writeString(bankAddress);
            dest.writeString(routingCode);
            dest.writeString(accountName);
            dest.writeString(this.payeeType);
            dest.writeString(this.transferPurpose);
            dest.writeString(this.accountId);
            dest.writeString(this.payeeStatus);
            dest.writeString(this.displayAccountNumber);
            dest.writeString(this.payeeNickName);
            dest.writeString(this.payeeName);
            dest.writeString(this.currencyCode);
            dest.writeString(this.payeeCountryCode);
            dest.writeString(this.beneficiaryBankCode);
            dest.writeString(this.beneficiaryBankName);
            dest.writeString(this.payeeNotes);
            dest.writeString(this.remark);
            dest.writeString(this.bankRoutingMethod);
            dest.writeString(this.localCurrencyCode);
            dest.writeString(this.additionalInfoPayeeNotes);
            // Written as the 22nd entry, right after additionalInfoPayeeNotes. The read side must
            // take a boolean at exactly that point.
            dest.writeBoolean(this.hybridAddressFlag);
            dest.writeString(this.additionalInformation);
            dest.writeString(this.additionalDetails);
            dest.writeParcelable(this.payeeInfo, flags);
            // writeValue writes a type tag before the value, so null, TRUE and FALSE all come back
            // intact through readValue.
            dest.writeValue(this.valid);
            // Nested Parcelables may be null. Each one is written with its class name, which
            // readParcelable uses to find the right CREATOR.
            dest.writeParcelable(this.payeeAddress, flags);
            dest.writeParcelable(this.mCrossBorderBeneficiaryDetails, flags);
        }

        /**
         * Reads follow writeToParcel slot for slot. Sixteen strings come first, then the boolean,
         * the two additional-information strings and payeeInfo, so a read out of place hands each
         * later field its neighbour's value.
         */
        protected InternationalTransferPayee(Parcel in) {
            // The reads mirror writeToParcel one entry at a time, so the 21 readString calls must
            // run before readBoolean.
            payeeAccountNumber = in.readString();
            accountNumber = in.readString();
            bankAddress = in.readString();
            routingCode = in.readString();
            accountName = in.readString();
            this.payeeType = in.readString();
            this.transferPurpose = in.readString();
            this.accountId = in.readString();
            this.payeeStatus = in.readString();
            this.displayAccountNumber = in.readString();
            this.payeeNickName = in.readString();
            this.payeeName = in.readString();
            this.currencyCode = in.readString();
            this.payeeCountryCode = in.readString();
            this.beneficiaryBankCode = in.readString();
            this.beneficiaryBankName = in.readString();
            this.payeeNotes = in.readString();
            this.remark = in.readString();
            this.bankRoutingMethod = in.readString();
            this.localCurrencyCode = in.readString();
            this.additionalInfoPayeeNotes = in.readString();
            this.hybridAddressFlag = in.readBoolean();
            this.additionalInformation = in.readString();
            this.additionalDetails = in.readString();
            this.payeeInfo = in.readParcelable(WorldLinkData.class.getClassLoader());
            // readValue returns Object. The cast holds because only a Boolean or null was written
            // at this position.
            this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.payeeAddress = in.readParcelable(PayeeAddress.class.getClassLoader());
            this.mCrossBorderBeneficiaryDetails = in.readParcelable(CrossBorderBeneficiaryDetails.class.getClassLoader());
        }

        /**
         * Factory that Android uses to rebuild this type inside PayeeDetailsResponse through
         * readParcelable.
         */
        public static final Creator<InternationalTransferPayee> CREATOR = new Creator<InternationalTransferPayee>() {
            public InternationalTransferPayee createFromParcel(Parcel source) {
                return new InternationalTransferPayee(source);
            }

            public InternationalTransferPayee[] newArray(int size) {
                return new InternationalTransferPayee[size];
            }
        };
    }

    /**
     * Postal address made of eight strings. It is parcelled starting with addressLine5 and ending
     * with addressLine1, followed by city, state and postalCode. The constructor reads in that
     * same reversed order.
     */
    public static class PayeeAddress implements Parcelable {

        @Expose
        @SerializedName("addressLine5")
        private String addressLine5;

        @Expose
        @SerializedName("addressLine4")
        private String addressLine4;

        @Expose
        @SerializedName("addressLine3")
        private String addressLine3;

        @Expose
        @SerializedName("addressLine2")
        private String addressLine2;

        @Expose
        @SerializedName("addressLine1")
        private String addressLine1;

        @Expose
        @SerializedName("city")
        private String city;

        @Expose
        @SerializedName("state")
        private String state;

        @Expose
        @SerializedName("postalCode")
        private String postalCode;

        public PayeeAddress() {
            // Default Constructor
        }

        /**
         * Keeps the writeToParcel order of addressLine5 down to addressLine1, then city, state and
         * postalCode. Swapping two reads would silently exchange those lines.
         */
        protected PayeeAddress(Parcel in) {
            this.addressLine5 = in.readString();
            this.addressLine4 = in.readString();
            this.addressLine3 = in.readString();
            this.addressLine2 = in.readString();
            this.addressLine1 = in.readString();
            this.city = in.readString();
            this.state = in.readString();
            this.postalCode = in.readString();
        }

        public String getAddressLine1() {
            return addressLine1;
        }

        public String getAddressLine2() {
            return addressLine2;
        }

        public String getAddressLine3() {
            return addressLine3;
        }

        public String getAddressLine4() {
            return addressLine4;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getAddressLine5() {
            return addressLine5;
        }

        public String getCity() {
            return city;
        }

        public String getState() {
            return state;
        }

        public String getPostalCode() {
            return postalCode;
        }

        /**
         * addressLine1 is the only field with a setter. The other seven come only from JSON or
         * from a parcel.
         */
        public void setAddressLine1(String addressLine1) {
            this.addressLine1 = addressLine1;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Eight strings written in the same order the Parcel constructor reads them.
            dest.writeString(this.addressLine5);
            dest.writeString(this.addressLine4);
            dest.writeString(this.addressLine3);
            dest.writeString(this.addressLine2);
            dest.writeString(this.addressLine1);
            dest.writeString(this.city);
            dest.writeString(this.state);
            dest.writeString(this.postalCode);
        }

        public static final Creator<PayeeAddress> CREATOR = new Creator<PayeeAddress>() {
            public PayeeAddress createFromParcel(Parcel source) {
                return new PayeeAddress(source);
            }

            public PayeeAddress[] newArray(int size) {
                return new PayeeAddress[size];
            }
        };
    }

    /**
     * Holds fifteen package-private strings, and only beneficiaryType has a getter. There is no
     * no-arg constructor, so Gson creates the object without running any constructor and then sets
     * the fields.
     */
    public static class CrossBorderBeneficiaryDetails implements Parcelable {
        @Expose
        @SerializedName("beneficiaryDetails")
        String beneficiaryDetails;

        @Expose
        @SerializedName("beneficiaryTypeId")
        String beneficiaryTypeId;
        @Expose
        @SerializedName("beneficiaryType")
        String beneficiaryType;
        @Expose
        @SerializedName("transactionCategory")
        String transactionCategory;
        @Expose
        @SerializedName("beneficiaryVoCode")
        String beneficiaryVoCode;
        @Expose
        @SerializedName("beneficiaryTaxId")
        String beneficiaryTaxId;
        @Expose
        @SerializedName("legalTaxId")
        String legalTaxId;
        @Expose
        @SerializedName("beneficiaryNationalIdNumber")
        String beneficiaryNationalIdNumber;
        @Expose
        @SerializedName("beneficiaryNationalIdType")
        String beneficiaryNationalIdType;
        @Expose
        @SerializedName("beneficiaryNationality")
        String beneficiaryNationality;
        @Expose
        @SerializedName("beneficiaryDateOfBirth")
        String beneficiaryDateOfBirth;
        @Expose
        @SerializedName("beneficiaryPhoneNumber")
        String beneficiaryPhoneNumber;
        /**
         * Here the resident flag is a String, while InternalDomesticPayee maps the same key to a
         * boolean. The two types therefore accept different JSON value types for that key.
         */
        @Expose
        @SerializedName("beneficiaryResidentFlag")
        String beneficiaryResidentFlag;
        @Expose
        @SerializedName("purposeCode")
        String purposeCode;
        @Expose
        @SerializedName("payeeBankAddress")
        String payeeBankAddress;

        /**
         * Reads the fifteen strings in declaration order, matching writeToParcel.
         */
        protected CrossBorderBeneficiaryDetails(Parcel in) {
            this.beneficiaryDetails = in.readString();
            this.beneficiaryTypeId = in.readString();
            this.beneficiaryType = in.readString();
            this.transactionCategory = in.readString();
            this.beneficiaryVoCode = in.readString();
            this.beneficiaryTaxId = in.readString();
            this.legalTaxId = in.readString();
            this.beneficiaryNationalIdNumber = in.readString();
            this.beneficiaryNationalIdType = in.readString();
            this.beneficiaryNationality = in.readString();
            this.beneficiaryDateOfBirth = in.readString();
            this.beneficiaryPhoneNumber = in.readString();
            this.beneficiaryResidentFlag = in.readString();
            this.purposeCode = in.readString();
            this.payeeBankAddress = in.readString();
        }

        public String getBeneficiaryType() {
            return beneficiaryType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fifteen strings in declaration order. The Parcel constructor reads in exactly this
            // sequence.
            dest.writeString(this.beneficiaryDetails);
            dest.writeString(this.beneficiaryTypeId);
            dest.writeString(this.beneficiaryType);
            dest.writeString(this.transactionCategory);
            dest.writeString(this.beneficiaryVoCode);
            dest.writeString(this.beneficiaryTaxId);
            dest.writeString(this.legalTaxId);
            dest.writeString(this.beneficiaryNationalIdNumber);
            dest.writeString(this.beneficiaryNationalIdType);
            dest.writeString(this.beneficiaryNationality);
            dest.writeString(this.beneficiaryDateOfBirth);
            dest.writeString(this.beneficiaryPhoneNumber);
            dest.writeString(this.beneficiaryResidentFlag);
            dest.writeString(this.purposeCode);
            dest.writeString(this.payeeBankAddress);

        }

        public static final Creator<CrossBorderBeneficiaryDetails> CREATOR = new Creator<CrossBorderBeneficiaryDetails>() {
            public CrossBorderBeneficiaryDetails createFromParcel(Parcel source) {
                return new CrossBorderBeneficiaryDetails(source);
            }

            public CrossBorderBeneficiaryDetails[] newArray(int size) {
                return new CrossBorderBeneficiaryDetails[size];
            }
        };
    }

    /**
     * Domestic payee at another bank. It holds mostly strings, one tri-state Boolean flag and bank
     * and branch ids.
     */
    public static class ExternalDomesticPayee implements Parcelable {

        @SerializedName("iban")
        @Expose
        private String iban;

        public String getIban() {
            return iban;
        }


        @SerializedName("payeeNotes")
        private String payeeNotes;

        @Expose
        @SerializedName("payeeType")
        private String payeeType;

        @Expose
        @SerializedName("transferPurpose")
        private String transferPurpose;

        @Expose
        @SerializedName("currencyCode")
        private String currencyCode;

        @Expose
        @SerializedName("accountId")
        private String accountId;

        @Expose
        @SerializedName("payeeStatus")
        private String payeeStatus;

        @Expose
        @SerializedName("displayAccountNumber")
        private String displayAccountNumber;

        @Expose
        @SerializedName("beneficiaryBankName")
        private String beneficiaryBankName;

        @Expose
        @SerializedName("payeeNickName")
        private String payeeNickName;

        @Expose
        @SerializedName("beneficiaryBankCode")
        private String beneficiaryBankCode;

        @Expose
        @SerializedName("payeeName")
        private String payeeName;

        @Expose
        @SerializedName("paymentMethod")
        private String paymentMethod;

        @SerializedName("utilityBillPaymentIndicator")
        private String utilityBillPaymentIndicator;

        @SerializedName("uniquePaymentId")
        private String uniquePaymentId;

        @SerializedName("beneficiaryIndividualTaxNumber")
        private String beneficiaryIndividualTaxNumber;

        @SerializedName("beneficiaryTaxRegistrationCode")
        private String beneficiaryTaxRegistrationCode;

        @SerializedName("paymentPriority")
        private String paymentPriority;

        @SerializedName("fastSystemStatus")
        private String fastSystemStatus;

        @SerializedName("idType")
        private String idType;

        /**
         * A boxed Boolean, so a missing key stays null. The parcel code encodes it as an int so
         * that null survives.
         */
        @SerializedName("standingInstructionAllowedFlag")
        private Boolean standingInstructionAllowedFlag;

        @Expose
        @SerializedName("beneficiaryBankNetwork")
        private String beneficiaryBankNetwork;

        @Expose
        @SerializedName("payeeValidationId")
        private String payeeValidationId;

        /**
         * The JSON key suspiciousPayeeIndicator fills a field with a shorter name, and the getter
         * follows the field name.
         */
        @Expose
        @SerializedName("suspiciousPayeeIndicator")
        private String suspiciousIndicator;

        public ExternalDomesticPayee() {
            // Serializable Class
        }

        public String getAccountId() {
            return accountId;
        }

        public String getBeneficiaryBankCode() {
            return beneficiaryBankCode;
        }

        public String getBeneficiaryBankName() {
            return beneficiaryBankName;
        }

        /** The payee bank's and branch's ids (P2PTransferViewModel copies them into the refresh data). */
        @Expose
        @SerializedName("bankId")
        private String bankId;

        @Expose
        @SerializedName("branchId")
        private String branchId;

        public String getBankId() {
            return bankId;
        }

        public String getBranchId() {
            return branchId;
        }

        public String getBeneficiaryBankNetwork() {
            return beneficiaryBankNetwork;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getBeneficiaryIndividualTaxNumber() {
            return beneficiaryIndividualTaxNumber;
        }

        public String getBeneficiaryTaxRegistrationCode() {
            return beneficiaryTaxRegistrationCode;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public String getFastSystemStatus() {
            return fastSystemStatus;
        }

        public String getIdType() {
            return idType;
        }

        public String getPayeeName() {
            return payeeName;
        }

        public String getPayeeNickName() {
            return payeeNickName;
        }

        public String getPayeeNotes() {
            return payeeNotes;
        }

        public String getPayeeValidationId() { return payeeValidationId; }

        public String getPaymentMethod() {
            return paymentMethod;
        }

        public String getPaymentPriority() {
            return paymentPriority;
        }

        public Boolean getStandingInstructionAllowedFlag() {
            return standingInstructionAllowedFlag;
        }

        public String getSuspiciousIndicator() { return suspiciousIndicator; }

        public String getTransferPurpose() {
            return transferPurpose;
        }

        public String getUniquePaymentId() {
            return uniquePaymentId;
        }

        public String getUtilityBillPaymentIndicator() {
            return utilityBillPaymentIndicator;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is iban and then 19 more strings, the flag as an int, and five
            // trailing strings. paymentMethod goes last even though it is declared earlier, so the
            // read side must also take it last.
            dest.writeString(iban);
            dest.writeString(this.payeeNotes);
            dest.writeString(this.payeeType);
            dest.writeString(this.transferPurpose);
            dest.writeString(this.currencyCode);
            dest.writeString(this.accountId);
            dest.writeString(this.payeeStatus);
            dest.writeString(this.displayAccountNumber);
            dest.writeString(this.beneficiaryBankName);
            dest.writeString(this.payeeNickName);
            dest.writeString(this.beneficiaryBankCode);
            dest.writeString(this.payeeName);
            dest.writeString(this.utilityBillPaymentIndicator);
            dest.writeString(this.uniquePaymentId);
            dest.writeString(this.beneficiaryIndividualTaxNumber);
            dest.writeString(this.beneficiaryTaxRegistrationCode);
            dest.writeString(this.paymentPriority);
            dest.writeString(this.fastSystemStatus);
            dest.writeString(this.idType);
            dest.writeString(this.beneficiaryBankNetwork);
            // Encodes three states in an int: null becomes -1, true becomes 1 and false becomes 0.
            if (standingInstructionAllowedFlag == null) {
                dest.writeInt(-1);
            } else {
                dest.writeInt(standingInstructionAllowedFlag ? 1 : 0);
            }
            dest.writeString(this.payeeValidationId);
            dest.writeString(this.suspiciousIndicator);
            dest.writeString(this.bankId);
            dest.writeString(this.branchId);
            dest.writeString(this.paymentMethod);
        }

        protected ExternalDomesticPayee(Parcel in) {
            iban = in.readString();
            this.payeeNotes = in.readString();
            this.payeeType = in.readString();
            this.transferPurpose = in.readString();
            this.currencyCode = in.readString();
            this.accountId = in.readString();
            this.payeeStatus = in.readString();
            this.displayAccountNumber = in.readString();
            this.beneficiaryBankName = in.readString();
            this.payeeNickName = in.readString();
            this.beneficiaryBankCode = in.readString();
            this.payeeName = in.readString();
            this.utilityBillPaymentIndicator = in.readString();
            this.uniquePaymentId = in.readString();
            this.beneficiaryIndividualTaxNumber = in.readString();
            this.beneficiaryTaxRegistrationCode = in.readString();
            this.paymentPriority = in.readString();
            this.fastSystemStatus = in.readString();
            this.idType = in.readString();
            this.beneficiaryBankNetwork = in.readString();
            // Traced: a stored 1 reads back as TRUE, 0 as FALSE, and -1 as null, so the flag keeps
            // its null state through a parcel round trip.
            int tmpStandingInstructionAllowedFlag = in.readInt();
            // -1 marks a null flag; unknown values leave it null
            this.standingInstructionAllowedFlag = tmpStandingInstructionAllowedFlag == 1 ? Boolean.TRUE : tmpStandingInstructionAllowedFlag == 0 ? Boolean.FALSE : null;
            // These five strings follow the int in the same order writeToParcel wrote them.
            this.payeeValidationId = in.readString();
            this.suspiciousIndicator = in.readString();
            this.bankId = in.readString();
            this.branchId = in.readString();
            this.paymentMethod = in.readString();
        }

        public static final Creator<ExternalDomesticPayee> CREATOR = new Creator<ExternalDomesticPayee>() {
            @Override
            public ExternalDomesticPayee createFromParcel(Parcel source) {
                return new ExternalDomesticPayee(source);
            }

            @Override
            public ExternalDomesticPayee[] newArray(int size) {
                return new ExternalDomesticPayee[size];
            }
        };
    }

    /**
     * Payee within the same bank. Besides the strings it holds an address object, a currency list
     * and two residency booleans.
     */
    public static class InternalDomesticPayee implements Parcelable {

        /**
         * The payee's name in parts, as the bank holds it.
         */
        public static class AccountHolderName {
            @Expose
            @SerializedName("firstName")
            private String firstName;

            @Expose
            @SerializedName("middleName")
            private String middleName;

            @Expose
            @SerializedName("lastName")
            private String lastName;

            public String getFirstName() {
                return firstName;
            }

            public String getMiddleName() {
                return middleName;
            }

            public String getLastName() {
                return lastName;
            }
        }

        @Expose
        @SerializedName("payeeNotes")
        private String payeeNotes;

        @Expose
        @SerializedName("payeeType")
        private String payeeType;

        @Expose
        @SerializedName("transferPurpose")
        private String transferPurpose;

        @Expose
        @SerializedName("currencyCode")
        private String currencyCode;

        @Expose
        @SerializedName("accountId")
        private String accountId;

        @Expose
        @SerializedName("payeeStatus")
        private String payeeStatus;

        @Expose
        @SerializedName("displayAccountNumber")
        private String displayAccountNumber;

        @Expose
        @SerializedName("payeeNickName")
        private String payeeNickName;

        @Expose
        @SerializedName("payeeName")
        private String payeeName;

        /**
         * Has no annotation, so Gson maps it from the JSON key "address", which is the field name.
         */
        private PayeeAddressLines address;

        @SerializedName("beneficiaryCurrencyCode")
        private String beneficiaryCurrencyCode;

        /**
         * Gson builds a List of strings from a JSON array, and the field stays null when the key
         * is missing.
         */
        @SerializedName("currencyCodeList")
        private List<String> currencyCodeList;

        /**
         * Primitive booleans default to false when the key is missing, both here and for
         * remitterResidencyStatus.
         */
        @SerializedName("beneficiaryResidentFlag")
        private boolean beneficiaryResidentFlag;

        @SerializedName("beneficiaryResidencyStatus")
        private String beneficiaryResidencyStatus;

        @SerializedName("remitterResidencyStatus")
        private boolean remitterResidencyStatus;


        @Expose
        @SerializedName("payeeValidationId")
        private String payeeValidationId;

        @Expose
        @SerializedName("suspiciousPayeeIndicator")
        private String suspiciousIndicator;

        public InternalDomesticPayee() {
            // Serializable Class
        }

        public String getAccountId() {
            return accountId;
        }

        public String getBeneficiaryCurrencyCode() {
            return beneficiaryCurrencyCode;
        }

        public PayeeAddressLines getAddress() {
            return address;
        }

        public String getBeneficiaryResidencyStatus() {
            return beneficiaryResidencyStatus;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public List<String> getCurrencyCodeList() {
            return currencyCodeList;
        }

        public String getPayeeName() {
            return payeeName;
        }

        public String getPayeeNickName() {
            return payeeNickName;
        }

        public String getPayeeNotes() {
            return payeeNotes;
        }

        public String getPayeeValidationId()
        {
            return  payeeValidationId;
        }

        public String getSuspiciousIndicator() { return suspiciousIndicator; }

        public String getTransferPurpose() {
            return transferPurpose;
        }

        public boolean getBeneficiaryResidentFlag() {
            return beneficiaryResidentFlag;
        }

        public boolean getRemitterResidencyStatus() {
            return remitterResidencyStatus;
        }

        public void setBeneficiaryCurrencyCode(String beneficiaryCurrencyCode) {
            this.beneficiaryCurrencyCode = beneficiaryCurrencyCode;
        }

        public void setAddress(PayeeAddressLines address) {
            this.address = address;
        }

        public void setBeneficiaryResidentFlag(boolean beneficiaryResidentFlag) {
            this.beneficiaryResidentFlag = beneficiaryResidentFlag;
        }

        public void setRemitterResidencyStatus(boolean remitterResidencyStatus) {
            this.remitterResidencyStatus = remitterResidencyStatus;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is eleven strings from payeeNotes to beneficiaryResidencyStatus,
            // then the resident flag as a byte, then payeeValidationId and suspiciousIndicator.
            dest.writeString(this.payeeNotes);
            dest.writeString(this.payeeType);
            dest.writeString(this.transferPurpose);
            dest.writeString(this.currencyCode);
            dest.writeString(this.accountId);
            dest.writeString(this.payeeStatus);
            dest.writeString(this.displayAccountNumber);
            dest.writeString(this.payeeNickName);
            dest.writeString(this.payeeName);
            dest.writeString(this.beneficiaryCurrencyCode);
            dest.writeString(this.beneficiaryResidencyStatus);
            // Stores the boolean as byte 1 or 0. The reader treats any non-zero byte as true.
            dest.writeByte(this.beneficiaryResidentFlag ? (byte) 1 : (byte) 0);
            dest.writeString(this.payeeValidationId);
            dest.writeString(this.suspiciousIndicator);
        }

        protected InternalDomesticPayee(Parcel in) {
            this.payeeNotes = in.readString();
            this.payeeType = in.readString();
            this.transferPurpose = in.readString();
            this.currencyCode = in.readString();
            this.accountId = in.readString();
            this.payeeStatus = in.readString();
            this.displayAccountNumber = in.readString();
            this.payeeNickName = in.readString();
            this.payeeName = in.readString();
            this.beneficiaryCurrencyCode = in.readString();
            this.beneficiaryResidencyStatus = in.readString();
            // Reads the byte at the 12th position, matching the write side, so the two strings
            // after it stay aligned.
            this.beneficiaryResidentFlag = in.readByte() != 0;
            this.payeeValidationId = in.readString();
            this.suspiciousIndicator = in.readString();

        }

        /**
         * Factory that readParcelable in PayeeDetailsResponse uses to rebuild the internal payee.
         */
        public static final Creator<InternalDomesticPayee> CREATOR = new Creator<InternalDomesticPayee>() {
            @Override
            public InternalDomesticPayee createFromParcel(Parcel source) {
                return new InternalDomesticPayee(source);
            }

            @Override
            public InternalDomesticPayee[] newArray(int size) {
                return new InternalDomesticPayee[size];
            }
        };

        /**
         * Plain holder for three address lines, with no annotations. Gson maps it by the field
         * names addressLine1 to addressLine3, and the order in which they are declared does not
         * affect that mapping.
         */
        public static class PayeeAddressLines {

            private String addressLine1;

            private String addressLine3;

            private String addressLine2;

            public String getAddressLine1() {
                return addressLine1;
            }

            public String getAddressLine2() {
                return addressLine2;
            }

            public String getAddressLine3() {
                return addressLine3;
            }

            public void setAddressLine1(String addressLine1) {
                this.addressLine1 = addressLine1;
            }

            public void setAddressLine2(String addressLine2) {
                this.addressLine2 = addressLine2;
            }

            public void setAddressLine3(String addressLine3) {
                this.addressLine3 = addressLine3;
            }
        }
    }
    /**
     * Exposes setters and no getters, so its values are set by callers. It is not Parcelable, so
     * it takes part only in Gson reading and writing.
     */
    public static class HybridAddress {

        /**
         * The two list fields, swiftCodes and addressLine, map to JSON arrays. With Gson's default
         * settings a null list is left out when serializing.
         */
        @SerializedName("swiftCodes")
        @Expose
        private List<String> swiftCodes;

        public void setSwiftCodes(List<String> swiftCodes) {
            this.swiftCodes = swiftCodes;
        }

        @SerializedName("iban")
        @Expose
        private String iban;

        public void setIban(String iban) {
            this.iban = iban;
        }

        @SerializedName("holderId")
        @Expose
        private String holderId;

        public void setHolderId(String holderId) {
            this.holderId = holderId;
        }


        @Expose
        @SerializedName("addressLine")
        private List<String> addressLine;

        @Expose
        @SerializedName("beneficiaryCountryCode")
        private String beneficiaryCountryCode;

        @Expose
        @SerializedName("town")
        private String town;

        public void setAddressLine(List<String> addressLine) {
            this.addressLine = addressLine;
        }

        public void setBeneficiaryCountryCode(String beneficiaryCountryCode) {
            this.beneficiaryCountryCode = beneficiaryCountryCode;
        }

        public void setTown(String town) {
            this.town = town;
        }

        /**
         * postCode is declared after its neighbours, but Gson maps it by key, so where it sits in
         * the class does not matter.
         */
        @Expose
        @SerializedName("postCode")
        private String postCode;

        public void setPostCode(String postCode) {
            this.postCode = postCode;
        }
    }
}

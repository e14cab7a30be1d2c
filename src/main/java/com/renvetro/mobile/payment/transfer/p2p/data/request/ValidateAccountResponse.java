/*
 * Wraps the reply to an account validation lookup in one nested validation object. That object
 * carries account numbers, holder and beneficiary names, currency and country codes, and residency
 * flags. Gson fills the nested tree from JSON. Both the outer and the nested class are Parcelable,
 * and the outer one simply delegates to the nested one's parcel format, which carries only a
 * subset of fields. AccountHolder and BeneficiaryName are plain parsed holders, reached through
 * the nested object's getters, which also offer null-safe shortcuts to the two names.
 */
package com.renvetro.mobile.payment.transfer.p2p.data.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ValidateAccountResponse extends BaseResponse implements Parcelable {


    /**
     * Package-private, so code in this package can set it directly. The JSON key is
     * case-sensitive, so its capitalised spelling must stay as the reply sends it.
     */
    @Expose
    @SerializedName("CitiAccountsValidationResponse")
    CitiAccountsValidationResponse citiAccountsValidationResponse;

    public CitiAccountsValidationResponse getCitiAccountsValidationResponse() {
        return citiAccountsValidationResponse;
    }

    /**
     * Passes the nested class's own class loader, which Android needs to locate that class's
     * CREATOR. A null written by writeParcelable reads back as null.
     */
    protected ValidateAccountResponse(Parcel in) {
        citiAccountsValidationResponse = in.readParcelable(CitiAccountsValidationResponse.class.getClassLoader());
    }

    public static final Creator<ValidateAccountResponse> CREATOR = new Creator<ValidateAccountResponse>() {
        @Override
        public ValidateAccountResponse createFromParcel(Parcel in) {
            return new ValidateAccountResponse(in);
        }

        @Override
        public ValidateAccountResponse[] newArray(int size) {
            return new ValidateAccountResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Name parts of the beneficiary. unmaskedFullName has no accessor here, so getFullName() is
     * the only full name offered.
     */
    public static class BeneficiaryName {

        @Expose
        @SerializedName("middleName")
        private String middleName;

        @Expose
        @SerializedName("unmaskedFullName")
        private String unmaskedFullName;

        @Expose
        @SerializedName("firstName")
        private String firstName;

        public String getFirstName() {
            return firstName;
        }

        public String getFullName() {
            return fullName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getMiddleName() {
            return middleName;
        }

        @Expose
        @SerializedName("fullName")
        private String fullName;

        @Expose
        @SerializedName("lastName")
        private String lastName;
    }


    /**
     * Validation details. Its parcel drops beneficiaryName and currencyCodeList along with the
     * fields already noted below, so an unparcelled copy answers getBeneficiaryName() and
     * getCurrencyCodeList() with null.
     */
    public static class CitiAccountsValidationResponse implements Parcelable {

        @SerializedName("accountHolder")
        @Expose
        private AccountHolder accountHolder;

        /** The beneficiary's full name. */
        public String getAccountName() {
            // Returns null instead of throwing when beneficiaryName is absent. After a parcel
            // round trip beneficiaryName is not restored, so this yields null even if the original
            // had a full name.
            return getBeneficiaryName() != null ? getBeneficiaryName().getFullName() : null;
        }

        /** The account holder's name. */
        public String getAccountHolderName() {
            // Null when the JSON had no accountHolder. After unparcelling it returns the parcelled
            // name, because the Parcel constructor rebuilds an AccountHolder holding just that
            // name.
            return getAccountHolder() != null ? getAccountHolder().getName() : null;
        }

        public AccountHolder getAccountHolder() {
            return accountHolder;
        }

        @SerializedName("flagged")
        private boolean flagged;

        @SerializedName("selected")
        private boolean selected;

        /** A flagged (restricted) account. */
        public boolean isFlagged() {
            return flagged;
        }

        public boolean isSelected() {
            return selected;
        }

        @SerializedName("accountNumbers")
        @Expose
        private List<String> accountNumbers;

        public List<String> getAccountNumbers() {
            return accountNumbers;
        }

        @SerializedName("primaryAccount")
        @Expose
        private String primaryAccount;

        public String getPrimaryAccount() {
            return primaryAccount;
        }

        @SerializedName("secondaryAccount")
        @Expose
        private String secondaryAccount;

        public String getSecondaryAccount() {
            return secondaryAccount;
        }

        /** Channel types of the primary and secondary account; like flagged/selected, not parcelled. */
        @SerializedName("primaryChannelType")
        @Expose
        private String primaryChannelType;

        @SerializedName("secondaryChannelType")
        @Expose
        private String secondaryChannelType;

        public String getPrimaryChannelType() {
            return primaryChannelType;
        }

        public String getSecondaryChannelType() {
            return secondaryChannelType;
        }



        @SerializedName("beneficiaryResidentFlag")
        private boolean beneficiaryResidentFlag;


        public String getBeneficiaryResidencyStatus() {
            return beneficiaryResidencyStatus;
        }

        @Expose
        @SerializedName("beneficiaryResidencyStatus")
        private String beneficiaryResidencyStatus;

        public boolean isRemitterResidentFlag() {
            return remitterResidentFlag;
        }

        @SerializedName("remitterResidentFlag")
        private boolean remitterResidentFlag;

        public boolean isBeneficiaryResidentFlag() {
            return beneficiaryResidentFlag;
        }

        public List<String> getCurrencyCodeList() {
            return currencyCodeList;
        }

        @Expose
        @SerializedName("currencyCodeList")
        private List<String> currencyCodeList;

        public String getPayeeAccountCurrencyCode() {
            return payeeAccountCurrencyCode;
        }

        @Expose
        @SerializedName("beneficiaryName")
        private BeneficiaryName beneficiaryName;
        @Expose
        @SerializedName("payeeAlternateCurrencyCode")
        private String payeeAlternateCurrencyCode;
        @Expose
        @SerializedName("payeeAccountCountryCode")
        private String payeeAccountCountryCode;
        @Expose
        @SerializedName("payeeAccountCurrencyCode")
        private String payeeAccountCurrencyCode;

        public BeneficiaryName getBeneficiaryName() {
            return beneficiaryName;
        }

        public String getPayeeAlternateCurrencyCode() {
            return payeeAlternateCurrencyCode;
        }

        /**
         * Reads ten values in exactly the order writeToParcel writes them; a missing or extra read
         * shifts every later value into the wrong field. A null holder name means no holder was
         * written, so accountHolder stays null rather than becoming an empty holder.
         */
        protected CitiAccountsValidationResponse(Parcel in) {
            accountNumbers = in.createStringArrayList();
            primaryAccount = in.readString();
            secondaryAccount = in.readString();
            String holderName = in.readString();
            if (holderName != null) {
                // Setting the private name directly compiles because nested classes of one
                // top-level class may use each other's private members.
                accountHolder = new AccountHolder();
                accountHolder.name = holderName;
            }
            payeeAlternateCurrencyCode = in.readString();
            payeeAccountCountryCode = in.readString();
            payeeAccountCurrencyCode = in.readString();
            // Booleans travel as one byte, 1 for true and 0 for false; any non-zero byte reads
            // back as true.
            beneficiaryResidentFlag = in.readByte() != 0;
            beneficiaryResidencyStatus = in.readString();
            remitterResidentFlag = in.readByte() != 0;
        }

        public static final Creator<CitiAccountsValidationResponse> CREATOR = new Creator<CitiAccountsValidationResponse>() {
            @Override
            public CitiAccountsValidationResponse createFromParcel(Parcel in) {
                return new CitiAccountsValidationResponse(in);
            }

            @Override
            public CitiAccountsValidationResponse[] newArray(int size) {
                return new CitiAccountsValidationResponse[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringList(accountNumbers);
            dest.writeString(primaryAccount);
            dest.writeString(secondaryAccount);
            // Writes null when there is no holder, which the Parcel constructor takes as the
            // signal to leave accountHolder null.
            dest.writeString(accountHolder != null ? accountHolder.name : null);

            dest.writeString(payeeAlternateCurrencyCode);
            dest.writeString(payeeAccountCountryCode);
            dest.writeString(payeeAccountCurrencyCode);
            dest.writeByte((byte) (beneficiaryResidentFlag ? 1 : 0));
            dest.writeString(beneficiaryResidencyStatus);
            dest.writeByte((byte) (remitterResidentFlag ? 1 : 0));
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Delegates wholly to the nested object. writeParcelable also records that object's class
        // name, so readParcelable can find the matching CREATOR, and a null nested object is
        // written as null.
        dest.writeParcelable(citiAccountsValidationResponse, flags);
    }

    /** The validated account holder. */
    public static class AccountHolder {
        /**
         * The only field of the holder, and the only part of it that survives the nested object's
         * parcel round trip.
         */
        @SerializedName("name")
        @Expose
        private String name;

        public String getName() {
            return name;
        }
    }
}

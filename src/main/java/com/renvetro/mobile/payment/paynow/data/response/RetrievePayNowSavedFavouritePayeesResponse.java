/*
 * Models the reply listing saved favourite payees, parsed by Gson from nested JSON and made
 * Parcelable so the whole tree can cross an Android Parcel. The response holds a list of
 * FavouritePayees. Each of these carries a payment type, remarks, a last amount and a
 * DestinationAccountDetails, which in turn nests a BankDetails (with a BankAddress) and a
 * PayeeAddress. Every level writes its fields in a fixed order, and its protected Parcel
 * constructor reads them back in that same order. Children are handled recursively through
 * writeParcelable and readParcelable with the child's class loader. Callers reach the data through
 * getFavouritePayees and then getDestinationAccountDetails.
 */
package com.renvetro.mobile.payment.paynow.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RetrievePayNowSavedFavouritePayeesResponse extends BaseResponse implements Parcelable
{
    @SerializedName("favouritePayees")
    private List<FavouritePayees> favouritePayees;

    public List<FavouritePayees> getFavouritePayees() {
        return favouritePayees;
    }

    /**
     * createTypedArrayList pairs with writeTypedList below: it reads a count, then builds each
     * element through FavouritePayees.CREATOR; a null list, written as a negative count, reads
     * back as null.
     */
    protected RetrievePayNowSavedFavouritePayeesResponse(Parcel in) {
        favouritePayees = in.createTypedArrayList(FavouritePayees.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the list, with no per-element class name, so the reader must already know
        // the element type; no BaseResponse state is written.
        dest.writeTypedList(favouritePayees);
    }

    /**
     * Android finds this static CREATOR by name when unparceling; newArray only allocates an empty
     * array of the requested size.
     */
    public static final Creator<RetrievePayNowSavedFavouritePayeesResponse> CREATOR = new Creator<RetrievePayNowSavedFavouritePayeesResponse>() {
        @Override
        public RetrievePayNowSavedFavouritePayeesResponse createFromParcel(Parcel source) {
            return new RetrievePayNowSavedFavouritePayeesResponse(source);
        }

        @Override
        public RetrievePayNowSavedFavouritePayeesResponse[] newArray(int size) {
            return new RetrievePayNowSavedFavouritePayeesResponse[size];
        }
    };

    public static class FavouritePayees implements Parcelable
    {
        @SerializedName("paymentType")
        private String paymentType;

        @SerializedName("remarks")
        private List<String> remarks;

        @SerializedName("destinationAccountDetails")
        private DestinationAccountDetails destinationAccountDetails;

        /**
         * This is a boxed Float, so the JSON may leave it null; parcelling unboxes it, so it must
         * be set before writeToParcel runs.
         */
        @SerializedName("lastTransactionAmount")
        private Float lastTransactionAmount;

        public DestinationAccountDetails getDestinationAccountDetails()
        {
            return destinationAccountDetails;
        }

        /**
         * Reads in write order, which differs from the declaration order: paymentType,
         * lastTransactionAmount, destinationAccountDetails, remarks. Swapping any two reads would
         * misalign every later value.
         */
        protected FavouritePayees(Parcel in)
        {
            paymentType = in.readString();
            // readFloat yields a primitive, so a payee rebuilt from a parcel always has a non-null
            // amount.
            lastTransactionAmount = in.readFloat();
            destinationAccountDetails = in.readParcelable(DestinationAccountDetails.class.getClassLoader());
            remarks = in.createStringArrayList();
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeString(paymentType);
            // writeFloat takes a primitive float, so the Float is unboxed here, and a null amount
            // throws NullPointerException at this point.
            dest.writeFloat(lastTransactionAmount);
            dest.writeParcelable(destinationAccountDetails, flags);
            // writeStringList pairs with createStringArrayList in the constructor, keeping a null
            // list null and preserving element order.
            dest.writeStringList(remarks);
        }

        public static final Creator<FavouritePayees> CREATOR = new Creator<FavouritePayees>()
        {
            @Override
            public FavouritePayees createFromParcel(Parcel source)
            {
                return new FavouritePayees(source);
            }

            @Override
            public FavouritePayees[] newArray(int size)
            {
                return new FavouritePayees[ size ];
            }
        };
    }

    public static class DestinationAccountDetails implements Parcelable
    {
        @SerializedName("favoritePayeeId")
        @Expose
        private String favoritePayeeId;

        @SerializedName("displayAccountNumber")
        @Expose
        private String displayAccountNumber;

        @SerializedName("currencyCode")
        @Expose
        private String currencyCode;

        @SerializedName("payeeName")
        @Expose
        private String payeeName;

        @SerializedName("payeeNickName")
        @Expose
        private String payeeNickName;

        @SerializedName("payeeCountryCode")
        @Expose
        private String payeeCountryCode;

        @SerializedName("proxyAccountId")
        @Expose
        private String proxyAccountId;

        @SerializedName("proxyAccountIdType")
        @Expose
        private String proxyAccountIdType;

        @SerializedName("bankDetails")
        @Expose
        private BankDetails bankDetails;

        @SerializedName("bankName")
        @Expose
        private String bankName;

        @SerializedName("payeeAddress")
        @Expose
        private PayeeAddress payeeAddress;

        @SerializedName("billReferenceNumber")
        @Expose
        private String billReferenceNumber;

        public String getFavoritePayeeId() {
            return favoritePayeeId;
        }

        public String getPayeeNickName() {
            return payeeNickName;
        }

        public String getProxyAccountId() {
            return proxyAccountId;
        }

        public String getProxyAccountIdType() {
            return proxyAccountIdType;
        }

        /**
         * Reads the twelve values in the exact order writeToParcel writes them. bankDetails sits
         * between proxyAccountIdType and bankName, and payeeAddress between bankName and
         * billReferenceNumber, so a new field must go at the same position in both methods.
         */
        protected DestinationAccountDetails(Parcel in) {
            favoritePayeeId = in.readString();
            displayAccountNumber = in.readString();
            currencyCode = in.readString();
            payeeName = in.readString();
            payeeNickName = in.readString();
            payeeCountryCode = in.readString();
            proxyAccountId = in.readString();
            proxyAccountIdType = in.readString();
            // The class loader lets readParcelable locate BankDetails.CREATOR; a null bankDetails
            // written by writeParcelable is read back as null.
            bankDetails = in.readParcelable(BankDetails.class.getClassLoader());
            bankName = in.readString();
            payeeAddress = in.readParcelable(PayeeAddress.class.getClassLoader());
            billReferenceNumber = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(favoritePayeeId);
            dest.writeString(displayAccountNumber);
            dest.writeString(currencyCode);
            dest.writeString(payeeName);
            dest.writeString(payeeNickName);
            dest.writeString(payeeCountryCode);
            dest.writeString(proxyAccountId);
            dest.writeString(proxyAccountIdType);
            // writeParcelable records the class name before the body, which is how readParcelable
            // knows to use BankDetails.CREATOR.
            dest.writeParcelable(bankDetails, flags);
            dest.writeString(bankName);
            dest.writeParcelable(payeeAddress, flags);
            dest.writeString(billReferenceNumber);
        }

        public static final Creator<DestinationAccountDetails> CREATOR = new Creator<DestinationAccountDetails>() {
            @Override
            public DestinationAccountDetails createFromParcel(Parcel source) {
                return new DestinationAccountDetails(source);
            }

            @Override
            public DestinationAccountDetails[] newArray(int size) {
                return new DestinationAccountDetails[size];
            }
        };
    }

    /**
     * Groups the bank code, routing method and a nested BankAddress; it has no getters, so its
     * values are only carried through parsing and parcelling.
     */
    public static class BankDetails implements Parcelable
    {
        @Expose
        @SerializedName("bankCode")
        private String bankCode;

        @Expose
        @SerializedName("bankRoutingMethod")
        private String bankRoutingMethod;

        /**
         * Gson matches the JSON key "bankAdress" exactly as spelled in this annotation, regardless
         * of the Java field name bankAddress.
         */
        @Expose
        @SerializedName("bankAdress")
        private BankAddress bankAddress;

        /**
         * Reads bankCode, bankRoutingMethod and then the nested bankAddress, matching the write
         * order below.
         */
        protected BankDetails(Parcel in) {
            bankCode = in.readString();
            bankRoutingMethod = in.readString();
            bankAddress = in.readParcelable(BankAddress.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bankCode);
            dest.writeString(bankRoutingMethod);
            dest.writeParcelable(bankAddress, flags);
        }

        public static final Creator<BankDetails> CREATOR = new Creator<BankDetails>() {
            @Override
            public BankDetails createFromParcel(Parcel source) {
                return new BankDetails(source);
            }

            @Override
            public BankDetails[] newArray(int size) {
                return new BankDetails[size];
            }
        };
    }

    /**
     * Holds three free-text address lines, each parceled as a nullable string in line order.
     */
    public static class PayeeAddress implements Parcelable
    {
        @Expose
        @SerializedName("payeeAddressLine1")
        private String payeeAddressLine1;

        @Expose
        @SerializedName("payeeAddressLine2")
        private String payeeAddressLine2;

        @Expose
        @SerializedName("payeeAddressLine3")
        private String payeeAddressLine3;

        protected PayeeAddress(Parcel in) {
            payeeAddressLine1 = in.readString();
            payeeAddressLine2 = in.readString();
            payeeAddressLine3 = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(payeeAddressLine1);
            dest.writeString(payeeAddressLine2);
            dest.writeString(payeeAddressLine3);
        }

        /**
         * Rebuilds a PayeeAddress when DestinationAccountDetails reads it with readParcelable.
         */
        public static final Creator<PayeeAddress> CREATOR = new Creator<PayeeAddress>() {
            @Override
            public PayeeAddress createFromParcel(Parcel source) {
                return new PayeeAddress(source);
            }

            @Override
            public PayeeAddress[] newArray(int size) {
                return new PayeeAddress[size];
            }
        };
    }

    /**
     * This is the innermost level of the tree, holding only the bank's country code; it ends the
     * recursion started by BankDetails.writeToParcel.
     */
    public static class BankAddress implements Parcelable
    {
        @Expose
        @SerializedName("countryCode")
        private String countryCode;

        protected BankAddress(Parcel in) {
            countryCode = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(countryCode);
        }

        /**
         * Used by BankDetails when it reads bankAddress back from the parcel.
         */
        public static final Creator<BankAddress> CREATOR = new Creator<BankAddress>() {
            @Override
            public BankAddress createFromParcel(Parcel source) {
                return new BankAddress(source);
            }

            @Override
            public BankAddress[] newArray(int size) {
                return new BankAddress[size];
            }
        };
    }
}

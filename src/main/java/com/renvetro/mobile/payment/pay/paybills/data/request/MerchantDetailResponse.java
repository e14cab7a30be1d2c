/*
 * Maps a merchant detail reply made of three boolean flags, a beneficiary bank code and three
 * lists: invoice identifiers, bill types and merchant records. Each invoice entry holds its own
 * list of denominations. Gson fills the tree from JSON, and every class in it implements
 * Parcelable so the whole tree can be written to a Parcel and rebuilt; a Merchants entry in the
 * merchant list response carries one of these through its own parcel. Each class's writeToParcel
 * and Parcel constructor must list the same fields in the same order. The list readers depend on
 * each item class exposing CREATOR.
 */
package com.renvetro.mobile.payment.pay.paybills.data.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvetro.mobile.framework.network.base.ApiResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MerchantDetailResponse extends ApiResponse implements Parcelable {

    /**
     * Gson leaves a missing boolean at false, so an absent flag and an explicit false look the
     * same.
     */
    @SerializedName("invoiceInquiryFlag")
    private boolean invoiceInquiryFlag;

    @SerializedName("prepaidFlag")
    private boolean prepaidFlag;

    @SerializedName("invoiceAmountEditableFlag")
    private boolean invoiceAmountEditableFlag;

    @SerializedName("merchantBeneficiaryBankCode")
    private String merchantBeneficiarybankCode;

    @SerializedName("merchantInvoiceDetails")
    private List<MerchantInvoiceDetailsItem> merchantInvoiceDetails;

    @SerializedName("billTypeDetails")
    private List<BillTypeDetailsItem> billTypeDetails;

    @SerializedName("merchantDetails")
    private List<MerchantDetailsItem> merchantDetails;

    /**
     * Reads three bytes as booleans, where any nonzero byte means true, then the bank code, then
     * the three lists in the order writeToParcel wrote them. createTypedArrayList returns null
     * when writeTypedList wrote a null list, so a missing list stays null rather than becoming
     * empty.
     */
    protected MerchantDetailResponse(Parcel in) {
        invoiceInquiryFlag = in.readByte() != 0;
        prepaidFlag = in.readByte() != 0;
        invoiceAmountEditableFlag = in.readByte() != 0;
        merchantBeneficiarybankCode = in.readString();
        // Each list needs its item class's CREATOR to build the elements. Using a different
        // CREATOR would read the following bytes as the wrong fields.
        merchantInvoiceDetails = in.createTypedArrayList(MerchantInvoiceDetailsItem.CREATOR);
        billTypeDetails = in.createTypedArrayList(BillTypeDetailsItem.CREATOR);
        merchantDetails = in.createTypedArrayList(MerchantDetailsItem.CREATOR);
    }

    /**
     * Merchants rebuilds a nested MerchantDetailResponse through this creator when it calls
     * readParcelable.
     */
    public static final Creator<MerchantDetailResponse> CREATOR = new Creator<MerchantDetailResponse>() {
        @Override
        public MerchantDetailResponse createFromParcel(Parcel in) {
            return new MerchantDetailResponse(in);
        }

        @Override
        public MerchantDetailResponse[] newArray(int size) {
            return new MerchantDetailResponse[size];
        }
    };

    public List<BillTypeDetailsItem> getBillTypeDetails() {
        return billTypeDetails;
    }

    public String getMerchantBeneficiaryBankCode() {
        return merchantBeneficiarybankCode;
    }

    public List<MerchantDetailsItem> getMerchantDetails() {
        return merchantDetails;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean becomes a single byte, 1 for true and 0 for false, which the readByte
        // checks in the constructor expect.
        dest.writeByte((byte) (invoiceInquiryFlag ? 1 : 0));
        dest.writeByte((byte) (prepaidFlag ? 1 : 0));
        dest.writeByte((byte) (invoiceAmountEditableFlag ? 1 : 0));
        dest.writeString(merchantBeneficiarybankCode);
        // writeTypedList writes the size and then each element's own writeToParcel output, or -1
        // for a null list.
        dest.writeTypedList(merchantInvoiceDetails);
        dest.writeTypedList(billTypeDetails);
        dest.writeTypedList(merchantDetails);
    }

    /**
     * Holds an invoice identifier's data type, length and type string, plus its denominations. It
     * is parcelled as a string, an int and a string, followed by the nested list.
     */
    public static class MerchantInvoiceDetailsItem implements Parcelable {

        @SerializedName("invoiceIdentifierDataType")
        private String invoiceIdentifierDataType;

        /**
         * A length missing from the JSON reads as 0.
         */
        @SerializedName("invoiceIdentifierLength")
        private int invoiceIdentifierLength;

        /**
         * The SerializedName key, not the field name, decides which JSON member fills this field,
         * so its spelling must match what the server sends.
         */
        @SerializedName("invoiceIdentfierType")
        private String invoiceIdentfierType;

        @SerializedName("denominationDetails")
        private List<DenominationDetailsItem> denominationDetails;

        protected MerchantInvoiceDetailsItem(Parcel in) {
            invoiceIdentifierDataType = in.readString();
            invoiceIdentifierLength = in.readInt();
            invoiceIdentfierType = in.readString();
            // Reads the nested list of DenominationDetailsItem with that class's CREATOR. A null
            // list written earlier comes back null.
            denominationDetails = in.createTypedArrayList(DenominationDetailsItem.CREATOR);
        }

        public static final Creator<MerchantInvoiceDetailsItem> CREATOR = new Creator<MerchantInvoiceDetailsItem>() {
            @Override
            public MerchantInvoiceDetailsItem createFromParcel(Parcel in) {
                return new MerchantInvoiceDetailsItem(in);
            }

            @Override
            public MerchantInvoiceDetailsItem[] newArray(int size) {
                return new MerchantInvoiceDetailsItem[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(invoiceIdentifierDataType);
            dest.writeInt(invoiceIdentifierLength);
            dest.writeString(invoiceIdentfierType);
            dest.writeTypedList(denominationDetails);
        }
    }

    /**
     * Holds a bill type code with English and local-language descriptions, parcelled as three
     * strings in declaration order.
     */
    public static class BillTypeDetailsItem implements Parcelable {

        @SerializedName("billTypeCode")
        private String billTypeCode;

        @SerializedName("englishBillDescription")
        private String englishBillDescription;

        @SerializedName("localLanguageBillDescription")
        private String localLanguageBillDescription;

        protected BillTypeDetailsItem(Parcel in) {
            billTypeCode = in.readString();
            englishBillDescription = in.readString();
            localLanguageBillDescription = in.readString();
        }

        public static final Creator<BillTypeDetailsItem> CREATOR = new Creator<BillTypeDetailsItem>() {
            @Override
            public BillTypeDetailsItem createFromParcel(Parcel in) {
                return new BillTypeDetailsItem(in);
            }

            @Override
            public BillTypeDetailsItem[] newArray(int size) {
                return new BillTypeDetailsItem[size];
            }
        };

        public String getBillTypeCode() {
            return billTypeCode;
        }

        public String getEnglishBillDescription() {
            return englishBillDescription;
        }

        public String getLocalLanguageBillDescription() {
            return localLanguageBillDescription;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(billTypeCode);
            dest.writeString(englishBillDescription);
            dest.writeString(localLanguageBillDescription);
        }
    }

    /**
     * The parcel order mixes four strings with one int. readInt must sit in the fourth position to
     * line up with writeInt in writeToParcel.
     */
    public static class MerchantDetailsItem implements Parcelable {

        @SerializedName("payeeAccountNumber")
        private String payeeAccountNumber;

        @SerializedName("merchantCustomerRelationshipType")
        private String merchantCustomerRelationshipType;

        @SerializedName("merchantCustomerRelTypeLocal")
        private String merchantCustomerRelTypeLocal;

        /**
         * Parsed as an int, so a missing code becomes 0.
         */
        @SerializedName("merchantCustomerRelTypeCode")
        private int merchantCustomerRelTypeCode;

        @SerializedName("merchantName")
        private String merchantName;

        protected MerchantDetailsItem(Parcel in) {
            payeeAccountNumber = in.readString();
            merchantCustomerRelationshipType = in.readString();
            merchantCustomerRelTypeLocal = in.readString();
            merchantCustomerRelTypeCode = in.readInt();
            merchantName = in.readString();
        }

        public static final Creator<MerchantDetailsItem> CREATOR = new Creator<MerchantDetailsItem>() {
            @Override
            public MerchantDetailsItem createFromParcel(Parcel in) {
                return new MerchantDetailsItem(in);
            }

            @Override
            public MerchantDetailsItem[] newArray(int size) {
                return new MerchantDetailsItem[size];
            }
        };

        public String getPayeeAccountNumber() {
            return payeeAccountNumber;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(payeeAccountNumber);
            dest.writeString(merchantCustomerRelationshipType);
            dest.writeString(merchantCustomerRelTypeLocal);
            dest.writeInt(merchantCustomerRelTypeCode);
            dest.writeString(merchantName);
        }
    }

    /**
     * Each denomination holds three string values, including the amount, so callers parse amounts
     * themselves. These entries sit inside MerchantInvoiceDetailsItem rather than directly on the
     * response.
     */
    public static class DenominationDetailsItem implements Parcelable {

        @SerializedName("actualAmount")
        private String actualAmount;

        @SerializedName("prepaidValue")
        private String prepaidValue;

        @SerializedName("currencyCode")
        private String currencyCode;

        protected DenominationDetailsItem(Parcel in) {
            actualAmount = in.readString();
            prepaidValue = in.readString();
            currencyCode = in.readString();
        }

        public static final Creator<DenominationDetailsItem> CREATOR = new Creator<DenominationDetailsItem>() {
            @Override
            public DenominationDetailsItem createFromParcel(Parcel in) {
                return new DenominationDetailsItem(in);
            }

            @Override
            public DenominationDetailsItem[] newArray(int size) {
                return new DenominationDetailsItem[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order must match the constructor: amount, prepaid value, currency code.
            dest.writeString(actualAmount);
            dest.writeString(prepaidValue);
            dest.writeString(currencyCode);
        }
    }


}

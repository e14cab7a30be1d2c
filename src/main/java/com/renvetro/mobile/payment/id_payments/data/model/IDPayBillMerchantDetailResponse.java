/*
 * Holds the merchant detail reply of the bill payment service as Gson binds it from JSON, and lets
 * that reply and its nested invoice, denomination and merchant records travel between Android
 * components in a Parcel. Each Parcelable type writes its fields in writeToParcel and reads them
 * back in its protected Parcel constructor, which its CREATOR calls. The two sides must list the
 * same fields in the same order and with the same types, since a Parcel carries no field names.
 * Nested lists are written with writeTypedList and rebuilt with createTypedArrayList through the
 * element type's CREATOR, so the outer reply relies on each nested CREATOR.
 */
package com.renvetro.mobile.payment.id_payments.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * the api response of merchant
 */

public class IDPayBillMerchantDetailResponse extends BaseResponse implements Parcelable {

    /**
     * A key missing from the JSON leaves this list null, and that null survives the Parcel round
     * trip because writeTypedList writes a null marker that createTypedArrayList turns back into
     * null.
     */
    @Expose
    @SerializedName("merchantInvoiceDetails")
    private List<MerchantInvoiceDetails> merchantInvoiceDetails;


    public List<MerchantInvoiceDetails> getMerchantInvoiceDetails() {
        return merchantInvoiceDetails;
    }


    /**
     * A missing JSON boolean stays false, the Java default, so an absent flag and an explicit
     * false look the same to callers.
     */
    @Expose
    @SerializedName("prepaidFlag")
    private boolean prepaidFlag;
    @Expose
    @SerializedName("invoiceAmountEditableFlag")
    private boolean invoiceAmountEditableFlag;
    @Expose
    @SerializedName("invoiceInquiryFlag")
    private boolean invoiceInquiryFlag;
    @Expose
    @SerializedName("merchantDetails")
    private ArrayList<MerchantDetails> merchantDetails;

    /**
     * Reads in exactly the order writeToParcel writes: invoice list, three flag bytes, merchant
     * list. Any nonzero byte reads as true, so the 1 written for true comes back true and 0 comes
     * back false.
     */
    protected IDPayBillMerchantDetailResponse(Parcel in) {
        merchantInvoiceDetails = in.createTypedArrayList(MerchantInvoiceDetails.CREATOR);
        prepaidFlag = in.readByte() != 0;
        invoiceAmountEditableFlag = in.readByte() != 0;
        invoiceInquiryFlag = in.readByte() != 0;
        merchantDetails = in.createTypedArrayList(MerchantDetails.CREATOR);
    }

    @Override
    public int describeContents() {
        // Zero means none of the parceled contents holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(merchantInvoiceDetails);
        // Each boolean goes out as one byte, 1 or 0, to match the nonzero test in the constructor.
        dest.writeByte((byte) (prepaidFlag ? 1 : 0));
        dest.writeByte((byte) (invoiceAmountEditableFlag ? 1 : 0));
        dest.writeByte((byte) (invoiceInquiryFlag ? 1 : 0));
        dest.writeTypedList(merchantDetails);
    }

    /**
     * Android finds this factory by its public static name CREATOR and uses it to rebuild
     * instances from a Parcel and to size arrays of them.
     */
    public static final Creator<IDPayBillMerchantDetailResponse> CREATOR = new Creator<IDPayBillMerchantDetailResponse>() {
        @Override
        public IDPayBillMerchantDetailResponse createFromParcel(Parcel in) {
            return new IDPayBillMerchantDetailResponse(in);
        }

        @Override
        public IDPayBillMerchantDetailResponse[] newArray(int size) {
            return new IDPayBillMerchantDetailResponse[size];
        }
    };

    /**
     * Invoice entry of the reply: a nested denomination list plus the identifier data type, length
     * and type. It parcels the list first so the outer reply can rebuild a list of these through
     * CREATOR.
     */
    public static class MerchantInvoiceDetails implements Parcelable {


        @Expose
        @SerializedName("denominationDetails")
        private List<DenominationDetails> denominationDetails;


        @Expose
        @SerializedName("invoiceIdentifierDataType")
        private String invoiceIdentifierDataType;
        @Expose
        @SerializedName("invoiceIdentifierLength")
        private int invoiceIdentifierLength;
        /**
         * Gson matches the JSON key exactly as spelled in the annotation, not the field name, so
         * the field can be renamed but the key string must stay as the JSON sends it.
         */
        @Expose
        @SerializedName("invoiceIdentfierType")
        private String invoiceIdentifierType;


        /**
         * Same order as writeToParcel: denomination list, data type string, length int, type
         * string; swapping any two would misread the values.
         */
        protected MerchantInvoiceDetails(Parcel in) {
            denominationDetails = in.createTypedArrayList(DenominationDetails.CREATOR);
            invoiceIdentifierDataType = in.readString();
            invoiceIdentifierLength = in.readInt();
            invoiceIdentifierType = in.readString();
        }

        public static final Creator<MerchantInvoiceDetails> CREATOR = new Creator<MerchantInvoiceDetails>() {
            @Override
            public MerchantInvoiceDetails createFromParcel(Parcel in) {
                return new MerchantInvoiceDetails(in);
            }

            @Override
            public MerchantInvoiceDetails[] newArray(int size) {
                return new MerchantInvoiceDetails[size];
            }
        };

        public List<DenominationDetails> getDenominationDetails() {
            return denominationDetails;
        }

        public String getInvoiceIdentifierType() {
            return invoiceIdentifierType;
        }


        public String getInvoiceIdentifierDataType() {
            return invoiceIdentifierDataType;
        }

        public int getInvoiceIdentifierLength() {
            return invoiceIdentifierLength;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(denominationDetails);
            dest.writeString(invoiceIdentifierDataType);
            dest.writeInt(invoiceIdentifierLength);
            dest.writeString(invoiceIdentifierType);
        }
    }

    public static class MerchantDetails implements Parcelable {

        @Expose
        @SerializedName("merchantName")
        private String merchantName;
        @Expose
        @SerializedName("payeeAccountNumber")
        private String payeeAccountNumber;
        @Expose
        @SerializedName("merchantCustomerRelTypeCode")
        private int merchantCustomerRelTypeCode;
        @Expose
        @SerializedName("merchantCustomerRelTypeLocal")
        private String merchantCustomerRelTypeLocal;
        @Expose
        @SerializedName("merchantCustomerRelationshipType")
        private String merchantCustomerRelationshipType;


        /**
         * Field order matches writeToParcel: name, account number, code int, local text,
         * relationship type. readString returns null for a string written as null, so absent JSON
         * values stay null after parceling.
         */
        protected MerchantDetails(Parcel in) {
            merchantName = in.readString();
            payeeAccountNumber = in.readString();
            merchantCustomerRelTypeCode = in.readInt();
            merchantCustomerRelTypeLocal = in.readString();
            merchantCustomerRelationshipType = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(merchantName);
            dest.writeString(payeeAccountNumber);
            dest.writeInt(merchantCustomerRelTypeCode);
            dest.writeString(merchantCustomerRelTypeLocal);
            dest.writeString(merchantCustomerRelationshipType);
        }

        public static final Creator<MerchantDetails> CREATOR = new Creator<MerchantDetails>() {
            @Override
            public MerchantDetails createFromParcel(Parcel in) {
                return new MerchantDetails(in);
            }

            @Override
            public MerchantDetails[] newArray(int size) {
                return new MerchantDetails[size];
            }
        };
    }

    /**
     * Amount, currency and prepaid value are kept as the strings received, so any numeric use
     * needs parsing by the caller and nothing is rounded here.
     */
    public static class DenominationDetails implements Parcelable {

        @Expose
        @SerializedName("actualAmount")
        private String actualAmount;
        @Expose
        @SerializedName("currencyCode")
        private String currencyCode;
        @Expose
        @SerializedName("prepaidValue")
        private String prepaidValue;


        protected DenominationDetails(Parcel in) {
            actualAmount = in.readString();
            currencyCode = in.readString();
            prepaidValue = in.readString();
        }

        public String getActualAmount() {
            return actualAmount;
        }


        public String getCurrencyCode() {
            return currencyCode;
        }

        public String getPrepaidValue() {
            return prepaidValue;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(actualAmount);
            dest.writeString(currencyCode);
            dest.writeString(prepaidValue);
        }

        public static final Creator<DenominationDetails> CREATOR = new Creator<DenominationDetails>() {
            @Override
            public DenominationDetails createFromParcel(Parcel in) {
                return new DenominationDetails(in);
            }

            @Override
            public DenominationDetails[] newArray(int size) {
                return new DenominationDetails[size];
            }
        };
    }


}

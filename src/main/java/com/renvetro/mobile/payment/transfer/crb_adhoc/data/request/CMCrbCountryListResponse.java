/*
 * Models the country-list reply: Gson fills a next-start index and a list of country items, each
 * with names, codes, a local currency, a category and an integer IBAN flag. Both the reply and its
 * items are Parcelable, with every item field written and read in one fixed order. Items can also
 * be built empty in code and filled through the setters.
 */
package com.renvetro.mobile.payment.transfer.crb_adhoc.data.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Built only from JSON or from a Parcel, since its one declared constructor reads a Parcel.
 */
public class CMCrbCountryListResponse extends BaseResponse implements Parcelable {
    @SerializedName("nextStartIndex")

    private String nextStartIndex;


    @SerializedName("paymentCountry")
    private List<PaymentCountryItem> paymentCountry;

    /**
     * Mirrors writeToParcel: the index string first, then the items through
     * PaymentCountryItem.CREATOR; a null list stays null.
     */
    protected CMCrbCountryListResponse(Parcel in) {
        nextStartIndex = in.readString();
        paymentCountry = in.createTypedArrayList(PaymentCountryItem.CREATOR);
    }

    public List<PaymentCountryItem> getPaymentCountry() {
        return paymentCountry;
    }

    public static final Creator<CMCrbCountryListResponse> CREATOR = new Creator<CMCrbCountryListResponse>() {
        @Override
        public CMCrbCountryListResponse createFromParcel(Parcel in) {
            return new CMCrbCountryListResponse(in);
        }

        @Override
        public CMCrbCountryListResponse[] newArray(int size) {
            return new CMCrbCountryListResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getNextStartIndex() {
        return nextStartIndex;
    }

    public void setNextStartIndex(String nextStartIndex) {
        this.nextStartIndex = nextStartIndex;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep in step with the constructor above, because reordering either side would misread
        // the parcel.
        dest.writeString(nextStartIndex);
        dest.writeTypedList(paymentCountry);
    }

    /**
     * One payment country; unlike the bank items, every field it holds is carried through a
     * parcel.
     */
    public static class PaymentCountryItem implements Parcelable {

        @SerializedName("category")
        @Expose
        private String category;

        public void setCategory(String category) {
            this.category = category;
        }


        /**
         * An int, so a reply without the key leaves 0; it is parceled with writeInt rather than as
         * a string.
         */
        @SerializedName("countryIbanFlag")
        private int countryIbanFlag;


        /**
         * Lets code build an item and fill it through setCountryCode, setCountryName,
         * setLocalCurrencyCode and setCategory; the other fields stay null or 0.
         */
        public PaymentCountryItem() {
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getCountryISOAlphaCode() {
            return countryISOAlphaCode;
        }

        public int getCountryIbanFlag() {
            return countryIbanFlag;
        }

        public String getCountryName() {
            return countryName;
        }

        @SerializedName("countryName")
        private String countryName;

        /**
         * Has no getter in this class, yet it is the first value written to and read from the
         * parcel.
         */
        @SerializedName("countryBankBranchIdentifier")
        private String countryBankBranchIdentifier;

        @SerializedName("localCurrencyCode")
        private String localCurrencyCode;

        @SerializedName("countryCode")
        private String countryCode;

        @SerializedName("countryISOAlphaCode")
        private String countryISOAlphaCode;

        @Override
        public int describeContents() {
            return 0;
        }

        public String getLocalCurrencyCode() {
            return localCurrencyCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public void setLocalCurrencyCode(String localCurrencyCode) {
            this.localCurrencyCode = localCurrencyCode;
        }

        public static final Creator<PaymentCountryItem> CREATOR = new Creator<PaymentCountryItem>() {
            @Override
            public PaymentCountryItem createFromParcel(Parcel in) {
                return new PaymentCountryItem(in);
            }

            @Override
            public PaymentCountryItem[] newArray(int size) {
                return new PaymentCountryItem[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes seven fields in this order, which the Parcel constructor mirrors.
            dest.writeString(countryBankBranchIdentifier);
            dest.writeString(countryCode);
            dest.writeString(countryISOAlphaCode);
            dest.writeString(countryName);
            dest.writeInt(countryIbanFlag);
            dest.writeString(localCurrencyCode);
            dest.writeString(category);

        }

        /**
         * Reads the seven fields in the writer's order. The int sits between countryName and
         * localCurrencyCode, so a reader that skipped it would misread every later string.
         */
        protected PaymentCountryItem(Parcel in) {
            countryBankBranchIdentifier = in.readString();
            countryCode = in.readString();
            countryISOAlphaCode = in.readString();
            countryName = in.readString();
            countryIbanFlag = in.readInt();
            localCurrencyCode = in.readString();
            category = in.readString();


        }
    }
}

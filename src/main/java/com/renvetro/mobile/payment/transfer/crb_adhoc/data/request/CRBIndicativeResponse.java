/*
 * Models the indicative FX reply: Gson fills a list of bulk rate entries, each pairing a source
 * currency, amount and product code with a target currency, amount and product code. Each entry
 * also holds a rate, a return code and a conversion indicator. Amounts and the rate are kept as
 * strings, so callers must parse them. Only the entries are Parcelable; the outer reply is not.
 */
package com.renvetro.mobile.payment.transfer.crb_adhoc.data.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CRBIndicativeResponse extends BaseResponse {

    @SerializedName("bulkFxRate")
    @Expose
    private List<BulkFxRate> bulkFxRate;

    /**
     * Returns the stored list itself, or null when the key is absent from the reply.
     */
    public List<BulkFxRate> getBulkFxRate() {
        return bulkFxRate;
    }

    public static class BulkFxRate implements Parcelable {

        @SerializedName("fromCurrency")
        @Expose
        private String fromCurrency;

        public String getForeignConversionIndicator() {
            return foreignConversionIndicator;
        }

        public String getForeignExchangeRate() {
            return foreignExchangeRate;
        }

        public String getFromAmount() {
            return fromAmount;
        }

        public String getFromCurrency() {
            return fromCurrency;
        }

        @SerializedName("fromProductCode")
        @Expose
        private String fromProductCode;

        /**
         * Kept as a String as received; no numeric parsing happens here.
         */
        @SerializedName("fromAmount")
        @Expose
        private String fromAmount;

        @SerializedName("toCurrency")
        @Expose
        private String toCurrency;

        @SerializedName("toAmount")
        @Expose
        private String toAmount;

        @Override
        public int describeContents() {
            return 0;
        }

        public String getToAmount() {
            return toAmount;
        }

        public String getToCurrency() {
            return toCurrency;
        }

        @SerializedName("toProductCode")
        @Expose
        private String toProductCode;

        @SerializedName("returnCode")
        @Expose
        private String returnCode;

        @SerializedName("foreignExchangeRate")
        @Expose
        private String foreignExchangeRate;

        /**
         * Reads nine strings in the order writeToParcel writes them, ending with
         * foreignConversionIndicator even though that field is declared after this constructor.
         */
        protected BulkFxRate(Parcel in) {
            fromCurrency = in.readString();
            fromProductCode = in.readString();
            fromAmount = in.readString();
            toCurrency = in.readString();
            toAmount = in.readString();
            toProductCode = in.readString();
            returnCode = in.readString();
            foreignExchangeRate = in.readString();
            foreignConversionIndicator = in.readString();
        }

        @SerializedName("foreignConversionIndicator")
        @Expose

        private String foreignConversionIndicator;


        /**
         * Rebuilds entries from a parcel through the protected constructor.
         */
        public static final Creator<BulkFxRate> CREATOR = new Creator<BulkFxRate>() {
            @Override
            public BulkFxRate createFromParcel(Parcel in) {
                return new BulkFxRate(in);
            }

            @Override
            public BulkFxRate[] newArray(int size) {
                return new BulkFxRate[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // fromProductCode, toProductCode and returnCode have no getters in this class but are
            // still written, keeping the nine-string layout the constructor expects.
            dest.writeString(fromCurrency);
            dest.writeString(fromProductCode);
            dest.writeString(fromAmount);
            dest.writeString(toCurrency);
            dest.writeString(toAmount);
            dest.writeString(toProductCode);
            dest.writeString(returnCode);
            dest.writeString(foreignExchangeRate);
            dest.writeString(foreignConversionIndicator);
        }
    }
}

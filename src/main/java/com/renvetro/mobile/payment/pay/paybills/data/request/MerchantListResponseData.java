/*
 * Maps a paged merchant list reply: categories of merchants plus a nextStartIndex marker for the
 * next page. MerchantCategory hands out its merchants and can stamp its own billerCategoryCode
 * onto each one. Merchants also holds detail responses that callers attach later through setters.
 * The outer class parcels only nextStartIndex, while each Merchants parcels its flag, names,
 * number, both attached detail objects and the SLA value, so fields outside those come back null
 * after a round trip.
 */
package com.renvetro.mobile.payment.pay.paybills.data.request;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.renvetro.mobile.framework.network.base.ApiResponse;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillMerchantDetailResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MerchantListResponseData extends ApiResponse implements Parcelable {

    @SerializedName("merchantInformation")
    @Expose
    private List<MerchantCategory> merchantInformation;
    @SerializedName("nextStartIndex")
    @Expose
    private String nextStartIndex;

    /**
     * Reads only nextStartIndex, the single value writeToParcel writes, so merchantInformation is
     * null on an instance rebuilt from a parcel.
     */
    protected MerchantListResponseData(Parcel in) {
        nextStartIndex = in.readString();
    }

    public static final Creator<MerchantListResponseData> CREATOR = new Creator<MerchantListResponseData>() {
        @Override
        public MerchantListResponseData createFromParcel(Parcel in) {
            return new MerchantListResponseData(in);
        }

        @Override
        public MerchantListResponseData[] newArray(int size) {
            return new MerchantListResponseData[size];
        }
    };

    public List<MerchantCategory> getMerchantInformation() {
        return merchantInformation;
    }

    public String getNextStartIndex() {
        return nextStartIndex;
    }

    /* INTERMEDIATE NODE
    ------------------------------------------------------------------------------------------------*/
    public static class MerchantCategory {
        @SerializedName("merchants")
        @Expose
        private List<Merchants> merchants;

        @SerializedName("billerCategoryCode")
        @Expose
        private String billercategorycode;

        /**
         * With updateCategoryCode true and a non-empty billerCategoryCode, this copies that code
         * into every merchant and returns the same list, so anyone else holding those merchants
         * sees the change. For example, a category with code "X" and three merchants leaves all
         * three returning "X" from getBillerCategory. With false, or with a null or empty code,
         * the list comes back untouched, because TextUtils.isEmpty treats null and "" alike.
         */
        public List<Merchants> getMerchants(boolean updateCategoryCode) {
            if (updateCategoryCode && !TextUtils.isEmpty(billercategorycode)) {
                for (Merchants merchant : merchants) {
                    merchant.setBillerCategory(billercategorycode);
                }
            }

            return merchants;
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nextStartIndex);
    }

    /* END LEAF NODE
    ------------------------------------------------------------------------------------------------*/
    public static class Merchants implements Parcelable {

        @SerializedName("merchantCategoryCode")
        @Expose
        private String merchantCategoryCode;
        @SerializedName("merchantNumber")
        @Expose
        private String merchantNumber;
        @SerializedName("merchantNameLocal")
        @Expose
        private String merchantNamelocal;
        @SerializedName("merchantName")
        @Expose
        private String merchantName;
        @SerializedName("prepaidFlag")
        @Expose
        private boolean prepaidflag;

        @SerializedName("merchantSlaAllowableDays")
        @Expose
        private String merchantSlaAllowableDays;

        /**
         * Has no SerializedName or Expose annotation. It is filled through
         * setMerchantDetailResponse and carried through the parcel as a nested Parcelable.
         */
        private MerchantDetailResponse merchantDetailResponse;

        private IDPayBillMerchantDetailResponse idPayBillDetail;

        /**
         * Filled by setBillerCategory, for example through getMerchants(true). It is not written
         * to the parcel, so it is null after a round trip.
         */
        private String billerCategory;

        /**
         * Reads in the order writeToParcel writes: the prepaid byte, three strings, the two detail
         * objects, then the SLA value. merchantCategoryCode is not in the parcel and stays null.
         */
        protected Merchants(Parcel in) {
            prepaidflag = in.readByte() != 0;
            merchantNumber = in.readString();
            merchantNamelocal = in.readString();
            merchantName = in.readString();
            // The class loader lets readParcelable find the nested class's CREATOR. A null written
            // by writeParcelable reads back as null.
            merchantDetailResponse = in.readParcelable(MerchantDetailResponse.class.getClassLoader());
            idPayBillDetail = in.readParcelable(IDPayBillMerchantDetailResponse.class.getClassLoader());
            merchantSlaAllowableDays = in.readString();
        }

        public static final Creator<Merchants> CREATOR = new Creator<Merchants>() {
            @Override
            public Merchants createFromParcel(Parcel in) {
                return new Merchants(in);
            }

            @Override
            public Merchants[] newArray(int size) {
                return new Merchants[size];
            }
        };

        public String getBillerCategory() {
            return billerCategory;
        }

        public IDPayBillMerchantDetailResponse getIdPayBillDetail() {
            return idPayBillDetail;
        }

        public String getMerchantCategoryCode() {
            return merchantCategoryCode;
        }

        public MerchantDetailResponse getMerchantDetailResponse() {
            return merchantDetailResponse;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getMerchantNameLocal() {
            return merchantNamelocal;
        }

        public String getMerchantNumber() {
            return merchantNumber;
        }

        public String getMerchantSlaAllowableDays() {
            return merchantSlaAllowableDays;
        }

        public boolean isPrepaidFlag() {
            return prepaidflag;
        }

        public void setBillerCategory(String billerCategory) {
            this.billerCategory = billerCategory;
        }

        public void setIdPayBillDetail(IDPayBillMerchantDetailResponse idPayBillDetail) {
            this.idPayBillDetail = idPayBillDetail;
        }

        public void setMerchantDetailResponse(MerchantDetailResponse merchantDetailResponse) {
            this.merchantDetailResponse = merchantDetailResponse;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (prepaidflag ? 1 : 0));
            dest.writeString(merchantNumber);
            dest.writeString(merchantNamelocal);
            dest.writeString(merchantName);
            // writeParcelable writes each detail object's class name and then its fields, so
            // either object may be null. The flags pass through unchanged.
            dest.writeParcelable(merchantDetailResponse, flags);
            dest.writeParcelable(idPayBillDetail, flags);
            dest.writeString(merchantSlaAllowableDays);
        }
    }
}

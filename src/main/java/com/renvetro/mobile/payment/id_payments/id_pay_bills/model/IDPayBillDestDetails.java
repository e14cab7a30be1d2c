/*
 * Holds the inherited destination-account data plus the merchant details for a bill payment, and
 * flattens both into an Android Parcel so the object can be passed between components. Writing
 * sends the parent's fields first and the merchant details last, and the Parcel constructor reads
 * them back in that same order, so the two must change together.
 */
package com.renvetro.mobile.payment.id_payments.id_pay_bills.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillMerchantDetailResponse;

public class IDPayBillDestDetails extends PayEnterAmountDestinationAccountData implements Parcelable {
    private IDPayBillMerchantDetailResponse merchantDetails;

    public IDPayBillDestDetails() {
    }

    /**
     * Reads the parent's fields first, then merchantDetails, matching writeToParcel.
     */
    protected IDPayBillDestDetails(Parcel in) {
        super(in);
        // The class loader of the response type lets the nested Parcelable be rebuilt; a null
        // written by writeToParcel reads back as null.
        merchantDetails = in.readParcelable(IDPayBillMerchantDetailResponse.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent must write first, because the Parcel constructor calls super(in) before
        // reading merchantDetails.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(merchantDetails, flags);
    }

    /**
     * Android looks up this static CREATOR field by name to unmarshal the object, routing each
     * parcel through the protected Parcel constructor.
     */
    public static final Creator<IDPayBillDestDetails> CREATOR = new Creator<IDPayBillDestDetails>() {
        @Override
        public IDPayBillDestDetails createFromParcel(Parcel in) {
            return new IDPayBillDestDetails(in);
        }

        @Override
        public IDPayBillDestDetails[] newArray(int size) {
            return new IDPayBillDestDetails[size];
        }
    };

    public IDPayBillMerchantDetailResponse getMerchantDetails() {
        return merchantDetails;
    }

    public void setMerchantDetails(IDPayBillMerchantDetailResponse merchantDetails) {
        this.merchantDetails = merchantDetails;
    }
}

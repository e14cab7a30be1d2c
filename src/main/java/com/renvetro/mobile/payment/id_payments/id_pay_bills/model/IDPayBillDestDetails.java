package com.renvetro.mobile.payment.id_payments.id_pay_bills.model;

import android.os.Parcelable;

import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillMerchantDetailResponse;

public class IDPayBillDestDetails extends PayEnterAmountDestinationAccountData implements Parcelable {
    /**
     * Holds the merchant detail response for this bill destination; it stays null until
     * setMerchantDetails is called.
     */
    private IDPayBillMerchantDetailResponse merchantDetails;

    public IDPayBillMerchantDetailResponse getMerchantDetails() {
        return merchantDetails;
    }

    public void setMerchantDetails(IDPayBillMerchantDetailResponse merchantDetails) {
        this.merchantDetails = merchantDetails;
    }
}

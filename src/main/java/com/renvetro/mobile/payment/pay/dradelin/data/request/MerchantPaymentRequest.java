/*
 * Builds a merchant payment body. The caller passes header values to the ApiRequest constructor,
 * then sets the merchant type, the merchant name and the customer reference ID, which are written
 * under their @SerializedName keys.
 */
package com.renvetro.mobile.payment.pay.dradelin.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.SerializedName;

public class MerchantPaymentRequest extends ApiRequest {

    @SerializedName("merchantPaymentType")
    private String merchantPaymentType;

    @SerializedName("merchantName")
    private String merchantName;

    @SerializedName("merchantNumber")
    private String merchantNumber;

    @SerializedName("customerMerchantReferenceId")
    private String customerMerchantReferenceId;

    public MerchantPaymentRequest(String mAccessPointID, String mUserSegment, String mUserGroup) {
        super(mAccessPointID, mUserSegment, mUserGroup);
    }

    /**
     * A null reference ID leaves "customerMerchantReferenceId" out of the body under Gson's
     * default settings.
     */
    public void setCustomerMerchantReferenceId(String customerMerchantReferenceId) {
        this.customerMerchantReferenceId = customerMerchantReferenceId;
    }

    public void setMerchantPaymentType(String merchantPaymentType) {
        this.merchantPaymentType = merchantPaymentType;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }
}

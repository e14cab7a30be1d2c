/*
 * Holds the parsed list of payment modes. Gson fills each entry by pairing its "paymentMode"
 * string with its "availableFlag" boolean, and the getters only read these values back.
 */
package com.renvetro.mobile.payment.paynow.data.model.productserviceavailability;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductServiceAvailabilityResponse extends BaseResponse
{
    @SerializedName("paymentModes")
    private List<PaymentMode> paymentModeList;

    public List<PaymentMode> getPaymentModes()
    {
        return paymentModeList;
    }

    public static class PaymentMode
    {
        @SerializedName("paymentMode")
        private String paymentMode;

        /**
         * A missing "availableFlag" key leaves this primitive at its default of false.
         */
        @SerializedName("availableFlag")
        private boolean availableFlag;

        public String getPaymentMode()
        {
            return paymentMode;
        }

        public boolean isAvailableFlag()
        {
            return availableFlag;
        }
    }
}

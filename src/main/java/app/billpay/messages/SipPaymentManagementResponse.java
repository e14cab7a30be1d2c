/*
 * Reads the management config from the paymentManagementSIP key instead of paymentManagement.
 */
package app.billpay.messages;

import com.google.gson.annotations.SerializedName;

public class SipPaymentManagementResponse extends PaymentManagementResponse
{

    @SerializedName("paymentManagementSIP")
    private PaymentManagementConfig paymentManagement;

    /**
     * Returns this class's own field, so the parent's key is bypassed.
     */
    @Override
    public PaymentManagementConfig getPaymentManagement() {
        return paymentManagement;
    }

}

/*
 * Reuses the dashboard flags shape but has Gson read it from the paymentDashboardSIP key.
 */
package app.billpay.messages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SipPaymentCardDashboard extends PaymentDashboardResponse
{
    @SerializedName("paymentDashboardSIP")
    @Expose
    private DashboardFlags paymentDashboard;

    /**
     * Returns this class's own field, so the parent's paymentDashboard key is bypassed.
     */
    @Override
    public DashboardFlags getPaymentDashboard() {
        return paymentDashboard;
    }
}

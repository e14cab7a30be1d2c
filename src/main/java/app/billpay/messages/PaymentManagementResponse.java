/*
 * Gson reads the paymentManagement object into a config holding a menu key and a list of event
 * names.
 */
package app.billpay.messages;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentManagementResponse {

    @SerializedName("paymentManagement")
    private PaymentManagementConfig paymentManagement;

    /**
     * Null when the JSON lacks paymentManagement, so callers must check before reading the config.
     */
    public PaymentManagementConfig getPaymentManagement() {
        return paymentManagement;
    }

    public static class PaymentManagementConfig {

        @SerializedName("managePaymentsMenuKey")
        private String managePaymentsMenuKey;

        /**
         * Null, not empty, when the JSON omits managePaymentsEventList.
         */
        @SerializedName("managePaymentsEventList")
        private List<String> managePaymentsEventList;

        public List<String> getManagePaymentsEventList() {
            return managePaymentsEventList;
        }

        public String getManagePaymentsMenuKey() {
            return managePaymentsMenuKey;
        }
    }


}

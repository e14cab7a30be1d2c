/*
 * Gson-filled response listing source accounts together with the customer's name. Each
 * SourceAccount2 carries an account id, group and sub-group, type, status, product name, nickname,
 * display number, balances with a local currency code, and a QR code, all kept as strings.
 */
package paybills.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SourceAccountsResponse {

    @Expose
    @SerializedName("customerName")
    private String customerName;
    /**
     * The field name differs from its key "sourceAccounts". getSourceAccounts returns this list
     * itself, or null when the key was absent.
     */
    @Expose
    @SerializedName("sourceAccounts")
    private List<SourceAccount2> sourceAccountsList;

    public String getCustomerName() {
        return customerName;
    }

    public List<SourceAccount2> getSourceAccounts() {
        return sourceAccountsList;
    }

    /**
     * Declared as an inner, not static, class, so code outside that creates one needs an enclosing
     * instance, as in response.new SourceAccount2().
     */
    public class SourceAccount2 {
        @Expose
        @SerializedName("sourceAccountID")
        private String sourceAccountID;
        @Expose
        @SerializedName("accountGroup")
        private String accountGroup;
        @Expose
        @SerializedName("currentBalance")
        private String currentBalance;
        @Expose
        @SerializedName("displaySourceAccountNumber")
        private String displaySourceAccountNumber;
        @Expose
        @SerializedName("productName")
        private String productName;
        /**
         * The balance is a string, so any arithmetic or sorting on it needs parsing first.
         */
        @Expose
        @SerializedName("localCurrencyAvailableBalance")
        private String localCurrencyAvailableBalance;
        @Expose
        @SerializedName("localCurrencyCode")
        private String localCurrencyCode;
        @Expose
        @SerializedName("qrCode")
        private String qrCode;
        @Expose
        @SerializedName("subAccountGroup")
        private String subAccountGroup;

        public String getAccountGroup() {
            return accountGroup;
        }

        public String getDisplaySourceAccountNumber() {
            return displaySourceAccountNumber;
        }

        public String getLocalCurrencyAvailableBalance() {
            return localCurrencyAvailableBalance;
        }

        public String getLocalCurrencyCode() {
            return localCurrencyCode;
        }

        public String getProductName() {
            return productName;
        }

        public String getQrCode() {
            return qrCode;
        }

        /**
         * Reads the key "sourceAccountID", whose capital ID differs from this getter's spelling.
         */
        public String getSourceAccountId() {
            return sourceAccountID;
        }

        public String getSubAccountGroup() {
            return subAccountGroup;
        }

        /**
         * These fields sit after the getters; Gson maps by annotation, so their position in the
         * class does not change parsing.
         */
        @Expose
        @SerializedName("accountType")
        private String accountType;
        @Expose
        @SerializedName("accountStatus")
        private String accountStatus;
        @Expose
        @SerializedName("nickname")
        private String nickname;

        public String getAccountType() {
            return accountType;
        }

        public String getAccountStatus() {
            return accountStatus;
        }

        public String getNickname() {
            return nickname;
        }
    }
}

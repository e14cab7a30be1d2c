/*
 * Holds the payee part of a source-account response as Gson maps it from JSON. The top-level data
 * object carries a bankCode and a payee, and the payee's name, currency, account number, bank name
 * and proxy value are read through getters.
 */
package sourceaccount;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Payee part of a source-account list response, as ScanQRFragment reads it.
 */
public class SourceAccountResponse {

    /**
     * Expose only matters when Gson is built to skip unexposed fields; a key missing from the JSON
     * leaves its field null, so its getter returns null.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("payee")
        @Expose
        private Payee payee;

        /**
         * bankCode sits in data beside payee, not inside it, as in
         * {"data":{"bankCode":"X","payee":{"name":"Y"}}}.
         */
        @SerializedName("bankCode")
        @Expose
        private String bankCode;

        public Payee getPayee() {
            return payee;
        }

        public String getBankCode() {
            return bankCode;
        }
    }

    public static class Payee {

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("currency")
        @Expose
        private String currency;

        @SerializedName("accountNumber")
        @Expose
        private String accountNumber;

        @SerializedName("bankName")
        @Expose
        private String bankName;

        @SerializedName("proxyValue")
        @Expose
        private String proxyValue;

        public String getName() {
            return name;
        }

        public String getCurrency() {
            return currency;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public String getBankName() {
            return bankName;
        }

        public String getProxyValue() {
            return proxyValue;
        }
    }
}

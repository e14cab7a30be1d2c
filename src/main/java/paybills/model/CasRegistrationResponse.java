/*
 * Holds the server's answer about a customer's registration: app mode, customer names and type,
 * status, error code, transaction id, masked mobile number, encrypted proxy and a list of
 * per-account registration details. Gson fills the fields from the keys in @SerializedName, and
 * callers read a subset through getters.
 */
package paybills.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CasRegistrationResponse {
    /**
     * Primitive fields keep Java defaults when their key is missing, so appmode reads 0 and
     * iscardonlyacc reads false, the same as values actually sent.
     */
    @Expose
    @SerializedName("appMode")
    private int appmode;
    @Expose
    @SerializedName("casRegistrationDetailsList")
    private List<CasRegistrationDetail> casregistrationdetailslist;
    @Expose
    @SerializedName("customerFirstName")
    private String customerfirstname;
    @Expose
    @SerializedName("customerFullName")
    private String customerfullname;
    @Expose
    @SerializedName("customerLastName")
    private String customerlastname;
    @Expose
    @SerializedName("custType")
    private String custtype;
    @Expose
    @SerializedName("eiName")
    private String einame;
    @Expose
    @SerializedName("errorCode")
    private String errorcode;
    @Expose
    @SerializedName("fek")
    private String fek;
    @Expose
    @SerializedName("fekName")
    private String fekname;
    @Expose
    @SerializedName("isCardOnlyAcc")
    private boolean iscardonlyacc;
    /**
     * Held as a String rather than a boolean, so callers compare text instead of testing a flag.
     */
    @Expose
    @SerializedName("isRegisteredUser")
    private String isregistereduser;
    @Expose
    @SerializedName("maskedMobileNo")
    private String maskedMobileNo;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("transID")
    private String transid;
    /**
     * Elements are typed Object, so Gson fills them with its generic types, such as maps for JSON
     * objects and doubles for numbers.
     */
    @Expose
    @SerializedName("alertType")
    private List<Object> alerttype;

    /**
     * One element of casRegistrationDetailsList. It describes one registered account: number,
     * title, name, nickname, registered mobile number, error code, pending action and registration
     * id.
     */
    public static class CasRegistrationDetail {
        @Expose
        @SerializedName("accountName")
        private String accountname;
        @Expose
        @SerializedName("accountNumber")
        private String accountnumber;
        @Expose
        @SerializedName("accountTitle")
        private String accounttitle;
        @Expose
        @SerializedName("registeredMobileNo")
        private String registeredmobileno;
        @Expose
        @SerializedName("casMobileErrorCode")
        private String casMobileErrorCode;
        @Expose
        @SerializedName("nickName")
        private String nickname;
        @Expose
        @SerializedName("registeredAccountNoUUID")
        private String registeredaccountnouuid;

        public String getAccountNumber() {
            return accountnumber;
        }

        public String getAccountTitle() {
            return accounttitle;
        }

        public String getCasMobileErrorCode() {
            return casMobileErrorCode;
        }

        public String getNickName() {
            return nickname;
        }

        public String getRegisteredMobileNo() {
            return registeredmobileno;
        }

        @Expose
        @SerializedName("pendingAction")
        private String pendingAction;

        /**
         * Returns the value read from the key "registeredAccountNoUUID"; the getter name matches
         * neither that key nor the field.
         */
        public String getRegistrationId() {
            return registeredaccountnouuid;
        }

        public String getPendingAction() {
            return pendingAction;
        }

        public String getAccountName() {
            return accountname;
        }
    }

    @Expose
    @SerializedName("encryptedProxy")
    private String encryptedProxy;

    public String getEncryptedProxy() {
        return encryptedProxy;
    }

    public String getMaskedMobileNo() {
        return maskedMobileNo;
    }

    public String getStatus() {
        return status;
    }

    public String getTransId() {
        return transid;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up here. It returns null when the
     * response had no casRegistrationDetailsList key.
     */
    public List<CasRegistrationDetail> getCasRegistrationDetailsList() {
        return casregistrationdetailslist;
    }
}

/*
 * Request body that sends a list of account ids under the JSON key "account". Each entry is an
 * object with a single "accountId" field, and the caller builds the entries and hands the list to
 * setAccount.
 */
package app.account;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountListRequest extends ApiRequest {

    @Expose @SerializedName("account")
    private List<AccountEntry> account;

    public static class AccountEntry {
        @Expose @SerializedName("accountId")
        private String accountId;

        public AccountEntry(String accountId) {
            this.accountId = accountId;
        }
    }

    public AccountListRequest(String masterId, String netsToken, String locale) {
        super(masterId, netsToken, locale);
    }

    /**
     * The list is kept by reference, so later changes to it show in the request.
     */
    public void setAccount(List<AccountEntry>  account) {
        this.account = account;
    }

}

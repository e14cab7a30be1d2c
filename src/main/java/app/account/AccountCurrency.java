/*
 * Request body that adds a currency code and an account id to the ApiRequest base. The JSON keys
 * come from @SerializedName, and @Expose marks the fields for a Gson set to write only exposed
 * fields.
 */
package app.account;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountCurrency extends ApiRequest {

    @Expose @SerializedName("currencyCode")
    private String currencyCode;

    @Expose @SerializedName("accountId")
    private String accountId;

    /**
     * The three values go straight to the ApiRequest base, and both fields stay null until their
     * setters run.
     */
    public AccountCurrency(String masterId, String netsToken, String locale) {
        super(masterId, netsToken, locale);
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }
}

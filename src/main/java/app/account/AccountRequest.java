/*
 * Request with no fields of its own, carrying only what the ApiRequest base constructor takes.
 */
package app.account;

import com.renvetro.mobile.framework.network.base.ApiRequest;

public class AccountRequest extends ApiRequest {

    public AccountRequest(String masterId, String netsToken, String locale) {
        super(masterId, netsToken, locale);
    }
}

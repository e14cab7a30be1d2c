/*
 * Adds nothing to ApiRequest; the constructor passes app id, locale and country to the base
 * request unchanged.
 */
package app.statements.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;

public class AccountRequest  extends ApiRequest {
    public AccountRequest(String appID, String locale, String country) {
        super(appID, locale, country);
    }
}

/*
 * Request model for the account list call, carrying only the ApiRequest base fields.
 */
package app.payment.model4;

import com.renvetro.mobile.framework.network.base.ApiRequest;

public class AccountListRequest extends ApiRequest {
    public AccountListRequest(String clientRequestId, String clientId, String requestDate) {
        super(clientRequestId, clientId, requestDate);
    }
}

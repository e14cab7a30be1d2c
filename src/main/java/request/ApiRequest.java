/*
 * Thin subclass that passes its three token strings unchanged to the framework ApiRequest
 * constructor.
 */
package request;

public class ApiRequest extends com.renvetro.mobile.framework.network.base.ApiRequest {
    public ApiRequest(String txnToken1, String txnToken2, String txnToken3) {
        super(txnToken1, txnToken2, txnToken3);
    }
}

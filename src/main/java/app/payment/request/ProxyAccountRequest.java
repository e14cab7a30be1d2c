/*
 * Request carrying a proxy account id and its id type, serialized under the keys proxyAccountId
 * and proxyAccountIdType. Both stay null until their setters run, and the three constructor
 * strings go unchanged to ApiRequest.
 */
package app.payment.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.SerializedName;

public class ProxyAccountRequest extends ApiRequest {

    @SerializedName("proxyAccountId")
    private String mProxyAccountId;
    @SerializedName("proxyAccountIdType")
    private String mProxyAccountIdType;

    public ProxyAccountRequest(String str, String str2, String ch) {
        super(str, str2, ch);
    }

    public void setProxyAccountId(String proxyAcountId) {
        this.mProxyAccountId = proxyAcountId;
    }

    public void setProxyAccountIdType(String proxyAccountIdType) {
        this.mProxyAccountIdType = proxyAccountIdType;
    }
}

/*
 * Network request type for calls keyed by an account id. The nested AccountIdBody carries that id,
 * which Gson serializes as accountId, and the body can be passed in as requestbody.
 */
package app.transfer.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountIdRequest extends ApiRequest {

    public AccountIdRequest(String url, String method, String apiVersiom, Object requestbody) {
        super(url, method, apiVersiom, requestbody);
    }

    public static class AccountIdBody {
        @Expose
        @SerializedName("accountId")
        private String accountId;

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }
    }
}

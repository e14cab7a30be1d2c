/*
 * Request body that adds one account id, sent under the JSON key "accountId", to the device and
 * identifier values passed to the ApiRequest constructor; the id is set only through setAccountId.
 */
package paybills.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountIdRequest extends ApiRequest {
    @Expose
    @SerializedName("accountId")
    private String accountId;

    public AccountIdRequest(String deviceID, String uuId, String generateUUID) {
        super(deviceID, uuId, generateUUID);
    }

    public void setAccountId(String accountId){ this.accountId = accountId; }
}

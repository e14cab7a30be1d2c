/*
 * Request body holding a function code and an authentication token on top of ApiRequest's header,
 * business entity and locale; the fields are private and can only be written here.
 */
package app.network.request3;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TokenRequest extends ApiRequest {

    @Expose
    @SerializedName("functionCode")
    private String mFunctionCode;

    @Expose
    @SerializedName("authenticationToken")
    private String mAuthenticationToken;

    public void setFunctionCode(String functionCode) {
        this.mFunctionCode = functionCode;
    }

    public void setAuthenticationToken(String authenticationToken) {
        this.mAuthenticationToken = authenticationToken;
    }

    public TokenRequest(String securityHeader, String businessEntity, String locale) {
        super(securityHeader, businessEntity, locale);
    }
}

/*
 * Extends the AccountDetails2 response base with one value, the authenticationToken string read
 * from the JSON key of the same name; it stays null when the key is absent.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

import com.renvetro.mobile.framework.network.base.AccountDetails2;
import com.google.gson.annotations.SerializedName;

public class CMRetrievePartyAccessTokenResponse extends AccountDetails2 {
    @SerializedName("authenticationToken")
    private String authenticationToken;

    public String getAuthenticationToken() {
        return authenticationToken;
    }

    public void setAuthenticationToken(String authenticationToken) {
        this.authenticationToken = authenticationToken;
    }
}

/*
 * Gson target exposing one boolean flag read from "greaterBayAreaCustomerFlag".
 */
package com.renvetro.mobile.pt3.starter.dormevik.data.response;

import com.renvetro.mobile.framework.network.base.AccountDetails2;
import com.google.gson.annotations.SerializedName;

public class CustomerProfileResponse extends AccountDetails2
{
    @SerializedName("greaterBayAreaCustomerFlag")
    private boolean greaterBayAreaCustomerFlag;

    public boolean getGreaterBayAreaCustomerFlag() {
        return greaterBayAreaCustomerFlag;
    }
}

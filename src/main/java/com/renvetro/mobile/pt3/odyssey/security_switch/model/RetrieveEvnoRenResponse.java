/*
 * Response model that adds one ccsId string to the base response, filled by Gson from the JSON key
 * of the same name.
 */
package com.renvetro.mobile.pt3.odyssey.security_switch.model;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RetrieveEvnoRenResponse extends BaseResponse {


    @SerializedName("ccsId")
    @Expose
    private String ccsId;

}

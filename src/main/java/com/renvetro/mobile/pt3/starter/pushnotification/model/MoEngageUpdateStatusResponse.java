/*
 * Reply to both enrollment update calls; providerInfo parses as a list of JSON objects holding
 * string values.
 */
package com.renvetro.mobile.pt3.starter.pushnotification.model;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class MoEngageUpdateStatusResponse extends BaseResponse {
    @SerializedName("providerInfo")
    private List<Map<String, String>> providerInfo;
}

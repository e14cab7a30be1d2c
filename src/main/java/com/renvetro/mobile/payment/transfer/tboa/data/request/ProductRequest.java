/*
 * Request carrying productName and serviceType, both set after construction and serialized under
 * those keys. The constructor's third argument, named accountId here, goes into the same
 * ApiRequest position that other requests use for an endpoint or URL suffix.
 */
package com.renvetro.mobile.payment.transfer.tboa.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductRequest extends ApiRequest {

    @Expose
    @SerializedName("productName")
    private String productName;

    @Expose
    @SerializedName("serviceType")
    private String serviceType;

    public ProductRequest(String apiVersion, String resourcePath, String accountId) {
        super(apiVersion, resourcePath, accountId);
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}

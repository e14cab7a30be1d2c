package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.renvetro.mobile.framework.network.base.ApiRequest;

/**
 * Request carrying the business and sub application ids.
 */
public class BusinessRequest extends ApiRequest {


    /**
     * Instantiates a new Business request.
     *
     * @param module  the module
     * @param api     the api
     * @param subPath the sub path
     */
    public BusinessRequest(String module, String api, String subPath) {
        super(module, api, subPath);
    }

    @SerializedName("businessId")
    private String businessId;
    @SerializedName("subappId")
    private String subappId;
    @SerializedName("isEAP_NPS_Enable")
    @Expose
    private String isEAP_NPS_Enable;

    /**
     * Leaves isEAP_NPS_Enable as it was, so it stays null unless set earlier.
     */
    public void setBusinessAndSubapp(String businessId, String subappId) {
        this.businessId = businessId;
        this.subappId = subappId;
    }

    public void setBusinessSubappAndEap(String businessId, String subappId, String isEAP_NPS_Enable) {
        this.businessId = businessId;
        this.subappId = subappId;
        this.isEAP_NPS_Enable = isEAP_NPS_Enable;
    }
}

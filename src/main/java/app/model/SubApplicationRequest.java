package app.model;

import com.google.gson.annotations.SerializedName;

import com.renvetro.mobile.framework.network.base.ApiRequest;

/**
 * Request whose payload type carries a sub application id.
 */
public class SubApplicationRequest extends ApiRequest {


    /**
     * Instantiates a new Sub application request.
     *
     * @param module  the module
     * @param api     the api
     * @param subPath the sub path
     */
    public SubApplicationRequest(String module, String api, String subPath) {
        // The request holds no SubApplicationRef field. The id travels in that nested type.
        super(module, api, subPath);
    }

    /**
     * Holds the sub application id.
     */
    public static class SubApplicationRef {
        /**
         * The field is public and also has a setter, so it may be written either way.
         */
        @SerializedName("subApplicationId")
        public String subApplicationId;

        /**
         * Sets the sub application id.
         *
         * @param subApplicationId the sub application id
         */
        public void setSubApplicationId(String subApplicationId) {
            this.subApplicationId = subApplicationId;
        }
    }

}

package app.model;

import com.google.gson.annotations.SerializedName;

import com.renvetro.mobile.framework.network.base.ApiRequest;

/**
 * This class is used to define a feedback submission requests.
 */
public class RatingSubmitRequest extends ApiRequest {


    /**
     * Instantiates a new Rating submit request.
     *
     * @param module  the module
     * @param api     the api
     * @param subPath the sub path
     */
    public RatingSubmitRequest(String module, String api, String subPath) {
        super(module, api, subPath);
    }

    @SerializedName("appId")
    private String appId;
    @SerializedName("businessId")
    private String businessId;
    @SerializedName("rating")
    private String rating;
    @SerializedName("comment")
    private String comment;
    /**
     * The Java field is spelled catagory, but the JSON key is "category". Renaming the field does
     * not change the payload.
     */
    @SerializedName("category")
    private String catagory;
    @SerializedName("ratingMode")
    private String ratingMode;
    @SerializedName("subappId")
    private String subappId;
    @SerializedName("isEAP_NPS_Enable")
    private String isEAP_NPS_Enable;
    /**
     * Sent as "glassboxSessionUrl". The m prefix is only part of the Java field name.
     */
    @SerializedName("glassboxSessionUrl")
    private String mGlassboxSessionUrl;


    /**
     * Method used to set rating details.
     *
     * @param appId          the app id
     * @param businessId     the business id
     * @param subappId       the subapp id
     * @param rating         the rating
     * @param comment        the comment
     * @param catagory       the catagory
     * @param ratingMode     the rating mode
     * @param glassboxSessId the glassbox session url of the feedback
     */
    public void setRatingDetails(String
                                         appId,
                                 String businessId,
                                 String subappId,
                                 String rating,
                                 String comment,
                                 String catagory,
                                 String ratingMode,
                                 String glassboxSessId) {
        // Does not touch isEAP_NPS_Enable. A value from an earlier setRatingDetailsWithEap call on
        // this object is still sent.
        this.appId = appId;
        this.businessId = businessId;
        this.subappId = subappId;
        this.rating = rating;
        this.comment = comment;
        this.catagory = catagory;
        this.ratingMode = ratingMode;
        this.mGlassboxSessionUrl = glassboxSessId;
    }

    /**
     * Method used to set rating details with and eap value.
     *
     * @param appId          the app id
     * @param businessId     business id
     * @param subappId       the subapp id
     * @param rating         the rating
     * @param comment        the comment
     * @param catagory       the catagory
     * @param ratingMode     the rating mode
     * @param isEAP_NPS_Enab the iseap enabled
     * @param glassboxSessId the glassbox session url of the feedback
     */
    public void setRatingDetailsWithEap(String appId,
                                        String businessId,
                                        String subappId,
                                        String rating,
                                        String comment,
                                        String catagory,
                                        String ratingMode,
                                        String isEAP_NPS_Enab,
                                        String glassboxSessId) {
        // All parameters are Strings, so the compiler cannot catch swapped arguments. The EAP flag
        // comes before the session url.
        this.appId = appId;
        this.businessId = businessId;
        this.subappId = subappId;
        this.rating = rating;
        this.comment = comment;
        this.catagory = catagory;
        this.ratingMode = ratingMode;
        this.isEAP_NPS_Enable = isEAP_NPS_Enab;
        this.mGlassboxSessionUrl = glassboxSessId;
    }
}

package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * This class contains the response values for feedback eligibility.
 */
public class RatingEligibility {


    /**
     * eligible is a boxed Boolean and stays null when the key is absent. userLevelFrequency is an
     * int and reads 0 when absent.
     */
    @SerializedName("eligible")
    private Boolean eligible;
    @SerializedName("ratingMode")
    private String ratingMode;
    @SerializedName("userLevelFrequency")
    private int userLevelFrequency;
    @SerializedName("statusDescription")
    private String statusDescription;


    /**
     * Gets the value of eligible.
     *
     * @return value of eligible
     */
    public Boolean getEligible() {
        return eligible;
    }


    /**
     * Gets the value of ratingMode.
     *
     * @return value of ratingMode
     */
    public String getRatingMode() {
        return ratingMode;
    }


}

/*
 * Three Gson-read risk indicators, each false unless the JSON sets it true; getters return them
 * unchanged.
 */
package selneto;

import com.google.gson.annotations.SerializedName;

public class RiskFlags {

    @SerializedName("kneValid")
    private boolean mKneValid = false;

    @SerializedName("requestFromCUPD")
    private boolean mRequestFromCUPD = false;

    @SerializedName("RiskProfileValidIndicator")
    private boolean mRiskProfileValidIndicator = false;

    public boolean isKneValid() {
        return mKneValid;
    }

    public boolean isRequestFromCUPD() {
        return mRequestFromCUPD;
    }

    public boolean isRiskProfileValid() {
        return mRiskProfileValidIndicator;
    }
}

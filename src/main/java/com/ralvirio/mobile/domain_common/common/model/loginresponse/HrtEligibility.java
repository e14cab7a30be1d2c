/*
 * Holds six Gson-mapped string flags from a login response, one per named screen. The class has no
 * getters or setters, so Gson fills the private fields by reflection, and toString is the only way
 * they are read back out.
 */
package com.ralvirio.mobile.domain_common.common.model.loginresponse;

import com.google.gson.annotations.SerializedName;

public class HrtEligibility {

    /**
     * Each flag is kept as a String, not a boolean, so Gson copies whatever JSON text the response
     * holds; a key missing from the JSON leaves its field null.
     */
    @SerializedName("isHRTAtMCD")
    private String isHRTAtMCD;

    @SerializedName("isHRTAtCitiWallet")
    private String isHRTAtCitiWallet;

    @SerializedName("isHRTAtSpkSettings")
    private String isHRTAtSpkSettings;

    @SerializedName("isHRTAtScanBarcode")
    private String isHRTAtScanBarcode;

    @SerializedName("isHRTAtFotokasa")
    private String isHRTAtFotokasa;

    @SerializedName("isHRTAtCPSelfService")
    private String isHRTAtCPSelfService;

    @Override
    public String toString() {
        // The printed order differs from the declaration order, and a field that was never set
        // prints as the text null.
        return
                "HrtEligibility{" +
                        "isHRTAtFotokasa = '" + isHRTAtFotokasa + '\'' +
                        ",isHRTAtSpkSettings = '" + isHRTAtSpkSettings + '\'' +
                        ",isHRTAtCPSelfService = '" + isHRTAtCPSelfService + '\'' +
                        ",isHRTAtCitiWallet = '" + isHRTAtCitiWallet + '\'' +
                        ",isHRTAtMCD = '" + isHRTAtMCD + '\'' +
                        ",isHRTAtScanBarcode = '" + isHRTAtScanBarcode + '\'' +
                        "}";
    }


}

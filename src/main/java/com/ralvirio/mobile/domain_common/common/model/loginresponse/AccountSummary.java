/*
 * Holds a branding type, an applicability flag kept as a string, and an id, each read by Gson from
 * the JSON key of the same name and returned by its getter.
 */
package com.ralvirio.mobile.domain_common.common.model.loginresponse;

import com.google.gson.annotations.SerializedName;

public class AccountSummary {

    @SerializedName("brandingType")
    private String brandingType;

    @SerializedName("iseCDApplicable")
    private String iseCDApplicable;

    @SerializedName("id")
    private String id;

    public String getBrandingType(){
        return brandingType;
    }

    public String getIseCDApplicable(){
        return iseCDApplicable;
    }

    public String getId(){
        return id;
    }

    /**
     * Prints brandingType and iseCDApplicable only; id does not appear in this string.
     */
    @Override
 	public String toString(){
		return 
			"AccountSummary{" + 
			"brandingType = '" + brandingType + '\'' + 
			",iseCDApplicable = '" + iseCDApplicable + '\'' + 
			"}";
		}
}

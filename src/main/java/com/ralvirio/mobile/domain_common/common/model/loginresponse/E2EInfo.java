/*
 * Holds four settings Gson reads from JSON, all as strings, chunksize included; with no getters,
 * only toString reads them.
 */
package com.ralvirio.mobile.domain_common.common.model.loginresponse;

import com.google.gson.annotations.SerializedName;

public class E2EInfo {

    @SerializedName("chunkSeperator")
    private String chunkSeperator;

    @SerializedName("csType")
    private String csType;

    @SerializedName("chunksize")
    private String chunksize;

    @SerializedName("fieldSeperator")
    private String fieldSeperator;

    @Override
 	public String toString(){
		return 
			"E2EInfo{" + 
			"chunkSeperator = '" + chunkSeperator + '\'' + 
			",csType = '" + csType + '\'' + 
			",chunksize = '" + chunksize + '\'' + 
			",fieldSeperator = '" + fieldSeperator + '\'' + 
			"}";
		}
}

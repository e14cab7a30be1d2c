/*
 * Holds a title and body read from JSON by Gson; with no getters, only toString here reads them.
 */
package com.ralvirio.mobile.domain_common.common.model.loginresponse;

import com.google.gson.annotations.SerializedName;

public class CustomerMessage {

    @SerializedName("title")
    private String title;

    @SerializedName("body")
    private String body;

    @Override
 	public String toString(){
		return 
			"CustomerMessage{" + 
			"title = '" + title + '\'' + 
			",body = '" + body + '\'' + 
			"}";
		}
}

/*
 * Holds one alert block from the login response, filled by Gson from its @SerializedName keys:
 * most parts are string lists, while messageType and message are single strings. toString prints
 * every field; a list shows in List.toString form such as [a, b], and a missing key prints as
 * null.
 */
package com.ralvirio.mobile.domain_common.common.model.loginresponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AccountLevelAlert implements Serializable {

	@SerializedName("alertMessage")
	private List<String> alertMessage;

	@SerializedName("disclaimerHeader")
	private List<String> disclaimerHeader;

	@SerializedName("disclaimerMsg")
	private List<String> disclaimerMsg;

	@SerializedName("messageType")
	private String messageType;

	@SerializedName("dashBoardAlert")
	private List<String> dashBoardAlert;

	@SerializedName("disclaimerUrl")
	private List<String> disclaimerUrl;

	@SerializedName("message")
	private String message;

	@Override
 	public String toString(){
		return 
			"AccountLevelAlert{" +
			"alertMessage = '" + alertMessage + '\'' + 
			",disclaimerHeader = '" + disclaimerHeader + '\'' + 
			",disclaimerMsg = '" + disclaimerMsg + '\'' + 
			",messageType = '" + messageType + '\'' + 
			",dashBoardAlert = '" + dashBoardAlert + '\'' + 
			",disclaimerUrl = '" + disclaimerUrl + '\'' + 
			",message = '" + message + '\'' + 
			"}";
		}
}

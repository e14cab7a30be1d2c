/*
 * Holds one common rule as a JSONObject with an integer id, through plain getters and setters that
 * check neither value.
 */
package com.renvetro.mobile.framework.storage.room.content.roomdb.entity;

import org.json.JSONObject;

@SuppressWarnings("unused")
public class CommonRule {

	/**
	 * Starts at 1 rather than 0, so every new instance carries id 1 until setId changes it.
	 */
	private int id = 1;

	private JSONObject commonRuleJsonString;


	public CommonRule(JSONObject commonRuleJsonString){
		this.commonRuleJsonString = commonRuleJsonString;
	}

	public JSONObject getCommonRuleJsonString() {
		return commonRuleJsonString;
	}

	public int getId() {
		return id;
	}

	public void setCommonRuleJsonString(JSONObject commonRuleJsonString) {
		this.commonRuleJsonString = commonRuleJsonString;
	}

	public void setId(int id) {
		this.id = id;
	}
}

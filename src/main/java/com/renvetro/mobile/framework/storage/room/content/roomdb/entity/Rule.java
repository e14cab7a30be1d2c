/*
 * Wraps one rule as a JSONObject with an integer id; unlike the common rule holder, the id here
 * starts at 0.
 */
package com.renvetro.mobile.framework.storage.room.content.roomdb.entity;

import org.json.JSONObject;

@SuppressWarnings("unused")
public class Rule {

	private int id;

	private JSONObject ruleJsonString;


	public Rule(JSONObject ruleJsonString){
		this.ruleJsonString = ruleJsonString;
	}

	public int getId() {
		return id;
	}

	public JSONObject getRuleJsonString() {
		return ruleJsonString;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setRuleJsonString(JSONObject ruleJsonString) {
		this.ruleJsonString = ruleJsonString;
	}
}

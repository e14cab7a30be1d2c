/*
 * Static helpers that turn a JSONObject into its string form and back, and fold a list of content
 * rows into one JSONObject keyed by page name.
 */
package com.renvetro.mobile.framework.storage.room.content.roomdb.util;

import events.BusEvent;
import events.EventBus;

import com.renvetro.mobile.framework.storage.room.content.roomdb.entity.Content;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class DataTypeConverter {

	public static String jsonToString(JSONObject json){
		return json == null ? null : json.toString();
	}

	/**
	 * Returns null for null input, for text that org.json cannot parse, and when parsing runs out
	 * of memory; in that last case an OutOfMemory event is posted to the event bus first.
	 */
	public static JSONObject stringToJSON(String jsonString){

		if(jsonString == null) {
			return null;
		}
		JSONObject json = null;
		try {
			json = new JSONObject(jsonString);
		} catch (OutOfMemoryError e) {
			EventBus.getInstance().post(new BusEvent("OutOfMemory", 121212));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Each row adds page name to page body, so pages home and login give
	 * {"home":{...},"login":{...}}, and a repeated page name keeps the last row. An empty list, a
	 * null list or any exception returns null.
	 */
	public static JSONObject listToJSON(List<Content> content){
		JSONObject json = null;
		try {
			for (int i = 0; i < content.size(); i++) {
				Content contentObj = content.get(i);
				if(json == null){
					json = new JSONObject();
				}
				json.put(contentObj.getPageName(), contentObj.getPageJsonString());
			}
		} catch(Exception e){
			e.printStackTrace();
			return null;
		}
		return json;
	}

}

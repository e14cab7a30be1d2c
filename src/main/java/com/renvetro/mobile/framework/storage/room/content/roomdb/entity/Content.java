/*
 * Holds one page of content: the module and page it belongs to, its locale, and the page body as a
 * JSONObject, with plain accessors.
 */
package com.renvetro.mobile.framework.storage.room.content.roomdb.entity;

import org.json.JSONObject;

@SuppressWarnings("unused")
public class Content {

	/**
	 * Left at 0 by the constructor; only setId assigns it.
	 */
	private int id;

	private String moduleName;

	private String pageName;

	private String locale;

	private JSONObject pageJsonString;

	/**
	 * Sets every field except id, and keeps the passed JSONObject reference itself rather than a
	 * copy.
	 */
	public Content(String moduleName, String pageName, String locale, JSONObject pageJsonString) {
		this.moduleName = moduleName;
		this.pageName = pageName;
		this.pageJsonString = pageJsonString;
		this.locale = locale;
	}

	public int getId() {
		return id;
	}

	public String getLocale() {
		return locale;
	}

	public String getModuleName() {
		return moduleName;
	}

	public JSONObject getPageJsonString() {
		return pageJsonString;
	}

	public String getPageName() {
		return pageName;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public void setPageJsonString(JSONObject pageJsonString) {
		this.pageJsonString = pageJsonString;
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

}

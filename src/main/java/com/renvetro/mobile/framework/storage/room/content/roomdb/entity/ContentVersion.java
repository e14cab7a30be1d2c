/*
 * Records the version string for one module and locale, with an integer id and plain accessors.
 */
package com.renvetro.mobile.framework.storage.room.content.roomdb.entity;

@SuppressWarnings("unused")
public class ContentVersion {

	/**
	 * Stays 0 until setId is called, because the constructor takes no id.
	 */
	private int id;

	private String moduleName;

	private String locale;

	private String version;

	/**
	 * Takes module, locale and version in that order and accepts nulls; a null in any of them
	 * later makes the version helper emit an empty JSON object.
	 */
	public ContentVersion(String moduleName, String locale, String version) {
		this.moduleName = moduleName;
		this.locale = locale;
		this.version = version;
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

	public String getVersion() {
		return version;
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

	public void setVersion(String version) {
		this.version = version;
	}
}

/*
 * Collects the table names and the JSON and column key names shared by the content, version and
 * rule storage code.
 */
package com.renvetro.mobile.framework.storage.room.content.util;

@SuppressWarnings("unused")
public class CitiRoomConst {

	public static final String TABLE_NAME = "localcontent";

	/**
	 * Used as the key that carries the locale in the JSON built by both content helpers.
	 */
	public static final String LOCLAE_COLUMN_NAME = "locale" ;
	/**
	 * This and VERSION_COLUMN_NAME, together with the locale key, name the three keys the version
	 * helper writes for a single row.
	 */
	public static final String MODULE_COLUMN_NAME = "moduleName" ;
	public static final String PAGES_COLUMN_NAME = "pages" ;

	public static final String TABLE_NAME_CONTENT_VERSION = "contentversion";
	public static final String VERSION_COLUMN_NAME = "version" ;

	public static final String TABLE_NAME_RULE = "localrule";
	public static final String PRELOGIN_RULE = "prelogin";

	public static final String TABLE_NAME_COMMON_RULE = "featurelocalrule";

}

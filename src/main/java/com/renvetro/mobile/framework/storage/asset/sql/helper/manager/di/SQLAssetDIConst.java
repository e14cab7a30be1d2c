/*
 * Qualifier names that SQLAssetDIModule puts on @Named to tell apart its content database name and
 * version bindings.
 */
package com.renvetro.mobile.framework.storage.asset.sql.helper.manager.di;

public class SQLAssetDIConst {
    public static final String NAMED_CONTENT_DB_NAME = "NAMED_CONTENT_DB_NAME";
    public static final String NAMED_CONTENT_DB_VERSION = "NAMED_CONTENT_DB_VERSION";
}

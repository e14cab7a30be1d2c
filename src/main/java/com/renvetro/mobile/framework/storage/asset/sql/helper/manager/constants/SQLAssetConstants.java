/*
 * Fixed values for the bundled content database: its file name, schema version, asset path and the
 * preference keys that record which version is installed.
 */
package com.renvetro.mobile.framework.storage.asset.sql.helper.manager.constants;

public class SQLAssetConstants {

    public static class CONTENT_ASSET {
        /**
         * Resolves to "dbasset/nativecontent.db.zip"; the forward reference compiles because
         * CONTENT_DB_NAME is a compile-time constant.
         */
        public static final String CONTENT_DB_ASSET_FULL_PATH = "dbasset/" + CONTENT_ASSET.CONTENT_DB_NAME + ".zip";

        public static final String CONTENT_CURRENT_DB_PREF_VERSION_KEY = "ContentCurrentDBVersionPrefKey";
        public static final String CONTENT_DB_PREF_KEY = "ContentDBPrefKey";

        public static final String CONTENT_DB_NAME = "nativecontent.db";
        public static final int CONTENT_DB_VERSION = 36;
    }
}

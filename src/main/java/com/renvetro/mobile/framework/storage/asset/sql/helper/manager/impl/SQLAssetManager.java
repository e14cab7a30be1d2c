/*
 * Rebuilds the content SQLite database when its schema version rises, and keeps the installed
 * version in SharedPreferences. Callers get an instance from create or from the cached singleton
 * accessor, then call doAssetToDBUpgradeIfRequired. That method opens the preference file and
 * compares the stored version with DATABASE_VERSION. When the stored version is lower, it may
 * delete the old file, forces the parent handler's upgrade by opening the database, and then
 * stores the new version.
 */
package com.renvetro.mobile.framework.storage.asset.sql.helper.manager.impl;

import static com.renvetro.mobile.framework.storage.asset.sql.helper.manager.constants.SQLAssetConstants.CONTENT_ASSET.CONTENT_CURRENT_DB_PREF_VERSION_KEY;
import static com.renvetro.mobile.framework.storage.asset.sql.helper.manager.constants.SQLAssetConstants.CONTENT_ASSET.CONTENT_DB_PREF_KEY;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvetro.mobile.framework.storage.asset.sql.helper.impl.ContentAssetSQLiteHandler;
import com.renvetro.mobile.framework.storage.asset.sql.helper.manager.base.ISQLAssetManager;

public class SQLAssetManager extends ContentAssetSQLiteHandler implements ISQLAssetManager {

    private SharedPreferences contentPref;
    private Context context;
    private String prefFileKey;

    private String DATABASE_NAME;
    private int DATABASE_VERSION;

    /**
     * Filled by the first call to getSQLAssetMangerInstance; every later call returns it and
     * ignores its own arguments.
     */
    private static SQLAssetManager sqlAssetManager = null;

    private SQLAssetManager(Context context, String DB_NAME, int DB_VERSION, String prefFileKey) {
        super(context, DB_NAME, null, DB_VERSION);
        this.DATABASE_NAME = DB_NAME;
        this.DATABASE_VERSION = DB_VERSION;
        this.context = context;
        this.prefFileKey = prefFileKey;
    }

    public static ISQLAssetManager create(Context context, String DB_NAME, int DB_VERSION, String prefFileKey) {
        return new SQLAssetManager(context, DB_NAME, DB_VERSION, prefFileKey);
    }

    /**
     * Unlike create, this fixes the preference file key to CONTENT_DB_PREF_KEY, and only the first
     * call's context, name and version take effect.
     */
    public static ISQLAssetManager getSQLAssetMangerInstance(Context context, String DB_NAME, int DB_VERSION) {
        if (sqlAssetManager == null) {
            sqlAssetManager = new SQLAssetManager(context, DB_NAME, DB_VERSION, CONTENT_DB_PREF_KEY);
        }
        return sqlAssetManager;
    }

    /**
     * Return whether database upgrade is required
     */
    private boolean isUpgraderequired() throws Exception {
        // -1 means nothing has been stored yet, so a first run with version 36 counts as an
        // upgrade (36 > -1).
        int currentDBVersion = contentPref.getInt(CONTENT_CURRENT_DB_PREF_VERSION_KEY, -1);
        if (DATABASE_VERSION > currentDBVersion) {
            return true;
        }
        return false;
    }

    /**
     * Setting current Upgrade Version
     */
    private void setCurrentUpgradedVersionInSP() throws Exception {
        SharedPreferences.Editor editor = contentPref.edit();
        editor.putInt(CONTENT_CURRENT_DB_PREF_VERSION_KEY, DATABASE_VERSION);
        // commit writes synchronously, so the version is saved before the method returns.
        editor.commit();
    }

    /**
     * Database update implementation
     */

    @Override
    public void doAssetToDBUpgradeIfRequired(boolean isNewSchemaOfDB) throws Exception {
        // Must be assigned before the two helpers below, which both read contentPref; mode 0 is
        // private.
        contentPref = context.getApplicationContext()
                .getSharedPreferences(prefFileKey, 0);

        if (isUpgraderequired()) {
            if (isNewSchemaOfDB) {
                // Drops the old file so that the new schema is built from nothing rather than on
                // top of old tables.
                context.deleteDatabase(DATABASE_NAME);
            }
            setForcedUpgrade(DATABASE_VERSION);
            // Opens and at once closes the database, so the handler acts on the forced version set
            // just before.
            getWritableDatabase().close();
            // Stored only after the open succeeds, so a throw leaves the old version in place and
            // the next call tries again.
            setCurrentUpgradedVersionInSP();
        }
    }
}

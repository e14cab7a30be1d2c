/*
 * Opens a SQLite database that is first copied out of a zipped app asset. Both database getters
 * copy before SQLiteOpenHelper opens the file, so the helper always opens the copied file. A copy
 * happens when no file exists yet, or when setForcedUpgrade was given a version above the one
 * stored in the existing file.
 */
package com.renvetro.mobile.framework.storage.asset.sql.helper.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renvetro.mobile.framework.storage.asset.sql.helper.manager.constants.SQLAssetConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * A database that ships with the app: the first open (and an open after setForcedUpgrade raised
 * the version) copies it out of the zipped asset at SQLAssetConstants.CONTENT_ASSET's path over
 * the database file. The schema comes with the asset, so onCreate and onUpgrade add nothing.
 */
public class ContentAssetSQLiteHandler extends SQLiteOpenHelper {

    private final Context context;
    private final String databaseName;
    /**
     * Zero means no forced upgrade, because copyAssetIfNeeded only treats a file as stale when
     * this is above 0.
     */
    private int forcedUpgradeVersion = 0;

    public ContentAssetSQLiteHandler(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        // Keeps the application context so the helper does not hold a shorter-lived context such
        // as an activity.
        this.context = context.getApplicationContext();
        this.databaseName = name;
    }

    /** The asset replaces any database older than version on the next open. */
    public void setForcedUpgrade(int version) {
        forcedUpgradeVersion = version;
    }

    /**
     * Synchronized with getReadableDatabase so two threads cannot copy the asset and open the file
     * at the same time.
     */
    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        copyAssetIfNeeded();
        return super.getWritableDatabase();
    }

    @Override
    public synchronized SQLiteDatabase getReadableDatabase() {
        copyAssetIfNeeded();
        return super.getReadableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private void copyAssetIfNeeded() {
        File dbFile = context.getDatabasePath(databaseName);
        // Example: the stored version is 3 and the forced version is 5, so the file is stale and
        // is copied again. With a forced version of 0, an existing file is never replaced.
        boolean stale = dbFile.exists() && forcedUpgradeVersion > 0 && storedVersion(dbFile) < forcedUpgradeVersion;
        if (dbFile.exists() && !stale) {
            return;
        }
        File parent = dbFile.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IllegalStateException("Cannot create " + parent);
        }
        try (InputStream in = context.getAssets().open(SQLAssetConstants.CONTENT_ASSET.CONTENT_DB_ASSET_FULL_PATH);
             ZipInputStream zip = new ZipInputStream(in)) {
            // Only the first entry of the archive is written out; any further entries are ignored.
            ZipEntry entry = zip.getNextEntry();
            if (entry == null) {
                throw new IllegalStateException("Empty database archive " + SQLAssetConstants.CONTENT_ASSET.CONTENT_DB_ASSET_FULL_PATH);
            }
            try (OutputStream out = new FileOutputStream(dbFile)) {
                byte[] buffer = new byte[8192];
                int read;
                // read returns -1 at the end of the entry, which ends the loop; the output stream
                // is closed before the zip stream.
                while ((read = zip.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            }
        } catch (IOException e) {
            // Wraps the IOException in an unchecked exception, so the database getters fail
            // instead of opening a partial or missing file.
            throw new IllegalStateException("Cannot copy the content database from the assets", e);
        }
    }

    private static int storedVersion(File dbFile) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            return db.getVersion();
        } catch (RuntimeException e) {
            // An unreadable file reports version 0, so with a forced version set it counts as
            // stale and is replaced.
            return 0;
        }
    }
}

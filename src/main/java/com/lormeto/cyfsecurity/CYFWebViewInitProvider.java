/*
 * Runs early in each process as a ContentProvider so it can prepare WebView before other code uses
 * it, and it serves no data because its query, insert, update, delete and type methods are stubs.
 * onCreate first hands itself to ProviderInitializer. Then, in any process whose name differs from
 * the package name, it gives WebView a data directory suffix for that process.
 */
package com.lormeto.cyfsecurity;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.WebView;

import app.bootstrap.ProviderInitializer;
import app.monitor.SensorSampler;

public class CYFWebViewInitProvider extends ContentProvider {

    static String logTag;
    static String errPrefix;

    static {
        reset(false);
    }

    public static void reset(boolean secondTime) {
        if (secondTime){
            reset(false);
        }
        logTag = SensorSampler.decode("");
        errPrefix = SensorSampler.decode("");
    }

    @Override
    public boolean onCreate() {
        // Called outside the try, so an exception thrown here is not caught by this method.
        ProviderInitializer.initFromProvider(this);
        try {
            Context ctx = getContext();
            if (ctx != null) {
                // The process name equals the package name only in the default process; a process
                // named pkg:remote gets the suffix pkg:remote. WebView does not allow processes to
                // share one data directory, and the suffix must be set before the process creates
                // its first WebView. A provider's onCreate runs early enough to meet that rule.
                String processName = Application.getProcessName();
                if (!ctx.getPackageName().equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Exception e) {
            CyfLogger.d(logTag , errPrefix + e.getLocalizedMessage());
        }
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return "";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

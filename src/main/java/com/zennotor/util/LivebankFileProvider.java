/*
 * Extends FileProvider so that each ContentProvider entry point logs its arguments through Timber
 * and then delegates to FileProvider, returning its result unchanged. onCreate is the one step
 * with extra work: it first hands this provider to ProviderInitializer.initFromProvider, then
 * logs, then returns FileProvider's onCreate result. Any exception FileProvider throws passes
 * through to the caller.
 */
package com.zennotor.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.core.content.FileProvider;

import app.bootstrap.ProviderInitializer;

import java.io.FileNotFoundException;

import timber.log.Timber;

public class LivebankFileProvider extends FileProvider
{
    public LivebankFileProvider() {
        Timber.d("LivebankFileProvider LivebankFileProvider()");
    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        Timber.d("LivebankFileProvider attachInfo() info:%s", info);
        // FileProvider's attachInfo checks the provider's declared settings and reads its path
        // configuration, so the super call is needed before files can be served.
        super.attachInfo(context, info);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Timber.d("LivebankFileProvider delete() uri:%s, selection:%s, selectionArgs:%s", uri,selection,selectionArgs);
        // FileProvider deletes the file mapped from the uri and returns the count of removed rows.
        return super.delete(uri, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        Timber.d("LivebankFileProvider getType() uri:%s", uri);
        return super.getType(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Timber.d("LivebankFileProvider insert() uri:%s, values:%s", uri,values);
        // FileProvider does not support insert and throws, so this override logs and then that
        // exception reaches the caller.
        return super.insert(uri, values);
    }

    @Override
    public boolean onCreate() {
        // Runs before the log line and before FileProvider's own onCreate.
        ProviderInitializer.initFromProvider(this);
        Timber.d("LivebankFileProvider onCreate()");
        return super.onCreate();
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Timber.d("LivebankFileProvider openFile() uri:%s, mode:%s", uri,mode);
        // FileProvider maps the uri to a file and opens it in the given mode.
        return super.openFile(uri, mode);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Timber.d("LivebankFileProvider query() uri:%s, projection:%s, selection:%s, selectionArgs:%s, sortOrder:%s", uri,projection,selection,selectionArgs,sortOrder);
        return super.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Timber.d("LivebankFileProvider update() uri:%s, values:%s, selection:%s, selectionArgs:%s", uri,values,selection,selectionArgs);
        // FileProvider does not support update either, so this call ends in the same exception as
        // insert.
        return super.update(uri, values, selection, selectionArgs);
    }
}

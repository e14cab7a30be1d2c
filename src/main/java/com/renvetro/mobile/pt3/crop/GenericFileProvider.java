/*
 * FileProvider that calls ProviderInitializer.initFromProvider on itself before the standard
 * provider setup runs.
 */
package com.renvetro.mobile.pt3.crop;

import androidx.core.content.FileProvider;

import app.bootstrap.ProviderInitializer;

public class GenericFileProvider extends FileProvider {

    @Override
    public boolean onCreate() {
        ProviderInitializer.initFromProvider(this);
        return super.onCreate();
    }

}

package com.renvetro.mobile.framework.storage.di;

import app.logging2.Logger2;

import android.content.Context;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.storage.base.ISecuredPreference;
import com.renvetro.mobile.framework.storage.services.impl.CFEncryptedSharedPreferences;
import com.renvetro.mobile.framework.storage.services.impl.SecuredSharedPrefKeyValueStore;

import javax.inject.Singleton;

/**
 * This module provides the storage instances
 */
public class StorageDIModule {

    private static ISecuredPreference iEncryptedPreference;
    private static IKeyValueStore keyValueStore = null;

    public StorageDIModule(){
    }
    /**
     * Returns the singleton SecuredSharedPrefKeyValueStore instance, creating it on first use
     * @param context context
     * @return SecuredSharedPrefKeyValueStore iKeyValueStore;
     */
    public synchronized static IKeyValueStore getSecuredSharedPrefKeyValueStore(Context context){
        // This check runs under the class lock, so concurrent first calls create only one store.
        // Every later call ignores its context argument and returns the store built from the first
        // context.
        if(keyValueStore == null){
            keyValueStore = new SecuredSharedPrefKeyValueStore(context, "citi_store");
        }
        return keyValueStore;
    }

    /**
     * DI module for IKeyValueStore
     * @param context context
     * @return IKeyValueStore object
     */
    @Singleton
    IKeyValueStore getSecuredSharedPref(Context context){
        Logger2.debug("SecuredSharedPrefKeyValueStore::StorageDIModule");
        return getSecuredSharedPrefKeyValueStore(context);
    }


    /**
     * @param context context
     * DI module for ISecuredPreference
     */
    @Singleton
    ISecuredPreference provideIEncryptedPreference(Context context) {
        // The encrypted preference is kept under a different name than the key-value store above,
        // so the two stores stay apart.
        return CFEncryptedSharedPreferences.Companion.getInstance(context, "citi_store_enc");
    }


}

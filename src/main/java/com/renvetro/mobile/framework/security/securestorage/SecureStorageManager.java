/*
 * Declares the secure storage operations: initialising a store, reading, writing and removing
 * values by key, committing to disk and deleting a store. Each operation can throw
 * SecureStorageSDKException.
 */
package com.renvetro.mobile.framework.security.securestorage;

import android.content.Context;

import com.cyvevex.obneza.sdk.utils.securestorage.SecureStorageSDKException;

public interface SecureStorageManager {
    void delete(String storeID, Context context) throws SecureStorageSDKException;

    byte[] getBytes(String key) throws SecureStorageSDKException;

    String getString(String key) throws SecureStorageSDKException;

    void initSecureStorage(String storeID, String signatureKey, int protectionDomainID, Context context) throws SecureStorageSDKException;

    void putBytes(String key, byte[] value) throws SecureStorageSDKException;

    void putString(String key, String value) throws SecureStorageSDKException;

    void remove(String key) throws SecureStorageSDKException;

    void write(String storeID, int protectionDomain, Context context) throws SecureStorageSDKException;

    /**
     * Returns the shared SecureStorageManagerImpl instance, created on the first call and reused
     * afterwards, so every caller works on the same storage handle.
     */
    static SecureStorageManager getInstance() {
        return SecureStorageManagerImpl.getInstance();
    }
}

package com.renvetro.mobile.framework.security.securestorage;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.logging2.Logger2;

import securestorage.SecureStorageInitCallback;

import com.cyvevex.obneza.sdk.utils.securestorage.SecureStorage;
import com.cyvevex.obneza.sdk.utils.securestorage.SecureStorageSDKException;

/**
 * A singleton class to manage secure storage.
 *
 */
public class SecureStorageManagerImpl implements SecureStorageManager {

    /**
     * Null until onInitSuccess runs. Any get, put, remove or write before that throws
     * NullPointerException inside its try, which reaches callers as SecureStorageSDKException with
     * code 0.
     */
    private SecureStorage mSecureStorage;
    private static SecureStorageManagerImpl secureStorageManager;

    private SecureStorageManagerImpl() {
        //For Singleton class its important that the constructor be private
    }

    /**
     * Created lazily on the first call; later calls return that same instance.
     */
    public static SecureStorageManagerImpl getInstance() {
        if (secureStorageManager == null) {
            secureStorageManager = new SecureStorageManagerImpl();
        }

        return secureStorageManager;
    }

    /**
     * Delete the secure storage file.
     *
     */
    @Override
    public void delete(final String storeID, final Context context) throws SecureStorageSDKException {
        try {
            // Static call, so deleting works without prior initialization.
            SecureStorage.delete(storeID, context);
        } catch (Exception e) {
            // Every failure, checked or unchecked, is rewrapped with code 0 and the original kept
            // as cause.
            throw new SecureStorageSDKException(0, e);
        }
    }

    /**
     * Retrieve the bytes associated with the given key from the secure storage.
     *
     */
    @Override
    public byte[] getBytes(final String key) throws SecureStorageSDKException {
        try {
            return this.mSecureStorage.getBytes(key);
        } catch (Exception e) {
            throw new SecureStorageSDKException(0, e);
        }
    }

    /**
     * Retrieve the String associated with the given key from the secure storage.
     *
     */
    @Override
    public String getString(final String key) throws SecureStorageSDKException {
        try {
            return this.mSecureStorage.getString(key);
        } catch (Exception e) {
            throw new SecureStorageSDKException(0, e);
        }
    }

    /**
     * Creates and initializes a secure storage; the instance is kept once the callback reports success.
     *
     */
    @Override
    public void initSecureStorage(final String storeIDStr, final String signatureKeyStr, final int protectionDomainID, final Context context) throws SecureStorageSDKException {
        // This call is outside any try, so an exception it throws propagates unwrapped, unlike in
        // the other methods.
        SecureStorage.createSecureStorage(storeIDStr, signatureKeyStr, protectionDomainID, context, new SecureStorageInitCallback() {
            @Override
            public FragmentActivity getFragmentActivity() {
                Logger2.debug("SecureStorage calling getFragmentActivity");
                // No FragmentActivity is supplied to the SDK.
                return null;
            }

            @Override
            public void onInitFailed(SecureStorageSDKException e) {
                // Failure is only logged, not rethrown, and mSecureStorage keeps whatever value it
                // had before.
                Logger2.error("SecureStorage calling onInitFailed", e.getMessage());
            }

            @Override
            public void onInitSuccess(SecureStorage secureStorage) {
                Logger2.debug("SecureStorage calling onInitSuccess");
                // The only place mSecureStorage is assigned; it is stored on the shared singleton.
                SecureStorageManagerImpl.this.mSecureStorage = secureStorage;
            }
        });
    }

    /**
     * Associate the given value to the key in the SecureStorage.
     *
     */
    @Override
    public void putBytes(final String key, final byte[] value) throws SecureStorageSDKException {
        try {
            this.mSecureStorage.putBytes(key, value);
        } catch (Exception e) {
            throw new SecureStorageSDKException(0, e);
        }
    }

    /**
     * Associate the given value to the key in the secure storage.
     *
     */
    @Override
    public void putString(final String key, final String value) throws SecureStorageSDKException {
        try {
            this.mSecureStorage.putString(key, value);
        } catch (Exception e) {
            throw new SecureStorageSDKException(0, e);
        }
    }

    /**
     * Remove the key, value pair from the secure storage.
     *
     */
    @Override
    public void remove(final String key) throws SecureStorageSDKException {
        try {
            this.mSecureStorage.remove(key);
        } catch (Exception e) {
            throw new SecureStorageSDKException(0, e);
        }
    }

    /**
     * Commit (flush) the current state of the secure storage on the disk.
     *
     */
    @Override
    public void write(final String storeIDStr, final int protectionDomain, final Context context) throws SecureStorageSDKException {
        try {
            this.mSecureStorage.write(storeIDStr, protectionDomain, context);
        } catch (Exception e) {
            throw new SecureStorageSDKException(0, e);
        }
    }
}

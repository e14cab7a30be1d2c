/*
 * Supplies the key for the inherited RolledKeyCipherProvider by returning generateRandomKey() on
 * every loadKey call, ignoring the context.
 */
package com.soltefen.mobile.dal;

import android.content.Context;

import javax.crypto.SecretKey;

public class SecretKeyProvider extends RolledKeyCipherProvider {

    @Override
    public SecretKey loadKey(Context context) {
        return generateRandomKey();
    }
}

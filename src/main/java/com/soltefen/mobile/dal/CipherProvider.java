package com.soltefen.mobile.dal;

import android.content.Context;

/**
 * Will create an encryption Algorithm using the provided properties.
 */
public interface CipherProvider {

    /**
     * Creates an instance of the {@link ByteCipher}
     * @param context {@link android.content.Context}
     * @param alias the key alias.
     * @return an implementation of the {@link ByteCipher} interface
     */
    ByteCipher createCipher(Context context, String alias);

    /**
     * Returns key bytes derived from the alias; CipherRegistry.deriveKeyBytes reaches it through
     * the provider registered for a type.
     */
    byte[] deriveKey(String alias);
}

// Stand-in for the Transmit Security mobile SDK's software key-pair factory (renamed com.ts.sdkhost.impl.AppRatingCommentBottomSheet;
// no registry serves the SDK). Called members only. The SDK's volatile (software) key pairs are not available: unwrapping a
// private key fails, as the SDK stand-ins reject key operations they cannot perform.
package com.ts.sdkhost.impl;

import com.ts.mobile.sdkhost.KeyClass;
import com.ts.mobile.sdkhost.KeyPair;

import crypto3.CryptoService;

import java.security.GeneralSecurityException;

public final class AppRatingCommentBottomSheet {

    private AppRatingCommentBottomSheet() {
    }

    public static KeyPair fromPrivateKey(KeyClass keyClass, byte[] privateKey, CryptoService keyWrapper) throws GeneralSecurityException {
        throw new GeneralSecurityException("software key pairs are not available: " + keyClass);
    }
}

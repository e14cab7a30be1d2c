/*
 * Serves as the biometric provider when native biometrics are absent. It reports itself as neither
 * supported nor enrolled, and each operation that would load an entry, touch a key or open a
 * prompt throws UnsupportedOperationException.
 */
package com.ts.common.internal.core.external_authenticators.device.native_bio;

import callbacks.AuthCallback;

import crypto3.CryptoService;

/**
 * BiometricAuthenticator for devices without native biometric support.
 */
public class UnsupportedBiometricProvider extends BaseBiometricProvider {
  public UnsupportedBiometricProvider() {
    // No context is kept, so nothing in this class may rely on one.
    super(null);
  }

  @Override
  public boolean isSupported() {
    return false;
  }

  @Override
  public void loadEntry(String alias, CryptoService.TokenCallback callback, boolean
      allowDecrypt, boolean invokeUserVerification) {
    throw new UnsupportedOperationException("Should not get here");
  }

  @Override
  public boolean isEnrolled() {
    return false;
  }

  @Override
  protected void decryptWithPrompt(String alias, byte[] encryptedData, AuthCallback callback) {
    throw new UnsupportedOperationException("Should not get here");
  }

  @Override
  protected String encryptData(String alias, byte[] decryptedData) {
    // Because storeEncrypted catches exceptions, this throw reaches its caller as an error with
    // code 65535, while the throws from decryptWithPrompt and signWithPrompt leave updateEncrypted
    // and replaceEncrypted uncaught.
    throw new UnsupportedOperationException("Should not get here");
  }

  @Override
  protected void signWithPrompt(String alias, byte[] dataToSign, AuthCallback callback) {
    throw new UnsupportedOperationException("Should not get here");
  }

}

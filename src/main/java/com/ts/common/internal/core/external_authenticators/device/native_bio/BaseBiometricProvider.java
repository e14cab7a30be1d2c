/*
 * Gives native biometric providers a shared way to answer secure storage requests. storeEncrypted
 * encrypts at once through the subclass's encryptData and reports the string or an error.
 * updateEncrypted and replaceEncrypted hand the work to the prompt-driven decryptWithPrompt and
 * signWithPrompt, whose results reach the request callback through CallbackAdapter. Prompt text
 * lives in promptInfo, which subclasses read through getPromptInfo, so setPromptInfo has to run
 * before a prompt is built.
 */
package com.ts.common.internal.core.external_authenticators.device.native_bio;

import android.content.Context;

import authenticators.DeviceAuthenticator;
import callbacks.AuthCallback;
import com.ts.common.api.core.Error;
import com.ts.common.internal.core.ErrorHandlerImpl;
import com.ts.mobile.sdkhost.BiometricPromptInfo;

import crypto3.SecureRequests;
import logging.AppLog;

/**
 * BaseBiometricProvider is provides base functionality which can be used by both
 * native biometrics authenticators.
 */
public abstract class BaseBiometricProvider implements BiometricAuthenticator, SecureRequests {
  private static final String logTag = AppLog.tag(BaseBiometricProvider.class);

  protected Context context;
  /**
   * Null until setPromptInfo is called; nothing here checks it, so a subclass that builds a prompt
   * from it needs that call first.
   */
  private BiometricPromptInfo promptInfo;

  /**
   * Constructs BaseBiometricProvider with context.
   *
   * @param context the application context
   */
  public BaseBiometricProvider(Context context) {
    this.context = context;
  }

  @Override
  public void storeEncrypted(String alias, byte[] data, final RequestCallback requestCallback) {
    // A failure in encryptData, checked or unchecked, is logged and reported to the callback as an
    // error with code 65535 that carries the exception, instead of propagating to the caller.
    try {
      String encrypted = encryptData(alias, data);
      requestCallback.onSuccess(encrypted);
    } catch (Exception e) {
      AppLog.error(logTag, "failed to encrypt", e);
      requestCallback
          .onError(new ErrorHandlerImpl(65535,
              "encryption failed", e));
    }
  }

  protected BiometricPromptInfo getPromptInfo() {
    return promptInfo;
  }

  /**
   * Sets biometric prompt info.
   *
   * @param biometricPromptInfo the details for biometric prompt
   */
  public void setPromptInfo(BiometricPromptInfo biometricPromptInfo) {
    this.promptInfo = biometricPromptInfo;
  }

  @Override
  public void updateEncrypted(String alias, byte[] data, final RequestCallback callback) {
    // A fresh adapter is made per request, so the prompt result is routed to the callback given
    // with this call.
    decryptWithPrompt(alias, data, new CallbackAdapter(callback));
  }

  @Override
  public void replaceEncrypted(String alias, byte[] data, final RequestCallback callback) {
    signWithPrompt(alias, data, new CallbackAdapter(callback));
  }

  protected abstract void decryptWithPrompt(String alias, byte[] encryptedData,
      AuthCallback callback);

  protected abstract String encryptData(String alias, byte[] decryptedData);

  protected abstract void signWithPrompt(String alias, byte[] dataToSign,
      AuthCallback callback);

  /**
   * Forwards authentication results to a request callback.
   */
  private static class CallbackAdapter implements AuthCallback {
    private final RequestCallback callback;

    CallbackAdapter(RequestCallback callback) {
      this.callback = callback;
    }

    @Override
    public void onCancelled(CancelReason reason) {
      AppLog.info(logTag, "authenticateCancelled(): " + reason.name());
      // A cancellation is not reported as an error: the callback gets onResult with the reason's
      // name, for example "TIMEOUT".
      callback.onResult(reason.name());
    }

    @Override
    public void onError(Error error) {
      AppLog.info(logTag, "authenticateError(): " + error.getMessage());
      callback.onError(error);
    }

    @Override
    public void onSuccess(String source, DeviceAuthenticator.AuthenticationData cookie) {
      AppLog.debug(logTag, "authenticationSuccess()");
      // Only the source string reaches the request callback; the authentication data argument is
      // dropped.
      callback.onSuccess(source);
    }
  }
}

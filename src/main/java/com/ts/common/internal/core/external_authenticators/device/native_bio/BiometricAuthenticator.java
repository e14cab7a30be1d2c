package com.ts.common.internal.core.external_authenticators.device.native_bio;

import authenticators.DeviceAuthenticator;
import com.ts.common.api.core.Error;

/**
 * Interface which provides functionality for native biometrics authenticators.
 */
public interface BiometricAuthenticator extends DeviceAuthenticator {
  /**
   * Reasons for which a biometric authentication can be cancelled.
   */
  enum CancelReason {
    /**
     * The user has explicitly canceled the authentication process, typically by clicking the
     * prompt's negative button.
     */
    USER_INPUT,

    /**
     * Authentication was not completed within the acceptable time interval.
     */
    TIMEOUT,

    /**
     * The operation was cancelled for an unknown reason.
     */
    UNKNOWN
  }

  /**
   * Determines whether the device is enrolled for native biometric authentication.
   */
  boolean isEnrolled();

  /**
   * Defines the exception thrown for a biometric authenticator error.
   */
  class BiometricAuthenticatorException extends Exception {

    private Error mError;

    /**
     * Constructs the authenticator exception.
     *
     * @param error the error to be thrown
     */
    public BiometricAuthenticatorException(Error error) {
      // No cause is attached.
      this(error, null);
    }

    /**
     * Constructs the authenticator exception.
     *
     * @param error     the error to be thrown
     * @param throwable the reason for throwing the authenticator error
     */
    public BiometricAuthenticatorException(Error error, Throwable throwable) {
      // The error must be non-null because its message is read here. The prefix marks the message
      // as coming from the biometric authenticator.
      super("Biometric authenticator error: " + error.getMessage(), throwable);
      this.mError = error;
    }

    /**
     * Returns the error given at construction, so catch blocks can forward it unchanged to a
     * callback.
     */
    public Error getError() {
      return this.mError;
    }
  }
}

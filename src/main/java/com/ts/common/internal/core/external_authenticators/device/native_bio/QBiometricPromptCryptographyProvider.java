/*
 * Runs decryption and signing with keystore objects that the system BiometricPrompt unlocks,
 * accepting only strong biometrics. decryptWithPrompt and signWithPrompt check support, get a
 * Cipher or Signature from the CryptoService and open the prompt through authenticate. Prompt
 * callbacks queue events in a BaseAuthenticationCallback, which handles one at a time and reports
 * to the caller's AuthCallback. While the shared promptOpen flag is set, a further decrypt or sign
 * call opens no new prompt: it rebinds the current callback and drops the handled event so the
 * next queued one runs. cancel stops the prompt through the stored CancellationSignal.
 */
package com.ts.common.internal.core.external_authenticators.device.native_bio;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;
import android.security.keystore.KeyPermanentlyInvalidatedException;

import androidx.core.content.ContextCompat;

import callbacks.AuthCallback;
import com.ts.common.api.core.Error;
import com.ts.common.internal.core.ErrorHandlerImpl;
import com.ts.mobile.sdkhost.BiometricPromptInfo;

import crypto3.CryptoService;
import logging.AppLog;

import java.security.Signature;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Queue;

import javax.crypto.Cipher;

/**
 * QBiometricPromptCryptographyProvider runs decryption and signing operations behind the
 * system biometric prompt.
 */
@TargetApi(Build.VERSION_CODES.Q)
public class QBiometricPromptCryptographyProvider extends BaseBiometricProvider {
  private static final String logTag = AppLog.tag(QBiometricPromptCryptographyProvider.class);

  /**
   * Fixed at construction from whether the system returned a BiometricManager; when false,
   * isSupported and isEnrolled answer false without touching biometricManager, which is then null.
   */
  private final boolean biometricAvailable;
  private final boolean allowDecrypt;
  private final BiometricManager biometricManager;
  private final CryptoService cryptoProvider;

  /**
   * Set by authenticate and cleared by success, by any prompt error or by cancel; a rejected
   * attempt leaves it set, since the prompt stays up for another try. It decides whether a decrypt
   * or sign call opens a new prompt or reuses the current callback.
   */
  private boolean promptOpen;
  /**
   * The callback of the latest prompt of each kind, kept so a repeat call while that prompt is
   * open can rebind it instead of starting over.
   */
  private DecryptCallback decryptCallback;
  private SignCallback signCallback;
  /**
   * Replaced on each authenticate; cancel uses it, and the error handler checks it to tell a
   * cancel made by this class from one the system made on its own.
   */
  private CancellationSignal cancellationSignal;
  private BiometricPrompt biometricPrompt;

  /**
   * Constructs a QBiometricPromptCryptographyProvider with context.
   *
   * @param context the application context
   */
  public QBiometricPromptCryptographyProvider(Context context, boolean allowDecrypt,
      CryptoService cryptoProvider) {
    super(context);
    this.cryptoProvider = cryptoProvider;
    this.allowDecrypt = allowDecrypt;
    this.biometricManager = (BiometricManager) context.getSystemService(Context.BIOMETRIC_SERVICE);
    if (biometricManager == null) {
      AppLog.info(logTag, "Biometric authentication is not supported");
      biometricAvailable = false;
    } else {
      biometricAvailable = true;
    }
    promptOpen = false;
  }

  /**
   * Ensures that biometrics are supported and the application has permission to use them.
   *
   * @throws BiometricAuthenticator.BiometricAuthenticatorException if they are not.
   */
  private void ensurePermission() throws BiometricAuthenticator.BiometricAuthenticatorException {
    // Support here means hardware, the USE_BIOMETRIC permission and a usable sensor, not
    // enrollment; failing it throws an error with code 65535 that the caller's catch clause
    // forwards to its callback.
    if (!isSupported()) {
      AppLog.info(logTag, "Biometrics is not supported or permission is denied");
      throw new BiometricAuthenticator.BiometricAuthenticatorException(new ErrorHandlerImpl(
          65535,
          "an error occurred: NO_PERMISSION_TO_USE_SENSOR",
          1));
    }
  }

  /**
   * Subtitle and description are optional and skipped when null; title and cancel button text are
   * always passed to the builder.
   */
  private void buildPrompt(BiometricPrompt.AuthenticationCallback callback) {
    BiometricPromptInfo promptInfo = getPromptInfo();
    String subtitle = promptInfo.getLocalizedSubtitle();
    String description = promptInfo.getLocalizedPrompt();
    boolean requireConfirmation = promptInfo.getRequireConfirmation();
    final BiometricPrompt.Builder promptBuilder = new BiometricPrompt.Builder(context);
    promptBuilder.setConfirmationRequired(requireConfirmation);
    promptBuilder.setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG);
    if (null != subtitle) {
      promptBuilder.setSubtitle(subtitle);
    }
    if (null != description) {
      promptBuilder.setDescription(description);
    }
    promptBuilder.setTitle(promptInfo.getLocalizedTitle());
    promptBuilder.setNegativeButton(promptInfo.getCancelButtonTitle(), context.getMainExecutor(),
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            // The negative button feeds this same callback a USER_CANCELED error, so it passes
            // through the handled guard and ends as a USER_INPUT cancellation.
            callback.onAuthenticationError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED,
                "Cancel button clicked");
          }
        });
    biometricPrompt = promptBuilder.build();
  }

  @Override
  public boolean isSupported() {
    boolean isSupported = false;

    // check that we have hardware
    if (biometricAvailable) {
      // check that we have permissions
      if (ContextCompat
          .checkSelfPermission(context, Manifest.permission.USE_BIOMETRIC)
          == PackageManager.PERMISSION_GRANTED) {
        int biometricError = biometricManager
            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        // Missing enrollment still counts as supported: a result of BIOMETRIC_ERROR_NONE_ENROLLED
        // leaves this true, and only absent or unavailable hardware makes it false.
        isSupported = BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE != biometricError
            && BiometricPrompt.BIOMETRIC_ERROR_HW_NOT_PRESENT != biometricError;
      }
    }

    return isSupported;
  }

  @Override
  public void loadEntry(String alias, CryptoService.TokenCallback callback, boolean allowDecrypt,
      boolean invokeUserVerification) {

    if (isEnrolled()) {
      // Decryption is requested only when both the constructor flag and this call allow it, so
      // true with false gives false. Without enrollment the callback gets error code 80 and
      // nothing is loaded.
      cryptoProvider
          .loadEntry(alias, callback, this.allowDecrypt && allowDecrypt, invokeUserVerification);
    } else {
      AppLog.info(logTag, "No registered biometrics!");
      callback.onError(
          new ErrorHandlerImpl(80,
              "biometrics not enrolled on device", null));
    }
  }

  @Override
  public boolean isEnrolled() {
    boolean result = false;

    // without a biometric manager there is nothing to query
    if (!biometricAvailable) {
      return false;
    }

    if (PackageManager.PERMISSION_GRANTED == ContextCompat
        .checkSelfPermission(context, Manifest.permission.USE_BIOMETRIC)) {
      final int biometricError = biometricManager
          .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);
      // Enrollment needs a status other than no enrollment, no hardware, unavailable hardware or a
      // required security update, plus the CryptoService's consent through canUseBiometric; any
      // other status, such as success, passes.
      final boolean isEnrolled =
          BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED != biometricError &&
              BiometricPrompt.BIOMETRIC_ERROR_HW_NOT_PRESENT != biometricError &&
              BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE != biometricError &&
              cryptoProvider.canUseBiometric(true, true);
      result = isEnrolled
          && BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED != biometricError;
    } else {
      AppLog.info(logTag, "Biometrics permission is denied");
    }

    return result;
  }

  @Override
  protected void decryptWithPrompt(String alias, byte[] msgBytes, AuthCallback callback) {
    try {
      // Checked before promptOpen, so a repeat call on an open prompt also fails once support is
      // lost.
      ensurePermission();
      if (!promptOpen) {
        AppLog.debug(logTag, "Setting up biometric prompt for decrypt");
        // The cipher is made before the callback, so if createCipher throws, the previous
        // decryptCallback is left as it was.
        final Cipher cipher = cryptoProvider.createCipher(alias);
        decryptCallback = new DecryptCallback(callback, msgBytes);
        authenticate(new BiometricPrompt.CryptoObject(cipher), decryptCallback);
      } else {
        // No new Cipher or prompt here: the existing callback takes the new caller and message,
        // then its handled head event is dropped so a queued event can run.
        AppLog.debug(logTag, "Biometric prompt already open, refreshing listeners");
        decryptCallback.rebind(callback, msgBytes);
        decryptCallback.processPendingEvents2(true);
      }
    } catch (BiometricAuthenticator.BiometricAuthenticatorException e) {
      callback.onError(e.getError());
    } catch (SecurityException securityException) {
      // SecurityException is a RuntimeException, so this clause has to come before the general
      // RuntimeException clause to get its own error.
      AppLog.error(logTag, "Caught security exception", securityException);
      callback.onError(new ErrorHandlerImpl(65535,
          "an error occurred: NO_PERMISSION_TO_USE_SENSOR",
          1));
    } catch (RuntimeException runtimeException) {
      AppLog.error(logTag, "Caught runtime exception", runtimeException);
      // A runtime exception caused by KeyPermanentlyInvalidatedException is reported with code 84,
      // an IllegalArgumentException with 65534, and anything else with 65535.
      if (runtimeException.getCause() != null &&
          runtimeException.getCause() instanceof KeyPermanentlyInvalidatedException) {
        callback.onError(new ErrorHandlerImpl(84,
            "encryption key was invalidated",
            1));
      } else if (runtimeException instanceof IllegalArgumentException) {
        callback.onError(new ErrorHandlerImpl(65534,
            "invalid argument passed to biometric API",
            0));
      } else {
        callback.onError(new ErrorHandlerImpl(65535,
            "an error occurred: GENERIC_ERROR", 1));
      }
    }
  }

  @Override
  protected String encryptData(String alias, byte[] decryptedData) {
    return cryptoProvider.decryptData(alias, decryptedData);
  }

  @Override
  protected void signWithPrompt(String alias, byte[] msgBytes, AuthCallback callback) {
    try {
      ensurePermission();
      if (!promptOpen) {
        AppLog.debug(logTag, "Setting up biometric prompt to sign challenge");
        // Unlike the decrypt path, the new callback is stored before the Signature is created, so
        // a failure in createSignature still replaces signCallback.
        signCallback = new SignCallback(callback, msgBytes);
        final Signature signature = cryptoProvider.createSignature(alias);
        authenticate(new BiometricPrompt.CryptoObject(signature), signCallback);
      } else {
        AppLog.debug(logTag, "Biometric prompt already open, refreshing listener");
        // Same reuse as in decryptWithPrompt: the open prompt's callback is rebound and its
        // handled head event dropped.
        signCallback.rebind(callback, msgBytes);
        signCallback.processPendingEvents2(true);
      }
    } catch (BiometricAuthenticator.BiometricAuthenticatorException e) {
      callback.onError(e.getError());
    } catch (SecurityException securityException) {
      AppLog.error(logTag, "Caught security exception", securityException);
      callback.onError(new ErrorHandlerImpl(65535,
          "an error occurred: NO_PERMISSION_TO_USE_SENSOR",
          1));
    } catch (RuntimeException runtimeException) {
      // Exceptions map to the same codes as in decryptWithPrompt.
      AppLog.error(logTag, "Caught runtime exception", runtimeException);
      if (runtimeException.getCause() != null &&
          runtimeException.getCause() instanceof KeyPermanentlyInvalidatedException) {
        callback.onError(new ErrorHandlerImpl(84,
            "encryption key was invalidated",
            1));
      } else if (runtimeException instanceof IllegalArgumentException) {
        callback.onError(new ErrorHandlerImpl(65534,
            "invalid argument passed to biometric API",
            0));
      } else {
        callback.onError(new ErrorHandlerImpl(65535,
            "an error occurred: GENERIC_ERROR", 1));
      }
    }
  }

  public void cancel(boolean Lift) {
    AppLog.debug(logTag, "cancellation is requested");
    // Only a live, not yet cancelled signal is cancelled, so a repeat call or one before any
    // prompt does nothing. The resulting BIOMETRIC_ERROR_CANCELED is then kept from the caller,
    // because the signal reads as cancelled.
    if (null != cancellationSignal && !cancellationSignal.isCanceled()) {
      cancellationSignal.cancel();
      promptOpen = false;
    }
  }

  /**
   * Kinds of events reported by the biometric prompt.
   */
  enum BiometricEventType {
    AUTH_SUCCESS,
    AUTH_ERROR,
    AUTH_FAIL
  }

  /**
   * Processing state of a queued biometric event.
   */
  enum BiometricEventState {
    /**
     * Pending events may still be handled; an InProgress event has been dispatched and stays at
     * the queue head until a later decrypt or sign call disposes of it.
     */
    Pending,
    InProgress
  }

  protected void authenticate(BiometricPrompt.CryptoObject cryptoObject,
      BaseAuthenticationCallback callback) {
    // Display the biometric prompt.
    cancellationSignal = new CancellationSignal();
    // The prompt is rebuilt on each call, so its negative button reports to this callback and the
    // current prompt info is used.
    buildPrompt(callback);
    // Prompt callbacks run on the main executor, the same one the negative button handler uses.
    biometricPrompt.authenticate(cryptoObject, cancellationSignal, context.getMainExecutor(),
        callback);
    // Set only after authenticate returns; if building or starting the prompt throws, the flag
    // keeps its old value.
    promptOpen = true;
  }

  /**
   * Queues prompt events and dispatches them one at a time to the result callback.
   */
  protected abstract class BaseAuthenticationCallback extends
      BiometricPrompt.AuthenticationCallback {

    /**
     * Holds events in arrival order; the head stays in place after being handled, which is what
     * makes later events wait behind it.
     */
    protected final Queue<BiometricEventData> eventQueue;
    byte[] challenge;
    AuthCallback resultCallback;
    /**
     * The first onAuthenticationError is queued and later ones on this callback are ignored.
     */
    private boolean handled = false;
    /**
     * Counts rejected attempts and lockouts since the last error report; notifyError resets it
     * after the error has been built with the current value.
     */
    private int failureCount = 0;

    public BaseAuthenticationCallback(AuthCallback resultCallback, byte[] challenge) {
      this.resultCallback = resultCallback;
      this.challenge = challenge;
      eventQueue = new BiometricEventsList();
    }

    private void notifyCancelled(BiometricAuthenticator.CancelReason cancelReason) {
      resultCallback.onCancelled(cancelReason);
    }

    private void notifyError(Error error) {
      // The error already holds the count, since its argument is built before this call; for
      // example, one rejected try yields an error carrying 1, then the count returns to 0.
      failureCount = 0;
      resultCallback.onError(error);
    }

    public abstract void handleSuccess(BiometricPrompt.AuthenticationResult result);

    public void handleAuthenticationError2(int errMsgId, CharSequence errString) {
      AppLog.info(logTag, "handleAuthenticationError(): " + errString);
      // Any prompt error ends the prompt, so the next decrypt or sign call opens a fresh one.
      promptOpen = false;
      switch (errMsgId) {
        case BiometricPrompt.BIOMETRIC_ERROR_CANCELED: {
          AppLog.debug(logTag, "operation internally cancelled");
          // A cancel made through this class's cancel method stays silent; with no signal, or a
          // signal not yet cancelled, the caller gets UNKNOWN.
          if (null == cancellationSignal || (!cancellationSignal.isCanceled())) {
            notifyCancelled(BiometricAuthenticator.CancelReason.UNKNOWN);
          }
          break;
        }

        case BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT_PERMANENT:
        case BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT: {
          // The lockout itself counts as a failure, so the error carries at least 1; code 48 marks
          // a temporary lockout and 47 a permanent one.
          failureCount++;
          if (BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT == errMsgId) {
            notifyError(new ErrorHandlerImpl(48,
                "system temporary lockout occurred", failureCount));
          } else {
            notifyError(new ErrorHandlerImpl(47,
                "system permanent lockout occurred", failureCount));
          }
          break;
        }

        case BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED:
          notifyCancelled(BiometricAuthenticator.CancelReason.USER_INPUT);
          break;

        case BiometricPrompt.BIOMETRIC_ERROR_TIMEOUT:
          notifyCancelled(BiometricAuthenticator.CancelReason.TIMEOUT);
          break;

        case BiometricPrompt.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED:
        case BiometricPrompt.BIOMETRIC_ERROR_VENDOR:
        case BiometricPrompt.BIOMETRIC_ERROR_NEGATIVE_BUTTON:
        // Every other code, the three listed ones included, becomes a generic 65535 error with the
        // current failure count.
        default:
          AppLog.warn(logTag, String
              .format(Locale.US, "Unhandled error: %s (%d) ", errString, errMsgId));
          notifyError(new ErrorHandlerImpl(65535,
              "an error occurred: GENERIC_ERROR", failureCount));
          break;
      }
    }

    public void handleInvalidInput() {
      // Reports a rejected biometric with code 81; promptOpen stays set, so the prompt remains
      // usable.
      notifyError(new ErrorHandlerImpl(81,
          "biometric input is incorrect", failureCount));
    }

    /**
     * Handles the event at the head of the queue, or disposes of it and moves on to the next.
     */
    protected void processPendingEvents2(boolean disposeEvent) {
      // Serialises queue inspection between prompt callbacks and the rebind path of
      // decryptWithPrompt or signWithPrompt.
      synchronized (eventQueue) {
        AppLog.debug(logTag, "processPendingEvents(): processing event queue: " + eventQueue);
        BiometricEventData eventData = eventQueue.peek();
        // With disposeEvent the head is removed unhandled and the method recurses once with false
        // to handle the next; an empty queue is left alone. Example: AUTH_FAIL is handled,
        // AUTH_SUCCESS queues behind it, then a repeat decrypt call drops AUTH_FAIL and handles
        // AUTH_SUCCESS.
        if (disposeEvent) {
          if (eventData != null) {
            final BiometricEventData eventDataPolled = eventQueue.poll();
            AppLog.debug(logTag, "processPendingEvents(): disposing event: " + eventDataPolled);
            processPendingEvents2(false);
          }
        } else {
          // A head already InProgress blocks everything behind it until it is disposed, so events
          // are handled one at a time.
          if (eventData == null || eventData.state == BiometricEventState.InProgress) {
            AppLog.debug(logTag, "processPendingEvents(): skipping event: " + eventData);
          } else {
            AppLog.debug(logTag, "processPendingEvents(): handling event: " + eventData);
            // Marked before dispatch, so this event is not handled again while it sits at the
            // head.
            eventData.state = BiometricEventState.InProgress;
            switch (eventData.type) {
              case AUTH_ERROR:
                handleAuthenticationError2(eventData.errorCode, eventData.message);
                break;
              case AUTH_FAIL:
                handleInvalidInput();
                break;
              case AUTH_SUCCESS:
                handleSuccess(eventData.result);
                break;
              default:
                AppLog.warn(logTag, "Unhandled biometric event type");
                break;
            }
          }
        }
      }
    }

    /**
     * Points later results at a new caller and message; events still queued use these values when
     * handled.
     */
    public void rebind(AuthCallback callback, byte[] challenge) {
      this.resultCallback = callback;
      this.challenge = challenge;
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
      AppLog.info(logTag, "onAuthenticationError(): " + errString);
      // Only the first error on this callback is queued; later calls, whether from the system or
      // the negative button, are dropped.
      if (!handled) {
        handled = true;
        ((BiometricEventsList) eventQueue).addErrorEvent(BiometricEventType.AUTH_ERROR, errMsgId,
            errString);
        processPendingEvents2(false);
      }
    }

    @Override
    public void onAuthenticationFailed() {
      AppLog.verbose(logTag, "onAuthenticationFailed()");
      // Counted on arrival, even though the matching AUTH_FAIL event may wait in the queue behind
      // an InProgress head.
      failureCount++;
      ((BiometricEventsList) eventQueue).addEvent(BiometricEventType.AUTH_FAIL);
      processPendingEvents2(false);
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
      // Help messages are only logged and never queued.
      AppLog.verbose(logTag, "onAuthenticationHelp(): " + helpString);
    }
  }

  /**
   * DecryptCallback.
   */
  private class DecryptCallback extends BaseAuthenticationCallback {

    public DecryptCallback(AuthCallback callback, byte[] challenge) {
      super(callback, challenge);
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
      AppLog.debug(logTag, "onAuthenticationSucceeded() decrypt");
      ((BiometricEventsList) eventQueue)
          .addSuccessEvent(BiometricEventType.AUTH_SUCCESS, result);
      // Success is queued like any other event, so it waits while a rejected attempt is still the
      // InProgress head.
      processPendingEvents2(false);
    }

    @Override
    public void handleSuccess(BiometricPrompt.AuthenticationResult result) {
      AppLog.debug(logTag, "handleAuthenticationSuccess()");
      // Cleared before decrypting, so the prompt counts as closed even if decryption then fails.
      promptOpen = false;
      try {
        // Uses the cipher the prompt unlocked and finishes it on the stored challenge, which is
        // the message from the latest decrypt or rebind call.
        final Cipher cipher = result.getCryptoObject().getCipher();
        String decryptedData = cryptoProvider.doFinalToString(cipher, challenge);
        resultCallback.onSuccess(decryptedData, null);
      } catch (Throwable throwable) {
        // Any failure getting or using the cipher, an Error included, is reported as code 84.
        AppLog.error(logTag, "Failed to decrypt challenge, treat as key invalidation", throwable);
        resultCallback.onError(new ErrorHandlerImpl(84,
            "encryption key was invalidated",
            1));
      }
    }
  }

  /**
   * SignCallback.
   */
  private class SignCallback extends BaseAuthenticationCallback {

    public SignCallback(AuthCallback callback, byte[] challenge) {
      super(callback, challenge);
    }

    @Override
    public void handleSuccess(BiometricPrompt.AuthenticationResult result) {
      AppLog.debug(logTag, "onAuthenticationSucceeded()");
      promptOpen = false;
      try {
        // The unlocked Signature from the result signs the challenge of the latest sign or rebind
        // call; any Throwable becomes code 84, and onSuccess gets null as its second argument.
        final Signature signature = result.getCryptoObject().getSignature();
        String signedData = cryptoProvider.signData(signature, challenge);
        resultCallback.onSuccess(signedData, null);
      } catch (Throwable throwable) {
        AppLog.error(logTag, "Failed to sign challenge, treat as key invalidation", throwable);
        resultCallback.onError(new ErrorHandlerImpl(84,
            "encryption key was invalidated",
            1));
      }
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
      ((BiometricEventsList) eventQueue).addSuccessEvent(BiometricEventType.AUTH_SUCCESS, result);
      processPendingEvents2(false);
    }
  }

  /**
   * A queued biometric prompt event.
   */
  class BiometricEventData {
    int errorCode;
    CharSequence message;
    BiometricEventType type;
    BiometricEventState state;
    BiometricPrompt.AuthenticationResult result;

    /**
     * Every event starts Pending.
     */
    public BiometricEventData(BiometricEventType type, BiometricPrompt.AuthenticationResult result,
        int errorCode, CharSequence message) {
      this.state = BiometricEventState.Pending;
      this.type = type;
      this.result = result;
      this.errorCode = errorCode;
      this.message = message;
    }

    public BiometricEventData(BiometricEventType type,
        BiometricPrompt.AuthenticationResult result) {
      // Events that are not errors get errorCode -1 and an empty message.
      this(type, result, -1, "");
    }

    public BiometricEventData(BiometricEventType type, int errorCode, CharSequence message) {
      this(type, null, errorCode, message);
    }

    public BiometricEventData(BiometricEventType type) {
      this(type, null);
    }

    @Override
    public String toString() {
      return String
          .format(Locale.US, "BiometricEventData<%s, %s, %s, %d, %s>", state, type, result,
              errorCode, message);
    }
  }

  /**
   * Queue of biometric prompt events.
   */
  class BiometricEventsList extends LinkedList<BiometricEventData> {
    /**
     * Typed helpers for each kind of event; the queue field is declared as a Queue, hence the
     * casts where the callbacks add events.
     */
    public void addEvent(BiometricEventType type) {
      add(new BiometricEventData(type));
    }

    public void addErrorEvent(BiometricEventType type, int errorCode, CharSequence message) {
      add(new BiometricEventData(type, errorCode, message));
    }

    public void addSuccessEvent(BiometricEventType type,
        BiometricPrompt.AuthenticationResult result) {
      add(new BiometricEventData(type, result));
    }
  }
}

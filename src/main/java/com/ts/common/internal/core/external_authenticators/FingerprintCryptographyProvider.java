package com.ts.common.internal.core.external_authenticators;

import android.content.Context;

import com.ts.common.internal.core.external_authenticators.device.native_bio.BaseBiometricProvider;
import com.ts.mobile.sdk.FingerprintPromptController;
import com.ts.mobile.sdk.FingerprintPromptControllerListener;

import crypto3.CryptoService;
import logging.AppLog;

/**
 * Base for biometric providers that show their prompt through a FingerprintPromptController.
 */
public abstract class FingerprintCryptographyProvider extends BaseBiometricProvider {
  private static final String logTag = AppLog.tag(FingerprintCryptographyProvider.class);

  protected FingerprintPromptController promptController;
  protected CancelListener listener;

  /**
   * Constructs a FingerprintCryptographyProvider with context.
   *
   * @param context the application context
   */
  public FingerprintCryptographyProvider(Context context) {
    super(context);
  }

  /**
   * Requires setPromptController to have run first, because listener and promptController stay
   * null until then. The cancel is recorded on the listener, then its delegate is told, and the
   * prompt is hidden last.
   */
  public void cancelPrompt(boolean byFingerLift) {
    AppLog.debug(logTag, "cancellation is requested");
    listener.cancel(byFingerLift);
    listener.onCancel();
    promptController.hide();
  }

  public void setContext(Context context, CryptoService cryptoService) {
    this.context = context;
  }

  /**
   * Sets Fingerprint prompt controller.
   *
   * @param promptController the FingerprintPromptController instance to be set
   */
  public void setPromptController(FingerprintPromptController promptController) {
    this.promptController = promptController;
    // Each controller gets a fresh listener, so a cancel recorded for an earlier controller is not
    // carried over.
    listener = new CancelListener();
    this.promptController.setListener(listener);
  }

  /**
   * Listener for the prompt controller that records cancellation requests.
   */
  public static class CancelListener implements FingerprintPromptControllerListener {
    protected ResultCallback callback;
    private boolean cancelled;
    private FingerprintPromptControllerListener delegate;

    /**
     * Same as cancelWithCallback with no callback.
     */
    public void cancel(boolean byFingerLift) {
      cancelWithCallback(byFingerLift, null);
    }

    /**
     * Cancels with result callback.
     *
     * @param byFingerLift to be cancelled on finger lift
     * @param callback the callback to complete upon cancellation
     */
    public void cancelWithCallback(boolean byFingerLift, ResultCallback callback) {
      cancelled = byFingerLift;
    }

    @Override
    public void onCancel() {
      // The delegate is optional. Without one, the cancel notification goes nowhere.
      if (delegate != null) {
        delegate.onCancel();
      }
    }

    /**
     * Defines result callback.
     */
    public interface ResultCallback {}
  }
}

/*
 * Bridges system fingerprint callbacks to a FingerPrintHandlerInterface listener and maps error
 * and help codes to fixed message strings. startAuth creates the static cancellationSignal and
 * registers this object with FingerprintManager, so it must run before any callback arrives. Other
 * code can cancel the scan through that same static field. Failed attempts are stored under
 * fp_counter in the citiLaunch preferences, so the tally outlives any one handler instance. A
 * success or a non-cancel error resets the tally, and the third failure cancels the scan.
 */
package com.renvetro.mobile.pt3.fingerprint.m63;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

/**
 * Receives the fingerprint authentication callbacks from the OS and forwards
 * them to the listener, counting failed attempts in shared preferences.
 */
public class M63FingerprintHandler extends
		FingerprintManager.AuthenticationCallback {
	/**
	 * Static, so each startAuth call replaces the signal that every instance and every outside
	 * cancel call sees.
	 */
	public static CancellationSignal cancellationSignal;
	private static SharedPreferences sharedpreferences;
	/**
	 * In-memory copy of the last counter value written; the decisions below read the preference,
	 * not this field.
	 */
	int count;


	public FingerPrintHandlerInterface listener;

	public M63FingerprintHandler(Context context,
			FingerPrintHandlerInterface listener) {
		this.listener = listener;
		count = 0;
		sharedpreferences = context.getSharedPreferences("citiLaunch",
				Context.MODE_PRIVATE);
		// Seeds the counter only when it is absent, so a tally left by an earlier instance is
		// kept.
		if (!sharedpreferences.contains("fp_counter")) {
			SharedPreferences.Editor editor = sharedpreferences.edit();
			editor.putInt("fp_counter", 0);
			editor.commit();
		}

	}

/**
 * @onAuthenticationError - unrecoverable error; resets the failed attempt counter unless the operation was canceled.
 * @onAuthenticationFailed - invalid Attempt
 * @onAuthHelp - recoverable error reported while scanning.
 * @onAuthentication Succeeded - called when user has successfully authenticated with biometrics
 */
	@Override
	public void onAuthenticationError(int errMsgId, CharSequence errString) {

		if (sharedpreferences.contains("fp_counter")) {
			// A cancel (code 5) leaves the stored tally as it is; every other error code clears it
			// to 0 before the listener is told.
			if (errMsgId != 5) {
				SharedPreferences.Editor editor = sharedpreferences.edit();
				editor.putInt("fp_counter", 0);
				count = 0;
				editor.commit();
			}
		}

		// Only cancel and lockout get their own messages; every other code, including unlisted
		// ones, reports "Invalid".
		switch (errMsgId) {
			case 1: //FINGERPRINT_ERROR_HW_UNAVAILABLE
				listener.onAuthError("Invalid");
				break;
			case 2: //FINGERPRINT_ERROR_UNABLE_TO_PROCESS
				listener.onAuthError("Invalid");
				break;
			case 3: //FINGERPRINT_ERROR_TIMEOUT
				listener.onAuthError("Invalid");
				break;
			case 4: //FINGERPRINT_ERROR_NO_SPACE
				listener.onAuthError("Invalid");
				break;
			case 5://FINGERPRINT_ERROR_CANCELED
				listener.onAuthError("cancelTapped");
				break;
			case 7://FINGERPRINT_ERROR_LOCKOUT
				listener.onAuthError("maxInvalidAttempt");
				break;
			default:
				listener.onAuthError("Invalid");
		}

	}

	@Override
	public void onAuthenticationFailed() {

		// Reads the persisted value rather than count, so failures seen by earlier handler
		// instances add up: a stored 2 becomes 3.
		count = sharedpreferences.getInt("fp_counter", 0) + 1;
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putInt("fp_counter", count);
		editor.commit();

		// Counts 1 and 2 report "Invalid". At exactly 3 the scan is cancelled and
		// "maxInvalidAttempt" is sent, but only when a signal exists. Counts above 3 send nothing.
		if (sharedpreferences.getInt("fp_counter", 0) < 3 ){
			listener.onAuthFailed("Invalid");
		}else if(sharedpreferences.getInt("fp_counter", 0) == 3){
			if(cancellationSignal != null) {
				cancellationSignal.cancel();
				listener.onAuthFailed("maxInvalidAttempt");
			}
		}

	}

	@Override
	public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {

		// Every help code maps to "SystemError"; the cases differ only in their comments.
		switch (helpMsgId) {
			case 1:  //FINGERPRINT_ACQUIRED_PARTIAL
				listener.onAuthHelp("SystemError");
				break;
			case 2:  //FINGERPRINT_ACQUIRED_INSUFFICIENT
				listener.onAuthHelp("SystemError");
				break;
			case 3:  //FINGERPRINT_ACQUIRED_IMAGER_DIRTY
				listener.onAuthHelp("SystemError");
				break;
			case 4:   //FINGERPRINT_ACQUIRED_TOO_SLOW
				listener.onAuthHelp("SystemError");
				break;
			case 5:    //FINGERPRINT_ACQUIRED_TOO_FAST
				listener.onAuthHelp("SystemError");
				break;
			default:
				listener.onAuthHelp("SystemError");
		}

	}

	@Override
	public void onAuthenticationSucceeded(
			FingerprintManager.AuthenticationResult result) {
		// The listener is told before the counter is cleared.
		listener.onAuthSuccess("touchIDSuccessCallback");
		if (sharedpreferences.contains("fp_counter")) {
			SharedPreferences.Editor editor = sharedpreferences.edit();
			editor.putInt("fp_counter", 0);
			count = 0;
			editor.commit();
		}
	}

	public void startAuth(FingerprintManager manager,
			FingerprintManager.CryptoObject cryptoObject) {

		// A new signal is made per call because a cancelled CancellationSignal cannot be reused.
		// Flags 0 and a null Handler are passed, so callbacks come on the main looper.
		cancellationSignal = new CancellationSignal();
		manager.authenticate(cryptoObject, cancellationSignal, 0, this, null);

	}

	/**
	 * Implementers receive only a fixed message string, never the raw code or the authentication
	 * result.
	 */
	public interface FingerPrintHandlerInterface {
		void onAuthSuccess(String message);

		void onAuthHelp(String message);

		void onAuthError(String message);

		void onAuthFailed(String message);
	}

}

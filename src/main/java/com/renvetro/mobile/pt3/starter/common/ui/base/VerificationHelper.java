package com.renvetro.mobile.pt3.starter.common.ui.base;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import com.renvetro.mobile.pt3.fingerprint.EnhancedFPUtil;

import java.util.function.Consumer;

/**
 * Verifies the customer with the device biometric prompt and reports the outcome: true once the
 * prompt succeeds, false when it ends with an error or is cancelled.
 */
public class VerificationHelper {

    public void requestVerification(FragmentActivity activity, Consumer<Boolean> onResult) {
        EnhancedFPUtil.launchBiometricPrompt(activity, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                onResult.accept(true);
            }

            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                onResult.accept(false);
            }
        }, null);
    }
}

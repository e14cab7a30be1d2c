/*
 * Fills the three injected fields of a FingerAuthDialogFragment, one static method per field, each
 * assigning the given value directly to the instance. The authenticator must be set before the
 * dialog resumes, because onResume and the cancel button call it without a null check. The factory
 * must be set before getViewModel runs.
 */
package com.renvetro.mobile.pt3.starter.autoauthflow.view;

import androidx.lifecycle.ViewModelProvider;

import app.auth.fingerprint.FingerprintAuthenticator;
import app.bridge.StorageSession;

public final class FingerAuthDialogFragment_MembersInjector implements Yn.b_2<FingerAuthDialogFragment> {
    public static void injectFingerprintAuthenticator(FingerAuthDialogFragment instance,
                                                      FingerprintAuthenticator
                                                              fingerprintAuthenticator) {
        instance.fingerprintAuthenticator = fingerprintAuthenticator;
    }
    public static void injectAuthTracker(FingerAuthDialogFragment instance,
                                                      StorageSession
                                                              authTracker) {
        instance.authTracker = authTracker;
    }

    public static void injectFragmentViewModelFactory(FingerAuthDialogFragment instance,
                                                      ViewModelProvider.Factory fragmentViewModelFactory ) {
        instance.fragmentViewModelFactory = fragmentViewModelFactory;
    }
}

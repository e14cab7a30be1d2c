/*
 * Sets each dependency of an AutoAuthFlowFragment by writing it straight into the matching field
 * of the given instance, with one static method per field and no checks or return value. The
 * methods can run in any order, but the fragment holds all six collaborators only once every
 * method has been called. The fields must be reachable from this package for the assignments to
 * compile.
 */
package com.renvetro.mobile.pt3.starter.autoauthflow.view;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import app.auth.fingerprint.FingerprintAuthenticator;
import login.service.LoginService;

import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;

public final class AutoAuthFlowFragment_MembersInjector implements Yn.b_2<AutoAuthFlowFragment> {
    public static void injectLoginService(AutoAuthFlowFragment instance, LoginService loginService) {
        instance.loginService = loginService;
    }
    public static void injectFingerprintAuthenticator(AutoAuthFlowFragment instance,
                                                      FingerprintAuthenticator
                                                              fingerprintAuthenticator) {
        instance.fingerprintAuthenticator = fingerprintAuthenticator;
    }

    public static void injectErrorHandler(AutoAuthFlowFragment instance, ErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static void injectAnalytics(AutoAuthFlowFragment instance, AnalyticsTracker
            analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    public static void injectViewModelFactory(AutoAuthFlowFragment instance,
                                              ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * The parameter name differs from the field it fills, so the value lands in
     * secureStorageManager.
     */
    public static void injectSecureStorage(AutoAuthFlowFragment instance, SecureStorageManager secureStorage) {
        instance.secureStorageManager = secureStorage;

    }
}

/*
 * Sets the three injected fields of EnhancedSecurityFragment from outside the class. Each static
 * method assigns one package-private field directly, so this class must stay in the fragment's
 * package. The factory must be injected before getViewModel calls it.
 */
package com.renvetro.mobile.pt3.odyssey.enhanced_security;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import app.identity.IdentityServiceApi;

import com.renvetro.mobile.pt3.starter.common.utils.ErrorDialogUtil;

public final class EnhancedSecurityFragmentMembersInjector implements b_2<EnhancedSecurityFragment> {

    public static void injectErrorDialogUtil(EnhancedSecurityFragment instance, ErrorDialogUtil errorDialogUtil) {
        instance.errorDialogUtil = errorDialogUtil;
    }

    public static void injectSessionManager(EnhancedSecurityFragment instance, IdentityServiceApi sessionManager) {
        instance.sessionManager = sessionManager;
    }

    public static void injectViewModelFactory(EnhancedSecurityFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

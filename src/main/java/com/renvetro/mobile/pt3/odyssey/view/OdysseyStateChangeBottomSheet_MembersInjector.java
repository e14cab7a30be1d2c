/*
 * Fills the injected fields of OdysseyStateChangeBottomSheet from two providers, calling get() on
 * each one every time injectMembers runs. The accessibility manager is set through the base
 * dialog's injector helper. The session manager is assigned straight to the package-private field,
 * which is why this class must stay in the same package.
 */
package com.renvetro.mobile.pt3.odyssey.view;

import accessibility.AccessibilityManager2;

import app.bridge.StorageSession;

import Yn.b_2;

import com.renvetro.mobile.pt3.starter.common.ui.base.BaseDialogFragmentMembersInjector;

import javax.inject.Provider;

public final class OdysseyStateChangeBottomSheet_MembersInjector implements b_2<OdysseyStateChangeBottomSheet> {
    private final Provider<AccessibilityManager2> mAccessibilityManagerProvider;
    private final Provider<StorageSession> sessionManagerProvider;

    public OdysseyStateChangeBottomSheet_MembersInjector(Provider<AccessibilityManager2> provider, Provider<StorageSession> provider2) {
        this.mAccessibilityManagerProvider = provider;
        this.sessionManagerProvider = provider2;
    }

    public static b_2<OdysseyStateChangeBottomSheet> create(Provider<AccessibilityManager2> provider, Provider<StorageSession> provider2) {
        return new OdysseyStateChangeBottomSheet_MembersInjector(provider, provider2);
    }

    @Override
    public void injectMembers(OdysseyStateChangeBottomSheet odysseyStateChangeBottomSheet) {
        BaseDialogFragmentMembersInjector.injectAccessibilityManager(odysseyStateChangeBottomSheet, this.mAccessibilityManagerProvider.get());
        injectSessionManager(odysseyStateChangeBottomSheet, this.sessionManagerProvider.get());
    }

    /**
     * Static so the session field can be set on its own, without building an injector; it does
     * plain field assignment with no checks.
     */
    public static void injectSessionManager(OdysseyStateChangeBottomSheet odysseyStateChangeBottomSheet, StorageSession sessionManager) {
        odysseyStateChangeBottomSheet.sessionManager = sessionManager;
    }
}

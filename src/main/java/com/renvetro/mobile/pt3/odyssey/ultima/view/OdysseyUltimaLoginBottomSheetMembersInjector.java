/*
 * Sets the FlashManager and LoginNavigationControllerImpl fields of OdysseyUltimaLoginBottomSheet.
 * injectMembers calls get() on each stored provider once and writes the result through public
 * static setters, which can also be called alone.
 */
package com.renvetro.mobile.pt3.odyssey.ultima.view;

import dagger.MembersInjector;

import flash.FlashManager;

import app.login3.LoginNavigationControllerImpl;

import javax.inject.Provider;

public final class OdysseyUltimaLoginBottomSheetMembersInjector implements MembersInjector<OdysseyUltimaLoginBottomSheet> {
    private final Provider<FlashManager> mFlashManagerProvider;

    private final Provider<LoginNavigationControllerImpl> mNavigationControllerProvider;

    public OdysseyUltimaLoginBottomSheetMembersInjector(Provider<FlashManager> flashManagerProvider,
            Provider<LoginNavigationControllerImpl> navigationControllerProvider) {
        this.mFlashManagerProvider = flashManagerProvider;
        this.mNavigationControllerProvider = navigationControllerProvider;
    }

    public static void injectFlashManager(OdysseyUltimaLoginBottomSheet instance,
            FlashManager mFlashManager) {
        instance.mFlashManager = mFlashManager;
    }

    public static void injectNavigationController(OdysseyUltimaLoginBottomSheet instance,
            LoginNavigationControllerImpl mNavigationController) {
        instance.mNavigationController = mNavigationController;
    }

    /**
     * The flash manager is set before the navigation controller. initiateView reads both, so both
     * must be injected before setupDialog runs.
     */
    @Override
    public void injectMembers(OdysseyUltimaLoginBottomSheet instance) {
        injectFlashManager(instance, mFlashManagerProvider.get());
        injectNavigationController(instance, mNavigationControllerProvider.get());
    }
}

/*
 * Static helpers that each write one field of the fragment directly: the navigation controller,
 * the QR helper and the bridge register. A field keeps whatever value it had until its helper is
 * called.
 */
package app.authentication.myqr;

import app.login3.LoginNavigationControllerImpl;

import app.settings.storage.StorePair;

import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.myqr.PreLoginMyQRFragment;

import navigation2.FragmentHost;


public final class PreLoginMyQRFragment_MembersInjector implements Yn.b_2<PreLoginMyQRFragment> {
    public static void injectBridgeRegister(PreLoginMyQRFragment preLoginMyQRFragment, StorePair storePair) {
        preLoginMyQRFragment.mBridgeRegister = storePair;
    }

    public static void injectNavigationController(PreLoginMyQRFragment preLoginMyQRFragment, FragmentHost fragmentHost) {
        preLoginMyQRFragment.mNavigationController = fragmentHost;
    }

    /**
     * qrHelper receives a LoginNavigationControllerImpl, so the fragment's declared type for that
     * field must accept this class.
     */
    public static void injectQrHelper(PreLoginMyQRFragment preLoginMyQRFragment, LoginNavigationControllerImpl loginNavigationControllerImpl) {
        preLoginMyQRFragment.qrHelper = loginNavigationControllerImpl;
    }
}

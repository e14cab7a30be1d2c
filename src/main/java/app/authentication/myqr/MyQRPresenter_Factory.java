/*
 * Creates the pre-login my-QR view model on demand: get() constructs it from a bundle provider
 * taken from one Provider, then hands it and a StorageSession from the other Provider to
 * ViewModelInjector.injectSession. Each get() call builds a new view model and asks both providers
 * again.
 */
package app.authentication.myqr;

import app.bridge.StorageSession;

import app.di8.Factory;

import app.session.ViewModelInjector;

import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.domain.usecase.PreLoginScanQRCodeBundleProvider;

import javax.inject.Provider;

public final class MyQRPresenter_Factory implements Factory<PreLoginMyQrViewModel> {
    private final Provider<PreLoginScanQRCodeBundleProvider> bundleProvider;
    private final Provider<StorageSession> preferencesProvider;

    public MyQRPresenter_Factory(Provider<PreLoginScanQRCodeBundleProvider> provider, Provider<StorageSession> provider2) {
        this.bundleProvider = provider;
        this.preferencesProvider = provider2;
    }

    public static MyQRPresenter_Factory create(Provider<PreLoginScanQRCodeBundleProvider> provider, Provider<StorageSession> provider2) {
        return new MyQRPresenter_Factory(provider, provider2);
    }

    @Override
    public PreLoginMyQrViewModel get() {
        // Construction comes first and the session is injected afterwards, so code in the
        // constructor runs before injectSession does.
        PreLoginMyQrViewModel preLoginMyQrViewModel = new PreLoginMyQrViewModel(this.bundleProvider.get());
        ViewModelInjector.injectSession(preLoginMyQrViewModel, this.preferencesProvider.get());
        return preLoginMyQrViewModel;
    }
}

/*
 * Builds PreloginContentViewModel from the content API and session and wraps that one instance in
 * a factory named OblavoQRError, which QRErrorBottomSheet must request by that name to get it.
 */
package app.sqr.di;

import app.prelogin.PreloginContentViewModel;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import javax.inject.Named;

/**
 * Supplies PreloginContentViewModel and a OblavoQRError-qualified factory for it (QRErrorBottomSheet).
 */
public class QRErrorModule {

    PreloginContentViewModel providePreloginContentViewModel(ContentApi contentApi, StorageSession storageSession) {
        return new PreloginContentViewModel(contentApi, storageSession);
    }

    /**
     * Unlike the FRAGMENT-named factories in the other modules, this name belongs to the QR error
     * sheet alone.
     */
    @Named("OblavoQRError")
    ViewModelProvider.Factory provideFragmentFactory(PreloginContentViewModel viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }

}

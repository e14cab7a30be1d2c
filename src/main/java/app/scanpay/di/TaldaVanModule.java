/*
 * Builds the TaldaVan screen's objects: a new ScanQrTaldaVanViewModel from four services, and a
 * FRAGMENT-qualified ViewModelFactory wrapping a supplied instance.
 */
package app.scanpay.di;

import app.payment.qr2.ScanQrTaldaVanViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import rules.RulesManager;
import app.viewmodel.ViewModelFactory;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import javax.inject.Named;

public class TaldaVanModule {

    ScanQrTaldaVanViewModel provideTaldaVanPresenter(
            StorageSession storageSession,
            ContentApi contentApi, Gson gson,
            RulesManager rulesManager) {
        // Passing rulesManager third and gson fourth fits the constructor's parameter types;
        // because Gson and RulesManager are distinct types, reordering them here would not compile
        // unless another constructor matched.
        return new ScanQrTaldaVanViewModel(storageSession, contentApi, rulesManager, gson);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentBinder(ScanQrTaldaVanViewModel scanQrPresenter){
        return new ViewModelFactory<>(scanQrPresenter);
    }
}

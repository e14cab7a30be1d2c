/*
 * Builds the objects behind the confirm-review screen. A PayNow200ViewModel is made from storage,
 * content, config, Gson, rules and IxteNexManager. It then goes, with the payment API and
 * FPSManager, into a ProxyTransferViewModel, which is wrapped in a ViewModelFactory named
 * FRAGMENT.
 */
package fps.di;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.payment.scanpay.fps.data.manager.FPSManager;
import com.google.gson.Gson;

import javax.inject.Named;

import app.payment.a2a.ProxyTransferViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import core.ApiConfig;
import ixtenex.IxteNexManager;
import paynow.viewmodel.PayNow200ViewModel;
import app.payment.api2.PayNowApi;
import rules.RulesManager;
import app.viewmodel.ViewModelFactory;

public class FPSConfirmReviewModule {

    /**
     * The parameters arrive as apiConfig then contentApi, but the constructor receives contentApi
     * then apiConfig, so a change to either list has to keep that swap.
     */
    ProxyTransferViewModel provideConfirmReviewViewModel(PayNow200ViewModel payNow200ViewModel, StorageSession storageSession, Gson gson, RulesManager rulesManager,
                                                         ApiConfig apiConfig, ContentApi contentApi,
                                                         PayNowApi payNowApi, FPSManager fpsManager) {
        return new ProxyTransferViewModel(payNow200ViewModel, storageSession, gson, rulesManager,
                contentApi, apiConfig, payNowApi, fpsManager);
    }

    /**
     * Named FRAGMENT so it is kept apart from other ViewModelProvider.Factory bindings; it wraps
     * the ProxyTransferViewModel it is given.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(ProxyTransferViewModel proxyTransferViewModel) {
        return new ViewModelFactory<>(proxyTransferViewModel);
    }

    /**
     * Despite the Repository name, each call returns a new PayNow200ViewModel, with its arguments
     * passed in the order they arrive.
     */
    PayNow200ViewModel provideConfirmReviewRepository(StorageSession storageSession, ContentApi contentApi, ApiConfig apiConfig, Gson gson,
                                                      RulesManager rulesManager, IxteNexManager ixteNexManager) {
        return new PayNow200ViewModel(storageSession, contentApi, apiConfig, gson, rulesManager, ixteNexManager);
    }
}

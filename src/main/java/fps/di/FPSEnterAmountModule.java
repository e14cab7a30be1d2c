/*
 * Wires the enter-amount screen. A PayNow200ViewModel built from storage, content, config, Gson,
 * rules and IxteNexManager feeds an A2aTransferPresenter, together with those same services and
 * FPSManager. That presenter is then wrapped in a ViewModelFactory named FRAGMENT. The method
 * names say ViewModel and Repository, but they return a presenter and a PayNow200ViewModel.
 */
package fps.di;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.payment.scanpay.fps.data.manager.FPSManager;
import com.google.gson.Gson;

import javax.inject.Named;

import app.payment.a2a.A2aTransferPresenter;
import app.bridge.StorageSession;
import app.content.ContentApi;
import core.ApiConfig;
import ixtenex.IxteNexManager;
import paynow.viewmodel.PayNow200ViewModel;
import rules.RulesManager;
import app.viewmodel.ViewModelFactory;

public class FPSEnterAmountModule {

    /**
     * Unlike the confirm-review path, this presenter also receives IxteNexManager. The argument
     * order matches the constructor exactly.
     */
    A2aTransferPresenter provideEnterAmountViewModel(PayNow200ViewModel payNow200ViewModel, StorageSession storageSession, ContentApi contentApi,
                                                 ApiConfig apiConfig, Gson gson, RulesManager rulesManager,
                                                 IxteNexManager ixteNexManager, FPSManager fpsManager) {
        // All eight arguments go straight through in the order received, so no reordering happens
        // here.
        return new A2aTransferPresenter(payNow200ViewModel, storageSession, contentApi, apiConfig, gson,
                rulesManager, ixteNexManager, fpsManager );
    }

    /**
     * Built the same way as in FPSConfirmReviewModule, and each call creates a new
     * PayNow200ViewModel.
     */
    PayNow200ViewModel provideEnterAmountRepository(StorageSession storageSession, ContentApi contentApi, ApiConfig apiConfig, Gson gson,
                                                    RulesManager rulesManager, IxteNexManager ixteNexManager) {
        return new PayNow200ViewModel(storageSession, contentApi, apiConfig, gson, rulesManager, ixteNexManager);
    }

    /**
     * The FRAGMENT qualifier lets an injection site that asks for that name get this factory, not
     * some other ViewModelProvider.Factory.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideEnterAmountFragmentFactory(A2aTransferPresenter a2aTransferPresenter) {
        return new ViewModelFactory<>(a2aTransferPresenter);
    }
}

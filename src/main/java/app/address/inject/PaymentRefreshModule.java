/*
 * Binds the crb.viewmodel CrbAdhocViewModel for the payment-refresh screen and a
 * "FRAGMENT"-qualified ViewModelProvider.Factory that wraps that same instance.
 */
package app.address.inject;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import crb.viewmodel.CrbAdhocViewModel;
import rules.RulesManager;
import paymentapi.TransferService;
import app.viewmodel.ViewModelFactory;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class PaymentRefreshModule {

    /**
     * Same constructor and dependencies as CRBAdditionalInfoModule's view model; only the module
     * it is bound in differs.
     */
    @Provides
    CrbAdhocViewModel createRefreshViewModel(StorageSession session , ContentApi contentApi , TransferService transferService ,
                                  Gson gson, RulesManager rulesManager) {
        return new CrbAdhocViewModel(session,contentApi,transferService, gson, rulesManager);
    }

    @Provides
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideViewModelFactory(CrbAdhocViewModel viewModel) {
        return new ViewModelFactory<CrbAdhocViewModel>(viewModel);
    }
}

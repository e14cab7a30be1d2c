/*
 * Binds the additional-information screen's CrbAdhocViewModel, built from five dependencies, and a
 * "FRAGMENT"-qualified ViewModelProvider.Factory that Dagger builds by wrapping that same view
 * model instance.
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
public class CRBAdditionalInfoModule {

    /**
     * There is no scope annotation, so each request for CrbAdhocViewModel here runs this
     * constructor again.
     */
    @Provides
    CrbAdhocViewModel createAdditionalInfoViewModel(StorageSession session , ContentApi contentApi , TransferService transferService ,
                                                  Gson gson, RulesManager rulesManager) {
        return new CrbAdhocViewModel(session,contentApi,transferService, gson, rulesManager);
    }

    /**
     * The qualifier string must match the one on the fragment's injection point.
     */
    @Provides
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideViewModelFactory(CrbAdhocViewModel viewModel) {
        return new ViewModelFactory<CrbAdhocViewModel>(viewModel);
    }
}

/*
 * Supplies the confirm-review screen's CrbTransferViewModel from seven dependencies, then wraps
 * that instance in a "FRAGMENT"-qualified ViewModelProvider.Factory.
 */
package app.address.inject;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import crb.viewmodel.CrbTransferViewModel;
import core.ApiConfig;
import rules.RulesManager;
import paymentapi.TransferService;
import transfer.crbadhoc.api.CrbAdhocApi;
import app.viewmodel.ViewModelFactory;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class CRBConfirmReviewModule {
    /**
     * Unscoped, so each request builds a fresh CrbTransferViewModel.
     */
    @Provides
    CrbTransferViewModel createConfirmReviewViewModel(StorageSession session , ContentApi contentApi ,
                                                      Gson gson,
                                                       RulesManager rulesManager, ApiConfig apiConfig,
                                                       TransferService transferService, CrbAdhocApi crbAdhocApi){
        // The parameters come in as session, contentApi, gson, rulesManager, but the constructor
        // wants session, gson, rulesManager, contentApi; keep this reordering in mind when adding
        // or moving arguments.
        return new CrbTransferViewModel( session,gson,rulesManager,
                contentApi, apiConfig, transferService, crbAdhocApi);
    }

    @Provides
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideViewModelFactory(CrbTransferViewModel viewModel) {
        return new ViewModelFactory<CrbTransferViewModel>(viewModel);
    }
}

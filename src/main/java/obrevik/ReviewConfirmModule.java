/*
 * Dagger module for the review-and-confirm screen. It builds a P2PReviewViewModel from seven
 * dependencies, including ApiConfig and CrbAdhocApi. It then wraps that view model in a
 * ViewModelFactory bound under the name "FRAGMENT" for the fragment to request.
 */
package obrevik;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payment.p2p.P2PReviewViewModel;
import app.viewmodel.ViewModelFactory;
import rules.RulesManager;
import core.ApiConfig;
import paymentapi.TransferService;
import transfer.crbadhoc.api.CrbAdhocApi;

import com.google.gson.Gson;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

@Module
public class ReviewConfirmModule {

    @Provides
    P2PReviewViewModel provideReviewConfirmViewModel(StorageSession storageSession,
                                            Gson gson,
                                            RulesManager overrideManager,
                                            ContentApi contentManager,
                                            ApiConfig apiConfig,
                                             TransferService transferService,
                                             CrbAdhocApi crbAdhocApi){
        // Arguments pass straight through in parameter order: storage session, Gson, rules
        // manager, content API, API config, transfer service, CrbAdhocApi. Reordering the
        // constructor would require matching changes here.
        return new P2PReviewViewModel(storageSession, gson, overrideManager, contentManager, apiConfig, transferService, crbAdhocApi);
    }

    @Provides
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideReviewConfirmFactory(P2PReviewViewModel viewModel) {
        return new ViewModelFactory<>(viewModel);
    }
}

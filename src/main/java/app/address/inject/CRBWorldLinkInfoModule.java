/*
 * Provides two view models for the world-link information screen. P2pRulesViewModel is built from
 * TransferService and wrapped in the "FRAGMENT" factory. The CrbAdhocViewModel here comes from
 * app.payee, not crb.viewmodel, and is built from a CrbAdhocApi; no factory in this module wraps
 * it.
 */
package app.address.inject;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payee.CrbAdhocViewModel;
import crb.viewmodel.P2pRulesViewModel;
import rules.RulesManager;
import paymentapi.TransferService;
import transfer.crbadhoc.api.CrbAdhocApi;
import app.viewmodel.ViewModelFactory;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class CRBWorldLinkInfoModule {
    /**
     * Unscoped, so each request builds a new P2pRulesViewModel.
     */
    @Provides
    P2pRulesViewModel createWorldLinkInfoViewModel(StorageSession session , ContentApi contentApi , TransferService transferService ,
                                                           Gson gson, RulesManager rulesManager) {
        return new P2pRulesViewModel(session, contentApi, transferService, gson, rulesManager);
    }

    @Provides
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideViewModelFactory(P2pRulesViewModel viewModel) {
        return new ViewModelFactory< P2pRulesViewModel>(viewModel);
    }

    /**
     * The CrbAdhocApi parameter is named transferService, but its type is CrbAdhocApi, not
     * TransferService.
     */
    @Provides
    CrbAdhocViewModel createWorldLinkViewModel(StorageSession session, ContentApi contentApi, CrbAdhocApi transferService,
                                               Gson gson, RulesManager rulesManager) {
        return new CrbAdhocViewModel(session,contentApi,transferService,gson, rulesManager);
    }
}

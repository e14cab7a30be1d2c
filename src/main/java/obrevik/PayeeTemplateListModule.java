/*
 * Dagger module for the payee-template-list fragment. It builds a P2PTransferViewModel from five
 * dependencies and exposes it through a ViewModelFactory bound under the name "FRAGMENT".
 */
package obrevik;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payment.p2p.P2PTransferViewModel;
import app.viewmodel.ViewModelFactory;
import rules.RulesManager;
import paymentapi.TransferService;

import com.google.gson.Gson;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

@Module
public class PayeeTemplateListModule {

    @Provides
    P2PTransferViewModel providePayeeTemplateListViewModel(ContentApi contentManager,
                                                StorageSession storageSession,
                                                TransferService transferService,
                                                RulesManager overrideManager,
                                                Gson gson){
        // The constructor expects storage session, transfer service, content API, rules manager,
        // Gson in that order. This differs from the parameter order, which Dagger resolves by
        // type.
        return new P2PTransferViewModel(storageSession, transferService, contentManager, overrideManager,gson);
    }

    @Provides
    @Named("FRAGMENT")
    ViewModelProvider.Factory providePayeeTemplateListFactory(P2PTransferViewModel viewModel) {
        return new ViewModelFactory<>(viewModel);
    }
}

/*
 * Dagger module for the payee-list screen. It builds a P2pPayeeViewModel from five dependencies
 * and exposes it to the fragment through a ViewModelFactory bound under the name "FRAGMENT".
 */
package obrevik;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payment.p2p.P2pPayeeViewModel;
import app.viewmodel.ViewModelFactory;
import rules.RulesManager;
import paymentapi.TransferService;

import com.google.gson.Gson;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

@Module
public class PayeeListModule {

    @Provides
    P2pPayeeViewModel providePayeeListViewModel(ContentApi contentManager,
                                                StorageSession storageSession,
                                                TransferService transferService,
                                                RulesManager overrideManager,
                                                Gson gson){
        // Dagger matches parameters by type, so their order is free. The constructor call,
        // however, must keep its own order: storage session, transfer service, content API, rules
        // manager, Gson.
        return new P2pPayeeViewModel(storageSession, transferService, contentManager, overrideManager,gson);
    }

    @Provides
    @Named("FRAGMENT")
    ViewModelProvider.Factory providePayeeListFactory(P2pPayeeViewModel viewModel) {
        return new ViewModelFactory<>(viewModel);
    }
}

/*
 * Dagger module for the enter-amount screen. One provider builds a P2PEnterAmountViewModel from
 * six injected dependencies. The other wraps that view model in a ViewModelFactory bound under the
 * name "FRAGMENT", and Dagger feeds the result of the first provider into the second.
 */
package obrevik;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payment.p2p.P2PEnterAmountViewModel;
import ixtenex.IxteNexManager;
import app.viewmodel.ViewModelFactory;
import rules.RulesManager;
import paymentapi.TransferService;

import com.google.gson.Gson;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

@Module
public class EnterAmountModule {

    @Provides
    P2PEnterAmountViewModel provideEnterAmountViewModel(StorageSession storageSession,
                                                        ContentApi contentManager,
                                                        TransferService transferService,
                                                        Gson gson,
                                                        RulesManager overrideManager,
                                                        IxteNexManager ixteNexManager){
        return new P2PEnterAmountViewModel(storageSession, contentManager, transferService, gson, overrideManager, ixteNexManager);
    }

    @Provides
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideEnterAmountFactory(P2PEnterAmountViewModel viewModel) {
        return new ViewModelFactory<>(viewModel);
    }
}

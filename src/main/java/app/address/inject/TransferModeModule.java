/*
 * Binds the transfer-mode screen's CrbTransferModeViewModel, built from four dependencies, and a
 * "FRAGMENT"-qualified ViewModelProvider.Factory that wraps it.
 */
package app.address.inject;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import crb.viewmodel.CrbTransferModeViewModel;
import rules.RulesManager;
import app.viewmodel.ViewModelFactory;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class TransferModeModule {
    /**
     * Unscoped, so each request builds a new view model.
     */
    @Provides
    CrbTransferModeViewModel createTransferModeViewModel(StorageSession session, ContentApi contentApi , RulesManager rulesManager, Gson gson){
        return new CrbTransferModeViewModel(session,contentApi, rulesManager, gson);
    }

    @Provides
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideViewModelFactory(CrbTransferModeViewModel viewModel) {
        return new ViewModelFactory<CrbTransferModeViewModel>(viewModel);
    }
}

/*
 * Supplies the summary screen's LorviLinConfirmViewModel and the @Named("FRAGMENT")
 * ViewModelProvider.Factory that wraps it. SummaryViewModelFactory calls provideViewModel and
 * SummaryProviderFactory calls provideViewModelFactory.
 */
package lorvilin.di;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.lorvilin.payee.LorviLinConfirmViewModel;
import com.google.gson.Gson;

import javax.inject.Named;

import app.viewmodel.ViewModelFactory;
import rules.RulesManager;

public class SummaryModule {

    /**
     * The four dependencies reach the LorviLinConfirmViewModel constructor in the same order they
     * are taken here.
     */
    LorviLinConfirmViewModel provideViewModel(StorageSession storageSession, ContentApi contentApi,
                                RulesManager rulesManager, Gson gson) {
        return new LorviLinConfirmViewModel(storageSession, contentApi, rulesManager,gson);
    }

    /**
     * Each call creates a new ViewModelFactory around the passed view model. A caller that needs
     * one shared factory has to keep the returned object.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideViewModelFactory(LorviLinConfirmViewModel viewModel) {
        return new ViewModelFactory<LorviLinConfirmViewModel>(viewModel);
    }
}

/*
 * Supplies the review-screen LorviLinReviewViewModel and the @Named("FRAGMENT")
 * ViewModelProvider.Factory that wraps it. ConfirmReviewViewModelFactory calls provideViewModel
 * and ConfirmReviewProviderFactory calls provideViewModelFactory. Each call builds a new object.
 */
package lorvilin.di;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.lorvilin.payee.LorviLinReviewViewModel;
import com.renvetro.mobile.payment.lorvilin.data.manager.ILorviLinRepository;
import com.google.gson.Gson;

import javax.inject.Named;

import app.viewmodel.ViewModelFactory;
import rules.RulesManager;

public class ConfirmReviewModule {

    /**
     * This method takes iLorviLinRepository before contentApi, but the constructor receives them
     * the other way round.
     */
    LorviLinReviewViewModel provideViewModel(StorageSession storageSessionI, Gson gson,
                               RulesManager rulesManager, ILorviLinRepository iLorviLinRepository,
                               ContentApi contentApi) {
        return new LorviLinReviewViewModel(storageSessionI, gson, rulesManager,contentApi,
                iLorviLinRepository);
    }

    /**
     * The qualifier separates this factory from any other ViewModelProvider.Factory binding, and
     * each call wraps the given view model in a new ViewModelFactory.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideViewModelFactory(LorviLinReviewViewModel viewModel) {
        return new ViewModelFactory<LorviLinReviewViewModel>(viewModel);
    }
}

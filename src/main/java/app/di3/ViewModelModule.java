/*
 * Builds the CardActivationViewModel from a card activation service, a storage session and the
 * content API. It also wraps a finished view model in a SingleInstanceViewModelFactory.
 */
package app.di3;

import androidx.lifecycle.ViewModelProvider;

import app.auth.viewmodel.CardActivationViewModel;
import app.bridge.StorageSession;
import app.cardactivation.CardActivationService;
import app.content.ContentApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

public class ViewModelModule {
    /**
     * Package-private and called by RepositoryProvider. Each call constructs a new view model, so
     * any sharing of one instance is up to the caller.
     */
    CardActivationViewModel createRepository(CardActivationService cardActivationService,
                                             StorageSession cardsStorageSession,
                                             ContentApi contentApi) {
        return new CardActivationViewModel(cardActivationService, cardsStorageSession, contentApi);
    }

    ViewModelProvider.Factory createViewModelFactory(
            CardActivationViewModel cardActivationViewModel) {
        return new SingleInstanceViewModelFactory<>(cardActivationViewModel);
    }
}

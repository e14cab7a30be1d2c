package app.di3;

import androidx.lifecycle.N_2;

import app.auth.viewmodel.CardActivationViewModel;
import app.bridge.StorageSession;
import app.cardactivation.CardActivationService;
import app.content.ContentApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

public class ViewModelModule {
    CardActivationViewModel createRepository(CardActivationService cardActivationService,
                                             StorageSession cardsStorageSession,
                                             ContentApi contentApi) {
        return new CardActivationViewModel(cardActivationService, cardsStorageSession, contentApi);
    }

    N_2.b_2 createViewModelFactory(
            CardActivationViewModel cardActivationViewModel) {
        return new SingleInstanceViewModelFactory<>(cardActivationViewModel);
    }
}

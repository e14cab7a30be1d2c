/*
 * Builds a CardActivationViewModel through a ViewModelModule and turns a null result into an
 * exception. Callers of provideRepository therefore get either a non-null view model or a
 * NullPointerException.
 */
package app.di3;

import app.auth.viewmodel.CardActivationViewModel;
import app.bridge.StorageSession;
import app.cardactivation.CardActivationService;
import app.content.ContentApi;

public final  class RepositoryProvider implements bo.d_2<CardActivationViewModel> {
    public static CardActivationViewModel provideRepository(ViewModelModule viewModelModule,
                                                    CardActivationService cardActivationService,
                                                    StorageSession cardsStorageSession,
                                                    ContentApi contentApi) {
        // checkNotNull throws a NullPointerException carrying the message below if
        // createRepository returns null. Otherwise the instance passes through unchanged.
        return dagger.internal.Preconditions.checkNotNull(
                viewModelModule.createRepository(cardActivationService,cardsStorageSession,contentApi), "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Static path to the card-screen ViewModelProvider.Factory: CardModule wraps the given
 * ProfileContentViewModel, and a null result is refused.
 */
package app.dashboard.inject;

import app.dashboard.ProfileContentViewModel;
import kdkj.strings.StringIndexer;

public final class CardViewModelKeyFactory implements bo.d_2<androidx.lifecycle.ViewModelProvider.Factory> {

    /**
     * Wraps the given ProfileContentViewModel via CardModule.provideCardViewModel, then dagger.internal.Preconditions.checkNotNull.
     */
    public static androidx.lifecycle.ViewModelProvider.Factory create(CardModule module, ProfileContentViewModel presenter) {
        // A null from provideCardViewModel raises NullPointerException with the indexed message.
        return dagger.internal.Preconditions.checkNotNull(module.provideCardViewModel(presenter), StringIndexer._getString("7266"));
    }
}

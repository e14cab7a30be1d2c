/*
 * Static path to the account-list ViewModelProvider.Factory: the module wraps the given view
 * model, and a null result is refused.
 */
package app.dashboard.inject;

import app.dashboard.ContentViewModel;
import kdkj.strings.StringIndexer;

public final class AccountListViewModelFactory implements bo.d_2<androidx.lifecycle.ViewModelProvider.Factory> {

    /**
     * Wraps the given ContentViewModel via provideAccountListViewModel, then dagger.internal.Preconditions.checkNotNull.
     */
    public static androidx.lifecycle.ViewModelProvider.Factory create(AccountListModule module, ContentViewModel presenter) {
        // A null from provideAccountListViewModel raises NullPointerException with the indexed
        // message instead of being returned.
        return dagger.internal.Preconditions.checkNotNull(module.provideAccountListViewModel(presenter), StringIndexer._getString("6973"));
    }
}

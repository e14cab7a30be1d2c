/*
 * Static builder for the account-list ContentViewModel: construction is left to an
 * AccountListModule, and a null result is rejected before the instance is handed back.
 */
package app.dashboard.inject;

import app.dashboard.ContentViewModel;
import app.content.ContentApi;
import kdkj.strings.StringIndexer;

public final class AccountListInteractorFactory implements bo.d_2<ContentViewModel> {

    /**
     * Builds ContentViewModel via AccountListModule.provideAccountListInteractor, then returns
     * dagger.internal.Preconditions.checkNotNull's result.
     */
    public static ContentViewModel create(AccountListModule module, ContentApi contentRepository) {
        // When the module returns null, checkNotNull throws NullPointerException carrying the
        // indexed message.
        return dagger.internal.Preconditions.checkNotNull(module.provideAccountListInteractor(contentRepository), StringIndexer._getString("6980"));
    }
}

package app.dashboard.inject;

import app.dashboard.ContentViewModel;
import app.content.ContentApi;
import kdkj.strings.StringIndexer;

public final class AccountListInteractorFactory implements bo.d_2<ContentViewModel> {

    /**
     * Builds ContentViewModel via AccountListModule.provideAccountListInteractor, then returns
     * bo.f_2.c's result.
     */
    public static ContentViewModel create(AccountListModule module, ContentApi contentRepository) {
        return bo.f_2.c(module.provideAccountListInteractor(contentRepository), StringIndexer._getString("6980"));
    }
}

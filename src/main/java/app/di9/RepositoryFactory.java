/*
 * Supplies an AddBillPayeeAdhocViewModel, not a repository, by forwarding to
 * ServiceModule.provideRepository and returning the checked result.
 */
package app.di9;

import rules.RulesManager;
import app.billpay2.AddBillPayeeAdhocViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.d_2;
import app.di8.Preconditions;
import com.google.gson.Gson;
import paybills.api.BillPaymentService;

public final class RepositoryFactory implements
    d_2<AddBillPayeeAdhocViewModel> {

    /**
     * The five dependencies keep their order here; the module then reorders gson and rulesManager
     * when calling the view model constructor, so changes to that constructor belong in the
     * module.
     */
    public static AddBillPayeeAdhocViewModel proxyProvideRepository(ServiceModule instance,
                                                                    RulesManager r, Gson gson, StorageSession s,
                                                                    ContentApi api, BillPaymentService billService) {
        // The result is checked through Preconditions.checkNotNull against the rule that this provider never returns
        // null.
        return Preconditions.checkNotNull(instance.provideRepository(r, gson, s, api,

            billService),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}

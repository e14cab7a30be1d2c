/*
 * Supplies a BillPayViewModel, despite the class name, by calling
 * ServiceModule.provideAccountRepository and returning its result after a not-null check.
 */
package app.di9;

import rules.RulesManager;
import app.billpay2.BillPayViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.d_2;
import app.di8.Preconditions;
import com.google.gson.Gson;
import paybills.api.BillPaymentService;

public final class AccountRepositoryFactory implements d_2<BillPayViewModel> {

    /**
     * The five dependencies are forwarded in the order received, and the module builds a new
     * BillPayViewModel on every call, so nothing is cached here.
     */
    public static BillPayViewModel proxyProvideAccountRepository(ServiceModule instance,
                                                                    StorageSession sessionManager, ContentApi accountSvc,
                                                                    BillPaymentService billPaySvc, RulesManager r, Gson gson) {
        // Passed through Preconditions.checkNotNull with the message that this provider may not return null.
        return Preconditions.checkNotNull(instance.provideAccountRepository(sessionManager, accountSvc, billPaySvc, r, gson),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Supplies a PaymentViewModel, not a repository, by delegating to
 * ServiceModule.provideAuthRepository and returning the checked result.
 */
package app.di9;

import rules.RulesManager;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.d_2;
import app.di8.Preconditions;
import app.payments.api.PaymentsApi;
import app.payments.viewmodel.PaymentViewModel;
import com.google.gson.Gson;

public final class AuthRepositoryFactory implements d_2<PaymentViewModel> {

    /**
     * Dependencies are forwarded unchanged in their order. The module constructs a fresh
     * PaymentViewModel each call, so callers wanting one shared instance must keep it themselves.
     */
    public static PaymentViewModel proxyProvideAuthRepository(ServiceModule instance,
                                                              RulesManager r, Gson gson, StorageSession s,
                                                              ContentApi api, PaymentsApi paymentsApi) {
        // The result passes through Preconditions.checkNotNull with the message that null is not allowed from this
        // provider.
        return Preconditions.checkNotNull(instance.provideAuthRepository(r, gson, s, api, paymentsApi),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

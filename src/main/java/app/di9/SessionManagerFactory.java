/*
 * Supplies the PaymentMenuViewModel by forwarding ten dependencies to
 * ServiceModule.provideSessionManager and returning the checked result; the class name does not
 * describe what it builds.
 */
package app.di9;

import app.di8.d_2;
import app.di8.Preconditions;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.sylavo.api.SylaVoService2;
import app.payee.CrbAdhocViewModel;
import app.payments.api.PaymentsApi;
import com.google.gson.Gson;
import rules.RulesManager;
import events.EventBus;
import paybills.api.BillPaymentService;
import pay.menu.PaymentMenuViewModel;
import transfer.crbadhoc.api.CrbAdhocApi;

public final class SessionManagerFactory implements d_2<PaymentMenuViewModel> {

    /**
     * Arguments are passed positionally in the module's order. The CrbAdhocViewModel parameter is
     * the type StatusHandlerFactory produces, so that object must already exist when this runs.
     */
    public static PaymentMenuViewModel proxyProvideSessionManager(ServiceModule instance,
        ContentApi api,
        StorageSession s, Gson gson, RulesManager r,BillPaymentService b,CrbAdhocApi crbAdhocApi,PaymentsApi paymentsApi,CrbAdhocViewModel crbAdhocViewModel,SylaVoService2 sylaVoService2,EventBus eventBus) {
        // The provider's result goes through Preconditions.checkNotNull with a message stating that this provider must
        // not return null.
        return Preconditions.checkNotNull(instance.provideSessionManager(api,
                s, gson, r,b,crbAdhocApi, paymentsApi, crbAdhocViewModel, sylaVoService2,eventBus),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}

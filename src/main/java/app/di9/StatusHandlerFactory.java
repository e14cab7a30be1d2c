/*
 * Supplies a CrbAdhocViewModel by calling ServiceModule.provideStatusHandler and returning the
 * checked result; its output is a dependency of the payment menu view model.
 */
package app.di9;

import rules.RulesManager;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.d_2;
import app.di8.Preconditions;
import app.payee.CrbAdhocViewModel;
import com.google.gson.Gson;
import transfer.crbadhoc.api.CrbAdhocApi;

public final class StatusHandlerFactory implements d_2<CrbAdhocViewModel> {

    /**
     * The session, apis, gson and rules manager pass in unchanged order, and a new view model is
     * built each call.
     */
    public static CrbAdhocViewModel proxyProvideStatusHandler(ServiceModule instance,
                                                                   StorageSession session, ContentApi api, CrbAdhocApi crbAdhocApi,
                                                                   Gson gson, RulesManager manager) {
        // Uses Preconditions.checkNotNull with the message that this provider must not return null.
        return Preconditions.checkNotNull(instance.provideStatusHandler(session, api, crbAdhocApi, gson, manager),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}

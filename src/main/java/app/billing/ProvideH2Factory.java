/*
 * Asks a PushHistoryViewModelFactory to build a ReceiptContext from a ContentApi and a
 * RulesManager, and passes the result through Preconditions.checkNotNull with a non-null message.
 */
package app.billing;

import app.content.ContentApi;
import rules.RulesManager;
import app.di8.Preconditions;

public final class ProvideH2Factory implements bo.d_2<ReceiptContext> {

    public static ReceiptContext proxyH2(PushHistoryViewModelFactory instance,
                                         ContentApi contentApi,
                                         RulesManager rulesManager) {
        return Preconditions.checkNotNull(instance.createHistoryStore(contentApi, rulesManager), "Cannot return null from a non-@Nullable @Provides method");
    }

}

/*
 * Asks a PushViewModelFactory to build a PaymentContext from a ContentApi and a RulesManager, and
 * passes the result through Preconditions.checkNotNull with a non-null message.
 */
package app.billing;

import app.content.ContentApi;
import rules.RulesManager;
import app.di8.Preconditions;

public final class ProvideG2Factory implements bo.d_2<PaymentContext> {

        public static PaymentContext proxyG2(PushViewModelFactory instance,
                                             ContentApi contentApi,
                                             RulesManager rulesManager) {
            return Preconditions.checkNotNull(instance.createStore(contentApi, rulesManager), "Cannot return null from a non-@Nullable @Provides method");
        }
    }

/*
 * Asks a PushHistoryViewModelFactory for a ViewModelProvider.Factory around the given
 * ReceiptContext and passes the result through Preconditions.checkNotNull with a non-null message.
 */
package app.billing;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Preconditions;

public final class ProvideH2BuilderFactory implements bo.d_2<ViewModelProvider.Factory> {

    public static ViewModelProvider.Factory proxyH2Builder(PushHistoryViewModelFactory instance,
                                                      ReceiptContext receiptContext) {
        return Preconditions.checkNotNull(instance.createHistoryProviderFactory(receiptContext), "Cannot return null from a non-@Nullable @Provides method");
    }
}

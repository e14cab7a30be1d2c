/*
 * Asks a PushViewModelFactory for a ViewModelProvider.Factory built around the given
 * PaymentContext and passes the result through Preconditions.checkNotNull with a non-null message.
 */
package app.billing;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Preconditions;

public final class ProvideBuilderFactory implements bo.d_2<ViewModelProvider.Factory> {

    public static ViewModelProvider.Factory proxyBuilder(PushViewModelFactory instance,
                                                    PaymentContext paymentContext) {
        return Preconditions.checkNotNull(instance.createProviderFactory(paymentContext), "Cannot return null from a non-@Nullable @Provides method");
    }
}

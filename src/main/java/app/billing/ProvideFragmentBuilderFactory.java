/*
 * Asks TncModule to wrap the given CheckScanViewModel in a factory and passes the result through
 * Preconditions.checkNotNull with a non-null message.
 */
package app.billing;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Preconditions;

public final class ProvideFragmentBuilderFactory implements bo.d_2<ViewModelProvider.Factory> {

    public static ViewModelProvider.Factory proxyFragmentBuilder(TncModule instance, CheckScanViewModel checkScanViewModel) {
        return Preconditions.checkNotNull(instance.createTncBuilder(checkScanViewModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Asks ContextModule to wrap the given SimpleScreenContext in a factory and passes the result
 * through Preconditions.checkNotNull with a non-null message.
 */
package app.billing;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Preconditions;

public final class ProvideContextBuilderFactory implements bo.d_2<ViewModelProvider.Factory> {

    public static ViewModelProvider.Factory proxyContextBuilder(ContextModule instance, SimpleScreenContext context) {
        return Preconditions.checkNotNull(instance.createContextBuilder(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}

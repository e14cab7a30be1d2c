/*
 * Static helper that asks EnhancedSecurityModule for the enhanced security fragment's
 * ViewModelProvider.Factory, built around the given PreLoginViewModel, and passes the result
 * through Preconditions.checkNotNull.
 */
package app.security.module;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import app.startup.PreLoginViewModel;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class EnhancedSecurityFragmentFactoryProvider implements Factory<ViewModelProvider.Factory> {
    public static ViewModelProvider.Factory provideFragmentFactory(
            EnhancedSecurityModule module,
            PreLoginViewModel arg0
    ) {
        return Preconditions.checkNotNull(
                module.provideFragmentFactory(arg0), "Cannot return null from a non-@Nullable @Provides method");
    }
}

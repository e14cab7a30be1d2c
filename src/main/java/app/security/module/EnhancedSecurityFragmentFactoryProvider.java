package app.security.module;

import androidx.lifecycle.N_2;

import app.di8.Factory;
import app.di8.Preconditions;
import app.startup.PreLoginViewModel;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class EnhancedSecurityFragmentFactoryProvider implements Factory<N_2.b_2> {
    // Delegates to the module and rejects a null factory immediately instead of passing it on.
    public static N_2.b_2 provideFragmentFactory(
            EnhancedSecurityModule module,
            PreLoginViewModel arg0
    ) {
        return Preconditions.checkNotNull(
                module.provideFragmentFactory(arg0), "Cannot return null from a non-@Nullable @Provides method");
    }
}

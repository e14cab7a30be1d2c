/*
 * get() resolves one AutoAuthViewModel per call and passes it, with AutoAuthFlowModule, to
 * provideFactory, which returns provideAutoAuthFactory's result after Preconditions.checkNotNull.
 * The check's message comes from StringIndexer._getString rather than a literal.
 */
package authflow;

import app.fingerprint.AutoAuthViewModel;
import androidx.lifecycle.ViewModelProvider;
import kdkj.strings.StringIndexer;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the "FRAGMENT" ViewModelProvider.Factory for the auto-auth flow by wrapping whatever AutoAuthViewModel
 * the provider yields.
 */
public final class AutoAuthFactoryProvider implements Factory<ViewModelProvider.Factory> {
    private final AutoAuthFlowModule module;

    /**
     * Read only in get(), so constructing this provider resolves no view model.
     */
    private final Provider<AutoAuthViewModel> autoAuthViewModelProvider;

    public AutoAuthFactoryProvider(AutoAuthFlowModule module, Provider<AutoAuthViewModel> autoAuthViewModelProvider) {
        this.module = module;
        this.autoAuthViewModelProvider = autoAuthViewModelProvider;
    }

    @Override
    public ViewModelProvider.Factory get() {
        return provideFactory(module, autoAuthViewModelProvider.get());
    }

    public static ViewModelProvider.Factory provideFactory(AutoAuthFlowModule module,
                                         AutoAuthViewModel autoAuthViewModel) {
        // The message is looked up by a key through StringIndexer on each call, unlike the
        // app.onboarding providers, which pass a literal.
        return Preconditions.checkNotNull(module.provideAutoAuthFactory(autoAuthViewModel),
                StringIndexer._getString("1288"));
    }
}

/*
 * Static helper that calls StoSiteModule.provideFragmentFactory and passes the result through
 * Preconditions.checkNotNull to guard against a null factory.
 */
package app.di.stosite;

import androidx.lifecycle.ViewModelProvider;

import app.sto.StoViewModel;

import app.di8.Preconditions;

public final class StoSiteModule_FragmentFactoryFactory implements bo.d_2<ViewModelProvider.Factory>{

    /**
     * Needs a module instance because provideFragmentFactory is an instance method.
     */
    public static ViewModelProvider.Factory createFragmentFactory(StoSiteModule instance,
                                                                          StoViewModel viewModel) {
        return Preconditions.checkNotNull(instance.provideFragmentFactory(viewModel),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

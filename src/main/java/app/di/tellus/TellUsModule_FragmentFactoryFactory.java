/*
 * Static helper calling TellUsModule.provideFragmentFactory on the given module and passing the
 * result through Preconditions.checkNotNull.
 */
package app.di.tellus;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Preconditions;

import tellus.TellUsUrlProvider;

public final class TellUsModule_FragmentFactoryFactory implements bo.d_2<ViewModelProvider.Factory>{

    /**
     * The same TellUsUrlProvider passed here becomes the instance the returned factory hands out.
     */
    public static ViewModelProvider.Factory createFragmentFactory(TellUsModule instance,
                                                                          TellUsUrlProvider viewModel) {
        return Preconditions.checkNotNull(instance.provideFragmentFactory(viewModel),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

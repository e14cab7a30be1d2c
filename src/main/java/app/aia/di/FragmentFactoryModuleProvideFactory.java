/*
 * Gets the FRAGMENT view-model factory from an AiaViewModelModule for a given AiaJwtViewModel and
 * passes it through Preconditions.checkNotNull, which reports a null return with its message.
 */
package app.aia.di;

import androidx.lifecycle.ViewModelProvider;

import app.aia.AiaJwtViewModel;
import app.di8.Factory;
import app.di8.Preconditions;

public final class FragmentFactoryModuleProvideFactory implements Factory<ViewModelProvider.Factory> {

    public static ViewModelProvider.Factory provideNonNull(AiaViewModelModule instance,
                                                           AiaJwtViewModel viewModel) {
        return Preconditions.checkNotNull(instance.provideFragmentFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}

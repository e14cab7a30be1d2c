/*
 * Gets the FRAGMENT view-model factory from an AiaSiteModule for a given BooleanStateViewModel and
 * passes it through Preconditions.checkNotNull, which reports a null return with its message.
 */
package app.aia.di;

import androidx.lifecycle.ViewModelProvider;

import app.aia.BooleanStateViewModel;
import app.di8.Factory;
import app.di8.Preconditions;

public final class SiteFragmentFactoryModuleProvideFactory implements Factory<ViewModelProvider.Factory> {

    public static ViewModelProvider.Factory provideNonNull(AiaSiteModule instance,
                                                           BooleanStateViewModel viewModel) {
        return Preconditions.checkNotNull(instance.provideSiteFragmentFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}

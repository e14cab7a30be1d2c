/*
 * Builds the PFM carousel fragment's ViewModelProvider.Factory by handing the given
 * PfmDashboardViewModel to PfmCarouselModule, with Preconditions.checkNotNull rejecting a null
 * result; the returned factory wraps that exact instance.
 */
package app.pfm.di;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import app.pfm.dashboard.PfmDashboardViewModel;

public final class PfmCarouselFragmentFactory implements Factory<ViewModelProvider.Factory> {
    public static ViewModelProvider.Factory provideFragmentFactory(PfmCarouselModule instance,
                                                                   PfmDashboardViewModel pfmDashboardViewModel) {
        return Preconditions.checkNotNull(instance.provideFragmentViewModelFactory(pfmDashboardViewModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Turns a PfmDashboardViewModel into the PFM fragment's ViewModelProvider.Factory by delegating to
 * PfmModule, then checks the result with Preconditions.checkNotNull so a null module result cannot
 * pass through.
 */
package app.pfm.di;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import app.pfm.dashboard.PfmDashboardViewModel;

public final class PfmFragmentFactory implements Factory<ViewModelProvider.Factory> {
    public static ViewModelProvider.Factory provideFragmentFactory(PfmModule instance,
                                                                   PfmDashboardViewModel pfmViewModel) {
        return Preconditions.checkNotNull(instance.provideFragmentViewModelFactory(pfmViewModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}

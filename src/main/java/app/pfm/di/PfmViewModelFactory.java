/*
 * Static entry point that has PfmModule build a PfmDashboardViewModel from the ContentApi,
 * rejecting a null result via Preconditions.checkNotNull.
 */
package app.pfm.di;

import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import app.pfm.dashboard.PfmDashboardViewModel;

public final class PfmViewModelFactory implements Factory<PfmDashboardViewModel> {
    public static PfmDashboardViewModel providePfmViewModel(PfmModule instance, ContentApi contentApi) {
        return Preconditions.checkNotNull(instance.providePfmViewModel(contentApi), "Cannot return null from a non-@Nullable @Provides method");
    }
}

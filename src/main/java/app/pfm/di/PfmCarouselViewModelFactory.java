/*
 * Static entry point that has PfmCarouselModule build a new PfmDashboardViewModel from the
 * ContentApi, rejecting a null result through Preconditions.checkNotNull and its explanatory
 * message.
 */
package app.pfm.di;

import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import app.pfm.dashboard.PfmDashboardViewModel;

public final class PfmCarouselViewModelFactory implements Factory<PfmDashboardViewModel> {
    public static PfmDashboardViewModel providePfmCarouselViewModel(PfmCarouselModule instance,
                                                                    ContentApi contentApi) {
        return Preconditions.checkNotNull(instance.providePfmCarouselViewModel(contentApi), "Cannot return null from a non-@Nullable @Provides method");
    }
}

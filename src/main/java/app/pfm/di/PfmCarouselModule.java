/*
 * Creates the PFM carousel's PfmDashboardViewModel from the content API and wraps a given instance
 * in a SingleInstanceViewModelFactory under the FRAGMENT name; it builds the same view model type
 * as PfmModule.
 */
package app.pfm.di;

import androidx.lifecycle.ViewModelProvider;

import app.content.ContentApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import app.pfm.dashboard.PfmDashboardViewModel;

import javax.inject.Named;

public class PfmCarouselModule {

    PfmDashboardViewModel providePfmCarouselViewModel(ContentApi contentApi) {
        return new PfmDashboardViewModel(contentApi);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentViewModelFactory(PfmDashboardViewModel pfmCarouselViewModel) {
        return new SingleInstanceViewModelFactory<>(pfmCarouselViewModel);
    }
}

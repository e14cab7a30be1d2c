/*
 * Builds a new PfmDashboardViewModel from the content API for the PFM fragment, and wraps a given
 * view model in a SingleInstanceViewModelFactory bound under the FRAGMENT name.
 */
package app.pfm.di;

import androidx.lifecycle.ViewModelProvider;

import app.content.ContentApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import app.pfm.dashboard.PfmDashboardViewModel;

import javax.inject.Named;

public class PfmModule {

    PfmDashboardViewModel providePfmViewModel(ContentApi contentApi) {
        return new PfmDashboardViewModel(contentApi);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentViewModelFactory(PfmDashboardViewModel pfmViewModel) {
        return new SingleInstanceViewModelFactory<>(pfmViewModel);
    }
}

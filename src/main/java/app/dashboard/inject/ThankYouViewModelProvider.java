/*
 * Produces the fragment ViewModelProvider.Factory for CasaOffersViewModel through
 * ThankYouAcquisitionModule's FRAGMENT method, returning it after Preconditions.checkNotNull with
 * a message looked up by StringIndexer.
 */
package app.dashboard.inject;

import app.dashboard.CasaOffersViewModel;

import app.di8.Factory;
import app.di8.Preconditions;

import kdkj.strings.StringIndexer;

public final class ThankYouViewModelProvider implements Factory<androidx.lifecycle.ViewModelProvider.Factory> {
    public static androidx.lifecycle.ViewModelProvider.Factory provideFactory(ThankYouAcquisitionModule thankYouAcquisitionModule, CasaOffersViewModel casaOffersViewModel) {
        return Preconditions.checkNotNull(thankYouAcquisitionModule.provideFragmentViewModelFactory(casaOffersViewModel), StringIndexer._getString("6967"));
    }
}

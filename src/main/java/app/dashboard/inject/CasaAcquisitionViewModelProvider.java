/*
 * Produces the fragment ViewModelProvider.Factory for CardOffersViewModel through
 * CasaAcquisitionModule's FRAGMENT factory method, returning the result after
 * Preconditions.checkNotNull with a message from StringIndexer.
 */
package app.dashboard.inject;

import app.dashboard.CardOffersViewModel;

import app.di8.Factory;
import app.di8.Preconditions;

import kdkj.strings.StringIndexer;

public final class CasaAcquisitionViewModelProvider implements Factory<androidx.lifecycle.ViewModelProvider.Factory> {
    public static androidx.lifecycle.ViewModelProvider.Factory provideFactory(CasaAcquisitionModule casaAcquisitionModule, CardOffersViewModel cardOffersViewModel) {
        return Preconditions.checkNotNull(casaAcquisitionModule.provideFragmentViewModelFactory(cardOffersViewModel), StringIndexer._getString("6068"));
    }
}

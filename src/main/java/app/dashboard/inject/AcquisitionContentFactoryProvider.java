/*
 * Supplies the fragment-level ViewModelProvider.Factory for the acquisition content screen by
 * asking AcquisitionContentModule to wrap an already-built AcquisitionContentViewModel, then
 * passing the result through Preconditions.checkNotNull with a message looked up from
 * StringIndexer.
 */
package app.dashboard.inject;

import app.dashboard.AcquisitionContentViewModel;

import app.di8.Factory;
import app.di8.Preconditions;

import kdkj.strings.StringIndexer;

public final class AcquisitionContentFactoryProvider implements Factory<androidx.lifecycle.ViewModelProvider.Factory> {
    public static androidx.lifecycle.ViewModelProvider.Factory provideFactory(AcquisitionContentModule acquisitionContentModule, AcquisitionContentViewModel acquisitionContentViewModel) {
        return Preconditions.checkNotNull(acquisitionContentModule.provideFragmentViewModelFactory(acquisitionContentViewModel), StringIndexer._getString("6055"));
    }
}

/*
 * Produces the fragment ViewModelProvider.Factory for AcquisitionViewModel through
 * WebviewOffersModule's FRAGMENT method and returns it after Preconditions.checkNotNull with a
 * message from StringIndexer.
 */
package app.dashboard.inject;

import app.dashboard.AcquisitionViewModel;

import app.di8.Factory;
import app.di8.Preconditions;

import kdkj.strings.StringIndexer;

public final class WebviewOffersViewModelProvider implements Factory<androidx.lifecycle.ViewModelProvider.Factory> {
    public static androidx.lifecycle.ViewModelProvider.Factory provideFactory(WebviewOffersModule webviewOffersModule, AcquisitionViewModel acquisitionViewModel) {
        return Preconditions.checkNotNull(webviewOffersModule.provideFragmentViewModelFactory(acquisitionViewModel), StringIndexer._getString("5769"));
    }
}

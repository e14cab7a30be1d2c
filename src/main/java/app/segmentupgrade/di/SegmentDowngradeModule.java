/*
 * Builds WelcomeViewModel from the content API and storage session and wraps that one instance in
 * a factory, so SegmentDowngradeFragment gets the same view model each time it asks.
 */
package app.segmentupgrade.di;

import dashboard.WelcomeViewModel;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import javax.inject.Named;

/**
 * Supplies WelcomeViewModel and a FRAGMENT-qualified factory for it (SegmentDowngradeFragment).
 */
public class SegmentDowngradeModule {

    WelcomeViewModel provideWelcomeViewModel(ContentApi contentApi, StorageSession storageSession) {
        return new WelcomeViewModel(contentApi, storageSession);
    }

    /**
     * The fragment's injection point must carry the same FRAGMENT name to receive this factory.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(WelcomeViewModel viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }

}

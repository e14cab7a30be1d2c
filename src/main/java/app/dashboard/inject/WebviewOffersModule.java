/*
 * Builds an AcquisitionViewModel from the storage session, content API, mobile API and event bus,
 * and wraps a given instance in a SingleInstanceViewModelFactory under the FRAGMENT name;
 * WebviewOffersProvider and WebviewOffersViewModelProvider call these two methods.
 */
package app.dashboard.inject;

import app.bridge.StorageSession;

import app.content.ContentApi;

import app.dashboard.AcquisitionViewModel;

import app.lifecycle.instance.SingleInstanceViewModelFactory;

import app.network.api.CitiMobileApi;

import events.EventBus;

import javax.inject.Named;

public class WebviewOffersModule {
    /**
     * Each call constructs a new instance.
     */
    AcquisitionViewModel provideAcquisitionViewModel(StorageSession storageSession, ContentApi contentApi, CitiMobileApi mobileApi, EventBus eventBus) {
        return new AcquisitionViewModel(storageSession, contentApi, mobileApi, eventBus);
    }

    @Named("FRAGMENT")
    androidx.lifecycle.ViewModelProvider.Factory provideFragmentViewModelFactory(AcquisitionViewModel acquisitionViewModel) {
        return new SingleInstanceViewModelFactory<>(acquisitionViewModel);
    }
}

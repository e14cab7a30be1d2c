/*
 * Builds the AcquisitionContentViewModel from the storage session, content API, mobile API and
 * Gson, and wraps a given instance in a SingleInstanceViewModelFactory under the FRAGMENT name;
 * AcquisitionContentViewModelProvider and AcquisitionContentFactoryProvider call these two
 * methods.
 */
package app.dashboard.inject;

import app.bridge.StorageSession;

import app.content.ContentApi;

import app.dashboard.AcquisitionContentViewModel;

import app.lifecycle.instance.SingleInstanceViewModelFactory;

import app.network.api.CitiMobileApi;

import com.google.gson.Gson;

import javax.inject.Named;

public class AcquisitionContentModule {
    AcquisitionContentViewModel provideAcquisitionContentViewModel(StorageSession storageSession, ContentApi contentApi, CitiMobileApi mobileApi, Gson gson) {
        return new AcquisitionContentViewModel(storageSession, contentApi, mobileApi, gson);
    }

    /**
     * The factory is built around the instance passed in rather than creating its own.
     */
    @Named("FRAGMENT")
    androidx.lifecycle.ViewModelProvider.Factory provideFragmentViewModelFactory(AcquisitionContentViewModel acquisitionContentViewModel) {
        return new SingleInstanceViewModelFactory<>(acquisitionContentViewModel);
    }
}

/*
 * Static entry point that has AcquisitionContentModule construct a new
 * AcquisitionContentViewModel, passing the storage session, content API, mobile API and Gson
 * through in the order received, and returns the result after Preconditions.checkNotNull with a
 * StringIndexer message.
 */
package app.dashboard.inject;

import app.bridge.StorageSession;

import app.content.ContentApi;

import app.dashboard.AcquisitionContentViewModel;

import app.di8.Factory;
import app.di8.Preconditions;

import app.network.api.CitiMobileApi;

import com.google.gson.Gson;

import kdkj.strings.StringIndexer;

public final class AcquisitionContentViewModelProvider implements Factory<AcquisitionContentViewModel> {
    public static AcquisitionContentViewModel provideAcquisitionContentViewModel(AcquisitionContentModule acquisitionContentModule, StorageSession storageSession, ContentApi contentApi, CitiMobileApi mobileApi, Gson gson) {
        return Preconditions.checkNotNull(acquisitionContentModule.provideAcquisitionContentViewModel(storageSession, contentApi, mobileApi, gson), StringIndexer._getString("5668"));
    }
}

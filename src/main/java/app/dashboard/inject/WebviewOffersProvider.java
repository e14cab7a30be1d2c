/*
 * Static entry point that has WebviewOffersModule build a new AcquisitionViewModel, forwarding the
 * storage session, content API, mobile API and event bus in the order received, and returns it
 * after Preconditions.checkNotNull with a StringIndexer message.
 */
package app.dashboard.inject;

import app.bridge.StorageSession;

import app.content.ContentApi;

import app.dashboard.AcquisitionViewModel;

import app.di8.Factory;
import app.di8.Preconditions;

import app.network.api.CitiMobileApi;

import events.EventBus;

import kdkj.strings.StringIndexer;

public final class WebviewOffersProvider implements Factory<AcquisitionViewModel> {
    public static AcquisitionViewModel provideAcquisitionViewModel(WebviewOffersModule webviewOffersModule, StorageSession storageSession, ContentApi contentApi, CitiMobileApi mobileApi, EventBus eventBus) {
        return Preconditions.checkNotNull(webviewOffersModule.provideAcquisitionViewModel(storageSession, contentApi, mobileApi, eventBus), StringIndexer._getString("6965"));
    }
}

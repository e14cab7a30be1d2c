/*
 * Static entry point that has ThankYouAcquisitionModule build a new CasaOffersViewModel,
 * forwarding the storage session, content API, mobile API, rules manager and Gson in the order
 * received, and returns it after Preconditions.checkNotNull with a StringIndexer message.
 */
package app.dashboard.inject;

import app.bridge.StorageSession;

import app.content.ContentApi;

import app.dashboard.CasaOffersViewModel;

import app.di8.Factory;
import app.di8.Preconditions;

import app.network.api.CitiMobileApi;

import rules.RulesManager;

import com.google.gson.Gson;

import kdkj.strings.StringIndexer;

public final class ThankYouAcquisitionProvider implements Factory<CasaOffersViewModel> {
    public static CasaOffersViewModel provideCasaOffersViewModel(ThankYouAcquisitionModule thankYouAcquisitionModule, StorageSession storageSession, ContentApi contentApi, CitiMobileApi mobileApi, RulesManager rulesManager, Gson gson) {
        return Preconditions.checkNotNull(thankYouAcquisitionModule.provideCasaOffersViewModel(storageSession, contentApi, mobileApi, rulesManager, gson), StringIndexer._getString("5615"));
    }
}

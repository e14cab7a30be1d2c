/*
 * Static entry point that asks CasaAcquisitionModule to build a new CardOffersViewModel from the
 * storage session, content API, mobile API, rules manager and Gson, in the order received, and
 * returns the result after Preconditions.checkNotNull with a StringIndexer message.
 */
package app.dashboard.inject;

import app.bridge.StorageSession;

import app.content.ContentApi;

import app.dashboard.CardOffersViewModel;

import app.di8.Factory;
import app.di8.Preconditions;

import app.network.api.CitiMobileApi;

import rules.RulesManager;

import com.google.gson.Gson;

import kdkj.strings.StringIndexer;

public final class CardOffersViewModelProvider implements Factory<CardOffersViewModel> {
    public static CardOffersViewModel provideCardOffersViewModel(CasaAcquisitionModule casaAcquisitionModule, StorageSession storageSession, ContentApi contentApi, CitiMobileApi mobileApi, RulesManager rulesManager, Gson gson) {
        return Preconditions.checkNotNull(casaAcquisitionModule.provideCardOffersViewModel(storageSession, contentApi, mobileApi, rulesManager, gson), StringIndexer._getString("5711"));
    }
}

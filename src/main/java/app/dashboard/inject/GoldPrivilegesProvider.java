/*
 * Static entry point that has GoldPrivilegesModule build a new privileges view model, forwarding
 * the storage session, content API, mobile API, event bus, Gson and rules manager in the order
 * received, then returns it after Preconditions.checkNotNull with a StringIndexer message.
 */
package app.dashboard.inject;

import app.bridge.StorageSession;

import app.content.ContentApi;

import app.dashboard.CitiGoldPrivilegesViewModel;

import app.di8.Factory;
import app.di8.Preconditions;

import app.network.api.CitiMobileApi;

import rules.RulesManager;

import events.EventBus;

import com.google.gson.Gson;

import kdkj.strings.StringIndexer;

public final class GoldPrivilegesProvider implements Factory<CitiGoldPrivilegesViewModel> {
    public static CitiGoldPrivilegesViewModel provideGoldPrivilegesViewModel(GoldPrivilegesModule goldPrivilegesModule, StorageSession storageSession, ContentApi contentApi, CitiMobileApi mobileApi, EventBus eventBus, Gson gson, RulesManager rulesManager) {
        return Preconditions.checkNotNull(goldPrivilegesModule.provideGoldPrivilegesViewModel(storageSession, contentApi, mobileApi, eventBus, gson, rulesManager), StringIndexer._getString("6946"));
    }
}

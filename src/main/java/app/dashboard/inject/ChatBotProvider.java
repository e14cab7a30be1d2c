/*
 * Static entry point that has ChatBotModule build a new SamlLoginViewModel, passing the storage
 * session, content API, mobile API, event bus, rules manager, auth service and SAML token source
 * in the order received, and returns the result after Preconditions.checkNotNull with a
 * StringIndexer message.
 */
package app.dashboard.inject;

import app.bridge.StorageSession;

import app.content.ContentApi;

import app.dashboard.SamlLoginViewModel;

import app.di8.Factory;
import app.di8.Preconditions;

import app.network.api.CitiMobileApi;

import rules.RulesManager;

import events.EventBus;

import auth.api.AuthService;

import app.talnotra.SamlTokenSource;

import kdkj.strings.StringIndexer;

public final class ChatBotProvider implements Factory<SamlLoginViewModel> {
    public static SamlLoginViewModel provideSamlLoginViewModel(ChatBotModule chatBotModule, StorageSession storageSession, ContentApi contentApi, CitiMobileApi mobileApi, EventBus eventBus, RulesManager rulesManager, AuthService authService, SamlTokenSource samlTokenSource) {
        return Preconditions.checkNotNull(chatBotModule.provideSamlLoginViewModel(storageSession, contentApi, mobileApi, eventBus, rulesManager, authService, samlTokenSource), StringIndexer._getString("6194"));
    }
}

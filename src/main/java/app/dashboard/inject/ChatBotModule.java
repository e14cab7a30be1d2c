/*
 * Builds a SamlLoginViewModel from seven services, including the auth service and the SAML token
 * source, and wraps a given instance in a SingleInstanceViewModelFactory under the FRAGMENT name.
 * ChatBotProvider and ChatBotViewModelProvider call these two methods.
 */
package app.dashboard.inject;

import app.bridge.StorageSession;

import app.content.ContentApi;

import app.dashboard.SamlLoginViewModel;

import app.lifecycle.instance.SingleInstanceViewModelFactory;

import app.network.api.CitiMobileApi;

import rules.RulesManager;

import events.EventBus;

import auth.api.AuthService;

import app.talnotra.SamlTokenSource;

import javax.inject.Named;

public class ChatBotModule {
    /**
     * Each call constructs a new instance, with arguments in the order received.
     */
    SamlLoginViewModel provideSamlLoginViewModel(StorageSession storageSession, ContentApi contentApi, CitiMobileApi mobileApi, EventBus eventBus, RulesManager rulesManager, AuthService authService, SamlTokenSource samlTokenSource) {
        return new SamlLoginViewModel(storageSession, contentApi, mobileApi, eventBus, rulesManager, authService, samlTokenSource);
    }

    @Named("FRAGMENT")
    androidx.lifecycle.ViewModelProvider.Factory provideFragmentViewModelFactory(SamlLoginViewModel samlLoginViewModel) {
        return new SingleInstanceViewModelFactory<>(samlLoginViewModel);
    }
}

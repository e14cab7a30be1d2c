/*
 * Builds a ChatBotViewModel from nine collaborators: storage, content, API, rules, Gson, key-value
 * store, a deep-link parser, AuthService and a SamlTokenSource. It exposes that view model through
 * a FRAGMENT-named ViewModelProvider.Factory that wraps it, and the factory can only be made once
 * the view model exists.
 */
package app.help.di;

import androidx.lifecycle.ViewModelProvider;
import auth.api.AuthService;
import app.bridge.StorageSession;
import app.content.ContentApi;
import deeplink.DeepLinkParserContract;
import app.help.ChatBotViewModel;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import app.network.api.CitiMobileApi;
import rules.RulesManager;
import app.talnotra.SamlTokenSource;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

import javax.inject.Named;

public class HelpSupportLiveBankModule {

    /**
     * Creates a new ChatBotViewModel on every call, handing the nine arguments to the constructor
     * in the order received.
     */
    ChatBotViewModel provideLiveBankViewModel(StorageSession storage,
                                              ContentApi contentProvider,
                                              CitiMobileApi cmApi,
                                              RulesManager rules, Gson gson, IKeyValueStore store,
                                              DeepLinkParserContract parserContract,
                                              AuthService authService,
                                              SamlTokenSource _samlTokenSourceProvider) {
        return new ChatBotViewModel(storage, contentProvider, cmApi, rules, gson, store, parserContract, authService, _samlTokenSourceProvider);
    }

    /**
     * The FRAGMENT qualifier must match the name used where this factory is injected.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideLiveBankViewModelFactory(ChatBotViewModel help) {

        return new SingleInstanceViewModelFactory<>(help);
    }
}

/*
 * Builds a HelpSupportViewModel3 from six collaborators and hands it to the fragment through a
 * FRAGMENT-named ViewModelProvider.Factory. The factory method takes the finished view model, so
 * the view model is always built before its factory.
 */
package app.help.di;

import androidx.lifecycle.ViewModelProvider;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.help.HelpSupportViewModel3;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import app.network.api.CitiMobileApi;
import rules.RulesManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

import javax.inject.Named;

public class HelpGetInTouchCustomersModule {
    /**
     * Makes a fresh instance per call and passes the six arguments straight through in the order
     * received.
     */
    HelpSupportViewModel3 provideCustomersViewModel(StorageSession storage, ContentApi contentProvider, CitiMobileApi cmApi, RulesManager rules, Gson gson, IKeyValueStore store) {
        return new HelpSupportViewModel3(storage, contentProvider, cmApi, rules, gson, store);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideCustomersViewModelFactory(HelpSupportViewModel3 help) {
        return new SingleInstanceViewModelFactory<HelpSupportViewModel3>(help);
    }
}

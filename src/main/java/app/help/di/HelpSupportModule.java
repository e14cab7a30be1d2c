/*
 * Builds a HelpSupportViewModel2 from six collaborators and exposes it through a FRAGMENT-named
 * ViewModelProvider.Factory. The factory wraps the finished view model, so the view model has to
 * be built before the factory.
 */
package app.help.di;

import androidx.lifecycle.ViewModelProvider;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.help.HelpSupportViewModel2;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import app.network.api.CitiMobileApi;
import rules.RulesManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

import javax.inject.Named;

public class HelpSupportModule {

    /**
     * Returns a fresh HelpSupportViewModel2 per call, with the arguments forwarded unchanged and
     * in order.
     */
    HelpSupportViewModel2 provideSupportViewModel(StorageSession _storage,
                                                  ContentApi _contentProvider,
                                                  CitiMobileApi _apiProvider,
                                                  RulesManager _rules, Gson gson, IKeyValueStore keyValueStore) {
        return new HelpSupportViewModel2(_storage, _contentProvider, _apiProvider, _rules, gson, keyValueStore);
    }

    /**
     * The FRAGMENT qualifier has to match the name at the point where this factory is injected.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideSupportViewModelFactory(HelpSupportViewModel2 help) {
        return new SingleInstanceViewModelFactory<HelpSupportViewModel2>(help);
    }
}

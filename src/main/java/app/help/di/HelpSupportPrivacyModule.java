/*
 * Builds a HelpContentViewModel for the privacy screen from six collaborators, and wraps a view
 * model of that type in a FRAGMENT-named ViewModelProvider.Factory. The view model must exist
 * before that factory can be made.
 */
package app.help.di;

import androidx.lifecycle.ViewModelProvider;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.help.HelpContentViewModel;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import app.network.api.CitiMobileApi;
import rules.RulesManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

import javax.inject.Named;

public class HelpSupportPrivacyModule {

    /**
     * Every call constructs a separate HelpContentViewModel from the arguments, passed through in
     * order.
     */
    HelpContentViewModel providePrivacyViewModel(StorageSession _storage,
                                    ContentApi _contentProvider,
                                    CitiMobileApi _apiProvider,
                                    RulesManager _rules, Gson gson, IKeyValueStore keyValueStore) {

        return new HelpContentViewModel(_storage, _contentProvider, _apiProvider, _rules, gson, keyValueStore);
    }

    /**
     * The FRAGMENT qualifier must match the name used where the factory is requested.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory providePrivacyViewModelFactory(HelpContentViewModel help) {

        return new SingleInstanceViewModelFactory<>(help);
    }
}

/*
 * Builds a HelpQuestionsViewModel for the answer screen from six collaborators, and wraps a view
 * model of that type in a FRAGMENT-named ViewModelProvider.Factory. The factory depends on the
 * finished view model, so the view model comes first.
 */
package app.help.di;

import androidx.lifecycle.ViewModelProvider;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.help.HelpQuestionsViewModel;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import app.network.api.CitiMobileApi;
import rules.RulesManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

import javax.inject.Named;

public class HelpSupportAnswerModule {

    /**
     * Each call constructs a separate HelpQuestionsViewModel, passing the arguments through in the
     * order received.
     */
    HelpQuestionsViewModel provideAnswerViewModel(StorageSession _storage,
                                                  ContentApi _contentProvider,
                                                  CitiMobileApi _apiProvider,
                                                  RulesManager _rules, Gson gson, IKeyValueStore keyValueStore) {

        return new HelpQuestionsViewModel(_storage, _contentProvider, _apiProvider, _rules, gson, keyValueStore);
    }

    /**
     * The FRAGMENT qualifier must match the name used where the factory is requested.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideAnswerViewModelFactory(HelpQuestionsViewModel help) {

        return new SingleInstanceViewModelFactory<>(help);
    }
}

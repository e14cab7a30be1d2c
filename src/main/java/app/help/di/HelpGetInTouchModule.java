/*
 * Builds a GetInTouch210ViewModel from storage, content, API, rules, Gson and key-value store
 * collaborators. It then hands that view model to the fragment through a FRAGMENT-named factory
 * that wraps it.
 */
package app.help.di;

import androidx.lifecycle.ViewModelProvider;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.help.GetInTouch210ViewModel;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import app.network.api.CitiMobileApi;
import rules.RulesManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

import javax.inject.Named;

public class HelpGetInTouchModule {

    /**
     * Creates a new view model on each call, with the arguments passed through unchanged and in
     * the same order.
     */
    GetInTouch210ViewModel provideGetInTouchViewModel(StorageSession _storage,
                                                      ContentApi _contentProvider,
                                                      CitiMobileApi _apiProvider,
                                                      RulesManager _rules, Gson gson, IKeyValueStore keyValueStore) {
        return new GetInTouch210ViewModel(_storage, _contentProvider, _apiProvider, _rules, gson, keyValueStore);
    }

    /**
     * The FRAGMENT qualifier has to match the name used wherever this factory is injected.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideGetInTouchViewModelFactory(GetInTouch210ViewModel help) {
        return new SingleInstanceViewModelFactory<>(help);
    }
}

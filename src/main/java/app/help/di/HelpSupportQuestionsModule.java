/*
 * Builds a HelpSupportViewModel from a StorageSession and a ContentApi only, and wraps a view
 * model of that type in a FRAGMENT-named factory. The factory is created from the finished view
 * model.
 */
package app.help.di;

import androidx.lifecycle.ViewModelProvider;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.help.HelpSupportViewModel;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import javax.inject.Named;

public class HelpSupportQuestionsModule {

    /**
     * Creates a new instance per call; this module keeps no state between calls.
     */
    HelpSupportViewModel provideQuestionsViewModel(StorageSession _storage,
                                                   ContentApi _contentProvider) {

        return new HelpSupportViewModel(_storage, _contentProvider);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideQuestionsViewModelFactory(HelpSupportViewModel help) {

        return new SingleInstanceViewModelFactory<>(help);
    }
}

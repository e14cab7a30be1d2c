/*
 * Builds a HelpGroupsViewModel from just a StorageSession and a ContentApi, and wraps a view model
 * of that type in a FRAGMENT-named factory. The factory is created from the finished view model.
 */
package app.help.di;

import androidx.lifecycle.ViewModelProvider;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.help.HelpGroupsViewModel;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import javax.inject.Named;

public class HelpSupportCategoriesModule {

    /**
     * Returns a new instance per call; nothing is cached.
     */
    HelpGroupsViewModel provideCategoriesViewModel(StorageSession _storage,
                                                   ContentApi _contentProvider) {
        return new HelpGroupsViewModel(_storage, _contentProvider);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideCategoriesViewModelFactory(HelpGroupsViewModel help) {
        return new SingleInstanceViewModelFactory<>(help);
    }
}

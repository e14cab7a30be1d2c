/*
 * Supplies a CountryListViewModel built from only a StorageSession and a ContentApi, then wraps
 * that instance in a ViewModelProvider.Factory qualified as "FRAGMENT".
 */
package app.transfer.di;

import androidx.lifecycle.ViewModelProvider;

import app.payee.CountryListViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.viewmodel.ViewModelFactory;

import javax.inject.Named;

public class BankListModule {

    CountryListViewModel provideBankListViewModel(StorageSession storageSession, ContentApi contentApi) {
        return new CountryListViewModel(storageSession,contentApi);
    }

    /**
     * Takes the view model that provideBankListViewModel produces and passes it into a new
     * ViewModelFactory.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideBankListFragmentFactory(CountryListViewModel myViewModel) {
        return new ViewModelFactory<>(myViewModel);
    }
}

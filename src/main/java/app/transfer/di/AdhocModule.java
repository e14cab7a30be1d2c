/*
 * Builds a BankListViewModel from six collaborators and wraps that instance in a
 * ViewModelProvider.Factory qualified as "FRAGMENT", so the fragment side obtains the view model
 * through the factory.
 */
package app.transfer.di;

import androidx.lifecycle.ViewModelProvider;

import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;
import com.google.gson.Gson;

import app.payee.BankListViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import rules.RulesManager;
import transfer.crbadhoc.api.CrbAdhocApi;
import app.viewmodel.ViewModelFactory;

import javax.inject.Named;

public class AdhocModule {

    /**
     * The six arguments go to the BankListViewModel constructor in the same order they arrive, so
     * any reordering must be made in both places.
     */
    BankListViewModel provideAdhocViewModel(StorageSession storageSession, ContentApi contentApi, CrbAdhocApi tileRepository,
                                            RulesManager data, Gson gson, TextFieldMaskUtils maskUtils) {
        return new BankListViewModel(storageSession,contentApi,tileRepository,data,gson,maskUtils);
    }

    /**
     * The "FRAGMENT" qualifier separates this Factory from other ViewModelProvider.Factory
     * bindings of the same type.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideAdhocFragmentFactory(BankListViewModel myViewModel) {
        return new ViewModelFactory<>(myViewModel);
    }
}

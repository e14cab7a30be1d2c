/*
 * Builds an AddPayeeViewModel from five collaborators and exposes it through a
 * ViewModelProvider.Factory qualified as "FRAGMENT", so the fragment side obtains the view model
 * through that factory.
 */
package app.transfer.di;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import app.payee.AddPayeeViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import rules.RulesManager;
import transfer.crbadhoc.api.CrbAdhocApi;
import app.viewmodel.ViewModelFactory;

import javax.inject.Named;

public class SavePayeeModule {

    /**
     * Here RulesManager and Gson come before CrbAdhocApi, which matches the AddPayeeViewModel
     * constructor call below and differs from the adhoc and cross-border modules.
     */
    AddPayeeViewModel provideSavePayeeViewModel(StorageSession storageSession, ContentApi contentApi,
                                                RulesManager data, Gson gson,
                                                CrbAdhocApi tileRepository) {
        return new AddPayeeViewModel(storageSession,contentApi,data,gson,tileRepository);
    }

    /**
     * The "FRAGMENT" qualifier separates this Factory from other ViewModelProvider.Factory
     * bindings of the same type.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideSavePayeeFragmentFactory(AddPayeeViewModel myViewModel) {
        return new ViewModelFactory<>(myViewModel);
    }
}

/*
 * Provides two parallel view model bindings, CrbAdhocViewModel and CrbCountryViewModel, each built
 * from the same five collaborators, and wraps each one in its own ViewModelProvider.Factory. Both
 * factories have the same type, so the "FRAGMENT" and "FRAGMENTBOTTOMCROSS" qualifiers keep them
 * apart.
 */
package app.transfer.di;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import app.payee.CrbAdhocViewModel;
import app.transfer.crbadhoc.CrbCountryViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import rules.RulesManager;
import transfer.crbadhoc.api.CrbAdhocApi;
import app.viewmodel.ViewModelFactory;

import javax.inject.Named;

public class CrossBorderModule {

    /**
     * Arguments pass straight through in the order storageSession, contentApi, tileRepository,
     * gson, data, which matches the CrbAdhocViewModel constructor.
     */
    CrbAdhocViewModel provideCrossBorderViewModel(StorageSession storageSession, ContentApi contentApi, CrbAdhocApi tileRepository, Gson gson, RulesManager data) {
        return new CrbAdhocViewModel(storageSession,contentApi,tileRepository,gson,data);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideCrossBorderFragmentFactory(CrbAdhocViewModel myViewModel) {
        return new ViewModelFactory<>(myViewModel);
    }

    /**
     * Uses the same argument list and order as provideCrossBorderViewModel, but builds a separate
     * CrbCountryViewModel.
     */
    CrbCountryViewModel provideCrossBorderBottomViewModel(StorageSession storageSession, ContentApi contentApi, CrbAdhocApi tileRepository, Gson gson, RulesManager data) {
        return new CrbCountryViewModel(storageSession,contentApi,tileRepository,gson,data);
    }

    /**
     * Without its own qualifier, this Factory would clash with the "FRAGMENT" one above, because
     * both share the ViewModelProvider.Factory type.
     */
    @Named("FRAGMENTBOTTOMCROSS")
    ViewModelProvider.Factory provideCrossBorderBottomFragmentFactory(CrbCountryViewModel myViewModel) {
        return new ViewModelFactory<>(myViewModel);
    }
}

/*
 * Builds the enter-amount screen's view models and wraps each one in a ViewModelProvider.Factory.
 * TboaContactsViewModel backs the "FRAGMENT" factory and TboaTransferReasonViewModel backs the
 * "FRAGMENTMULTI" one. Each create method builds its view model from the same six services, and
 * the matching provide method wraps that instance.
 */
package tboa.di;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import javax.inject.Named;

import payment.tboa.api.TboaTransferApi;
import app.bridge.StorageSession;
import app.content.ContentApi;
import ixtenex.IxteNexManager;
import taldavan.TboaTransferReasonViewModel;
import rules.RulesManager;
import app.payments.tboa.TboaContactsViewModel;
import app.viewmodel.ViewModelFactory;

public class EnterAmountFragmentModule {

    /**
     * Here IxteNexManager comes before RulesManager and Gson comes last, which matches the
     * constructors called in this module. ConfirmReviewFragmentModule orders them differently, so
     * check each list against its own constructor.
     */
    TboaContactsViewModel createEnterAmountPresenter(StorageSession storageSession, ContentApi contentApi, TboaTransferApi tboaTransferApi, IxteNexManager ixteNexManager, RulesManager rulesManager, Gson jsonMapper) {
        return new TboaContactsViewModel(storageSession, contentApi, tboaTransferApi,ixteNexManager,rulesManager, jsonMapper);
    }

    /**
     * The Named qualifiers separate two bindings of the same Factory type, so the qualifier an
     * injection site requests decides which view model backs its factory.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideEnterAmountFactory(TboaContactsViewModel tboaTransferAmountViewModel) {
        return new ViewModelFactory<>(tboaTransferAmountViewModel);
    }

    TboaTransferReasonViewModel createMultiTransEnterAmountPresenter(StorageSession storageSession, ContentApi contentApi, TboaTransferApi tboaTransferApi, IxteNexManager ixteNexManager, RulesManager rulesManager, Gson jsonMapper) {
        return new TboaTransferReasonViewModel(storageSession, contentApi, tboaTransferApi,ixteNexManager,rulesManager, jsonMapper);
    }

    @Named("FRAGMENTMULTI")
    ViewModelProvider.Factory provideMultiTransEnterAmountFactory(TboaTransferReasonViewModel tboaTransferReasonViewModel) {
        return new ViewModelFactory<>(tboaTransferReasonViewModel);
    }

}

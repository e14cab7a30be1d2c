/*
 * Provides three cross-border view models and one ViewModelProvider.Factory for each, all from the
 * same seven dependencies. Each factory method takes one view model type and wraps it, and each
 * has its own qualifier, so a fragment picks its view model by the name on its injection point.
 * None of the methods is scoped, so every request builds new instances.
 */
package app.address.inject;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.transfer.crbadhoc.AdhocInternationalTransferViewModel;
import app.transfer.crbadhoc.InternationalAdhocViewModel;
import ixtenex.IxteNexManager;
import crb.viewmodel.CrbAmountViewModel;
import rules.RulesManager;
import paymentapi.TransferService;
import transfer.crbadhoc.api.CrbAdhocApi;
import app.viewmodel.ViewModelFactory;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class CRBCrossBorderModule {
    /**
     * Builds the InternationalAdhocViewModel that the "FRAGMENTCROSSENTER" factory below wraps.
     */
    @Provides
    InternationalAdhocViewModel createCrossBorderTopEnterAmountViewModel(StorageSession session , ContentApi contentApi ,
                                                                         TransferService transferService , Gson gson,
                                                                         RulesManager rulesManager, CrbAdhocApi crbAdhocApi,
                                                                         IxteNexManager ixteNexManager) {
        return new InternationalAdhocViewModel(session, contentApi, transferService, gson, rulesManager, crbAdhocApi, ixteNexManager);
    }

    /**
     * Builds the AdhocInternationalTransferViewModel that the "FRAGMENTCROSS" factory below wraps;
     * it takes the same arguments in the same order as the other two builders.
     */
    @Provides
    AdhocInternationalTransferViewModel createCrossBorderAdhocEnterAmountViewModel(StorageSession session , ContentApi contentApi ,
                                         TransferService transferService , Gson gson, RulesManager rulesManager, CrbAdhocApi crbAdhocApi,
                                         IxteNexManager ixteNexManager) {
        return new AdhocInternationalTransferViewModel(session, contentApi, transferService, gson, rulesManager, crbAdhocApi, ixteNexManager);
    }

    /**
     * Builds the CrbAmountViewModel that the plain "FRAGMENT" factory wraps.
     */
    @Provides
    CrbAmountViewModel createCrossBorderViewModel(StorageSession session , ContentApi contentApi ,
                                                                  TransferService transferService , Gson gson,
                                                                  RulesManager rulesManager, CrbAdhocApi crbAdhocApi,
                                                                  IxteNexManager ixteNexManager) {
        return new CrbAmountViewModel(session, contentApi, transferService, gson, rulesManager, crbAdhocApi, ixteNexManager);
    }

    /**
     * "FRAGMENT" is the same qualifier the other screen modules use for their factories, so Dagger
     * would report a duplicate binding if one of them were installed in the same component as this
     * module.
     */
    @Provides
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideViewModelFactory(CrbAmountViewModel viewModel) {
        return new ViewModelFactory<CrbAmountViewModel>(viewModel);
    }

    /**
     * The qualifier decides which view model a fragment receives, so changing this string also
     * means changing the name at the matching injection point.
     */
    @Provides
    @Named("FRAGMENTCROSSENTER")
    ViewModelProvider.Factory provideTopEnterAmountViewModelFactory(InternationalAdhocViewModel viewModel) {
        return new ViewModelFactory<InternationalAdhocViewModel>(viewModel);
    }

    /**
     * Distinct from "FRAGMENTCROSSENTER", so both factories can live in one component.
     */
    @Provides
    @Named("FRAGMENTCROSS")
    ViewModelProvider.Factory provideAdhocEnterAmountViewModelFactory(AdhocInternationalTransferViewModel viewModel) {
        return new ViewModelFactory<AdhocInternationalTransferViewModel>(viewModel);
    }
}

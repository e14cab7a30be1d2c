/*
 * Static helper that builds the InternationalAdhocViewModel by calling
 * CRBCrossBorderModule.createCrossBorderTopEnterAmountViewModel with its seven dependencies in
 * that method's order.
 */
package app.address.inject;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import app.transfer.crbadhoc.InternationalAdhocViewModel;
import ixtenex.IxteNexManager;
import rules.RulesManager;
import kdkj.strings.StringIndexer;
import paymentapi.TransferService;
import transfer.crbadhoc.api.CrbAdhocApi;

import com.google.gson.Gson;

public final class CRBCrossBorderTopEnterAmountViewModelProvider implements Factory<InternationalAdhocViewModel> {
    public static InternationalAdhocViewModel provideTopEnterAmountViewModel(CRBCrossBorderModule instance, StorageSession storageSession,
                                                                             ContentApi contentApi, TransferService transferService, Gson gson, RulesManager rulesManager,
                                                                             CrbAdhocApi crbAdhocApi, IxteNexManager ixteNexManager) {
        // The module's result and a message looked up from StringIndexer by key go to
        // Preconditions.checkNotNull, and that call's return value is handed back.
        return Preconditions.checkNotNull(
                instance.createCrossBorderTopEnterAmountViewModel(storageSession, contentApi, transferService, gson, rulesManager, crbAdhocApi, ixteNexManager), StringIndexer._getString("940"));
    }
}

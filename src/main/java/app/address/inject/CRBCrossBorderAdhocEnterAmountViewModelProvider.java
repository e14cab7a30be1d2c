/*
 * Static helper that builds the AdhocInternationalTransferViewModel by calling
 * CRBCrossBorderModule.createCrossBorderAdhocEnterAmountViewModel with seven dependencies, and
 * returns what Preconditions.checkNotNull gives back.
 */
package app.address.inject;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import app.transfer.crbadhoc.AdhocInternationalTransferViewModel;
import ixtenex.IxteNexManager;
import rules.RulesManager;
import kdkj.strings.StringIndexer;
import paymentapi.TransferService;
import transfer.crbadhoc.api.CrbAdhocApi;

import com.google.gson.Gson;

public final class CRBCrossBorderAdhocEnterAmountViewModelProvider implements Factory<AdhocInternationalTransferViewModel> {
    /**
     * The module type is CRBCrossBorderModule, which also builds two other cross-border view
     * models, so this helper must call the adhoc-enter-amount method specifically and pass its
     * dependencies in that method's order.
     */
    public static AdhocInternationalTransferViewModel provideAdhocEnterAmountViewModel(CRBCrossBorderModule instance, StorageSession storageSession,
                                                                                       ContentApi contentApi, TransferService transferService, Gson gson,
                                                                                       RulesManager rulesManager, CrbAdhocApi crbAdhocApi, IxteNexManager ixteNexManager) {
        // The message for the check is looked up from StringIndexer by key rather than written
        // inline.
        return Preconditions.checkNotNull(
                instance.createCrossBorderAdhocEnterAmountViewModel(storageSession, contentApi, transferService, gson, rulesManager, crbAdhocApi, ixteNexManager), StringIndexer._getString("941"));
    }
}

/*
 * Static helper that builds the CrbAmountViewModel by calling
 * CRBCrossBorderModule.createCrossBorderViewModel with seven dependencies in that method's order.
 */
package app.address.inject;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import ixtenex.IxteNexManager;
import crb.viewmodel.CrbAmountViewModel;
import rules.RulesManager;
import kdkj.strings.StringIndexer;
import paymentapi.TransferService;
import transfer.crbadhoc.api.CrbAdhocApi;

import com.google.gson.Gson;

public final class CRBCrossBorderViewModelProvider implements Factory<CrbAmountViewModel> {
    public static CrbAmountViewModel provideCrossBorderViewModel(CRBCrossBorderModule instance, StorageSession storageSession,
                                                                 ContentApi contentApi, TransferService transferService, Gson gson, RulesManager rulesManager,
                                                                 CrbAdhocApi crbAdhocApi, IxteNexManager ixteNexManager) {
        // The module's result and a StringIndexer message go to Preconditions.checkNotNull, and
        // whatever that call returns is the helper's result.
        return Preconditions.checkNotNull(
                instance.createCrossBorderViewModel(storageSession, contentApi, transferService, gson, rulesManager, crbAdhocApi, ixteNexManager), StringIndexer._getString("942"));
    }
}

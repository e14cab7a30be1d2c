/*
 * Static helper that builds the P2pRulesViewModel by calling
 * CRBWorldLinkInfoModule.createWorldLinkInfoViewModel and returns what Preconditions.checkNotNull
 * gives back.
 */
package app.address.inject;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import crb.viewmodel.P2pRulesViewModel;
import rules.RulesManager;
import kdkj.strings.StringIndexer;
import paymentapi.TransferService;

import com.google.gson.Gson;

public final class CRBWorldLinkInfoViewModelProvider implements Factory<P2pRulesViewModel> {
    public static P2pRulesViewModel provideViewModel(CRBWorldLinkInfoModule instance, StorageSession storageSession, ContentApi contentApi, TransferService transferService, Gson gson, RulesManager rulesManager) {
        return Preconditions.checkNotNull(
                instance.createWorldLinkInfoViewModel(storageSession,contentApi,transferService,gson, rulesManager), StringIndexer._getString("706"));
    }
}

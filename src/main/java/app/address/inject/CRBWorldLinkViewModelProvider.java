package app.address.inject;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import app.payee.CrbAdhocViewModel;
import rules.RulesManager;
import kdkj.strings.StringIndexer;
import transfer.crbadhoc.api.CrbAdhocApi;

import com.google.gson.Gson;

/**
 * Builds the app.payee CrbAdhocViewModel by calling
 * CRBWorldLinkInfoModule.createWorldLinkViewModel and passes it through Preconditions.checkNotNull
 * with a StringIndexer message.
 */
public final class CRBWorldLinkViewModelProvider implements Factory<CrbAdhocViewModel> {
    /**
     * transferService here is a CrbAdhocApi, as in the module method.
     */
    public static CrbAdhocViewModel provideViewModel(CRBWorldLinkInfoModule instance, StorageSession storageSession,
                                                     ContentApi contentApi, CrbAdhocApi transferService, Gson gson, RulesManager rulesManager) {
        return Preconditions.checkNotNull(
                instance.createWorldLinkViewModel(storageSession,contentApi,transferService,gson, rulesManager), StringIndexer._getString("1067"));
    }
}

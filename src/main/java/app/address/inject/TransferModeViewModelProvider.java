/*
 * Static helper that builds the CrbTransferModeViewModel by calling
 * TransferModeModule.createTransferModeViewModel and returns what Preconditions.checkNotNull gives
 * back.
 */
package app.address.inject;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import crb.viewmodel.CrbTransferModeViewModel;
import rules.RulesManager;
import kdkj.strings.StringIndexer;

import com.google.gson.Gson;

public final class TransferModeViewModelProvider implements Factory<CrbTransferModeViewModel> {
    public static CrbTransferModeViewModel provideViewModel(TransferModeModule instance, StorageSession storageSession,
                                                            ContentApi contentApi, RulesManager rulesManager, Gson gson) {
        return Preconditions.checkNotNull(
                instance.createTransferModeViewModel(storageSession,contentApi,rulesManager,gson), StringIndexer._getString("1074"));
    }
}

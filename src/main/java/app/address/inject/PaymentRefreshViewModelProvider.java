/*
 * Static helper that builds the CrbAdhocViewModel by calling
 * PaymentRefreshModule.createRefreshViewModel and returns what Preconditions.checkNotNull gives
 * back.
 */
package app.address.inject;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import crb.viewmodel.CrbAdhocViewModel;
import rules.RulesManager;
import kdkj.strings.StringIndexer;
import paymentapi.TransferService;

import com.google.gson.Gson;

public final class PaymentRefreshViewModelProvider implements Factory<CrbAdhocViewModel> {
    public static CrbAdhocViewModel provideViewModel(PaymentRefreshModule instance, StorageSession storageSession,
                                                     ContentApi contentApi, TransferService transferService, Gson gson, RulesManager rulesManager) {
        // The check's message is looked up from StringIndexer by key.
        return Preconditions.checkNotNull(
                instance.createRefreshViewModel(storageSession,contentApi,transferService,gson, rulesManager), StringIndexer._getString("707"));
    }
}

/*
 * Static provider that asks RepositoryModule to build a CrbTransferViewModel from seven services,
 * including the transfer service and CrbAdhocApi, and checks the result with checkNotNull.
 */
package scanpay.di;

import app.bridge.StorageSession;
import app.content.ContentApi;
import core.ApiConfig;
import app.di8.Factory;
import app.di8.Preconditions;
import rules.RulesManager;
import paymentapi.TransferService;
import com.google.gson.Gson;
import crb.viewmodel.CrbTransferViewModel;
import transfer.crbadhoc.api.CrbAdhocApi;

public final class RepositoryFactory implements Factory<CrbTransferViewModel> {
    /**
     * The short parameter names, such as storage, rules, content and config, map in order onto
     * createRepository's storageSession, rulesManager, contentApi and apiConfig.
     */
    public static CrbTransferViewModel provideRepository(RepositoryModule module, StorageSession storage, Gson gson, RulesManager rules, ContentApi content, ApiConfig config, TransferService transferService, CrbAdhocApi adhocApi) {
        return Preconditions.checkNotNull(module.createRepository(storage, gson, rules, content, config, transferService, adhocApi), "Cannot return null from a non-@Nullable @Provides method");
    }
}

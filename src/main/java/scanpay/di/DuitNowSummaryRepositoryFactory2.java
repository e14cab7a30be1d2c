/*
 * Static provider that asks DuitNowSummaryModule2 for a ScanQrLabelsViewModel and checks the
 * module's result with checkNotNull.
 */
package scanpay.di;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import app.payment.scan.ScanQrLabelsViewModel;
import rules.RulesManager;
import com.google.gson.Gson;

public final class DuitNowSummaryRepositoryFactory2 implements Factory<ScanQrLabelsViewModel> {
    /**
     * Here the storage session comes first and Gson last, the reverse of
     * DuitNowSummaryRepositoryFactory, because this follows the DuitNowSummaryModule2 signature.
     */
    public static ScanQrLabelsViewModel provideDuitNowSummaryRepository(DuitNowSummaryModule2 module, StorageSession storageSession, ContentApi contentApi, RulesManager rulesManager, Gson gson) {
        return Preconditions.checkNotNull(module.createDuitNowSummaryRepository(storageSession, contentApi, rulesManager, gson), "Cannot return null from a non-@Nullable @Provides method");
    }
}

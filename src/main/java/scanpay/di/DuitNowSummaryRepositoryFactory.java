/*
 * Static provider that asks DuitNowSummaryModule for a ScanPayCategoryViewModel and checks the
 * result with checkNotNull before returning it.
 */
package scanpay.di;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import app.payment.scan.ScanPayCategoryViewModel;
import rules.RulesManager;
import com.google.gson.Gson;

public final class DuitNowSummaryRepositoryFactory implements Factory<ScanPayCategoryViewModel> {
    /**
     * Gson is the first service passed, matching createSummaryRepository; the other three follow
     * in the order that method declares.
     */
    public static ScanPayCategoryViewModel provideSummaryRepository(DuitNowSummaryModule module, Gson gson, StorageSession storageSession, ContentApi contentApi, RulesManager rulesManager) {
        return Preconditions.checkNotNull(module.createSummaryRepository(gson, storageSession, contentApi, rulesManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}

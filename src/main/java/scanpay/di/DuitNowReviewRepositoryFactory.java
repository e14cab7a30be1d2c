/*
 * Static provider that asks DuitNowReviewModule for a PreLoginScanPayViewModel and checks the
 * module's result with checkNotNull before returning it.
 */
package scanpay.di;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import app.payment.scan.PreLoginScanPayViewModel;
import rules.RulesManager;
import com.google.gson.Gson;

public final class DuitNowReviewRepositoryFactory implements Factory<PreLoginScanPayViewModel> {
    /**
     * The parameters go to createDuitNowReviewRepository in their declared order: storage session,
     * content API, rules manager, then Gson.
     */
    public static PreLoginScanPayViewModel provideReviewRepository(
        DuitNowReviewModule module,
        StorageSession storageSession,
        ContentApi contentApi,
        RulesManager rulesManager,
        Gson gson) {
        return Preconditions.checkNotNull(
            module.createDuitNowReviewRepository(storageSession, contentApi, rulesManager, gson), "Cannot return null from a non-@Nullable @Provides method");
    }
}

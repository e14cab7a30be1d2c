/*
 * Static provider that asks RefreshModule for a ScanPayFeatureViewModel and checks the module's
 * result with checkNotNull before returning it.
 */
package scanpay.di;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payment.scan.ScanPayFeatureViewModel;
import app.di8.Factory;
import app.di8.Preconditions;
import rules.RulesManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

public final class RefreshStoreFactory implements Factory<ScanPayFeatureViewModel> {
    /**
     * The parameters are forwarded in createRefreshStore's order, ending with the key-value store.
     */
    public static ScanPayFeatureViewModel provideRefreshStore(RefreshModule module, StorageSession session, ContentApi contentApi, RulesManager rulesManager, Gson gson, IKeyValueStore keyValueStore) {
        return Preconditions.checkNotNull(module.createRefreshStore(session, contentApi, rulesManager, gson, keyValueStore), "Cannot return null from a non-@Nullable @Provides method");
    }
}

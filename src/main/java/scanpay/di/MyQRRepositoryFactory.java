/*
 * Static provider that asks MyQRModule to build a ScanPayViewModel from eight services and checks
 * the result with checkNotNull.
 */
package scanpay.di;

import app.analytics2.AnalyticsTracker;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import events.EventBus;
import app.payment.api3.PaymentApi;
import app.payment.scan.ScanPayViewModel;
import rules.RulesManager;
import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.google.gson.Gson;

public final class MyQRRepositoryFactory implements Factory<ScanPayViewModel> {
    /**
     * The shorter parameter names here, such as storage, content, secManager and rules, map one to
     * one onto createMyQRRepository's parameters, in the same order.
     */
    public static ScanPayViewModel provideMyQRRepository(MyQRModule module,
        StorageSession storage, ContentApi content, PaymentApi paymentApi,
        SecurityManager secManager, EventBus eventBus, AnalyticsTracker analytics2Tracker, RulesManager rules, Gson gson) {
        // The arguments go to the module in its declared order, and the non-null check applies to
        // the returned view model.
        return Preconditions.checkNotNull(
                module.createMyQRRepository(storage, content,
                        paymentApi, secManager, eventBus, analytics2Tracker, rules, gson),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

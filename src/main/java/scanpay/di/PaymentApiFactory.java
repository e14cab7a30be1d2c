/*
 * Static provider that asks a FieldElementHolder to build an app.qrpayment.QrPaymentViewModel from
 * eight services, then checks the result with checkNotNull.
 */
package scanpay.di;

import app.analytics2.AnalyticsTracker;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import events.EventBus;
import app.payment.api3.PaymentApi;
import app.qrpayment.QrPaymentViewModel;
import rules.RulesManager;
import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.google.gson.Gson;

/**
 * It produces a QrPaymentViewModel from the app.qrpayment package, not the app.payment.scan type
 * used by the DuitNow enter-amount provider, and not a PaymentApi.
 */
public final class PaymentApiFactory implements Factory<QrPaymentViewModel> {
    /**
     * Its arguments match MyQRModule.createMyQRRepository's in order, and they go to
     * FieldElementHolder.create in this same order.
     */
    public static QrPaymentViewModel providePaymentApi(FieldElementHolder module, StorageSession storage, ContentApi content, PaymentApi payment, SecurityManager security, EventBus eventBus, AnalyticsTracker analytics, RulesManager rules, Gson gson) {
        return Preconditions.checkNotNull(module.create(storage, content, payment, security, eventBus, analytics, rules, gson), "Cannot return null from a non-@Nullable @Provides method");
    }
}

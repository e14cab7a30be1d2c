/*
 * Static provider for the QrPaymentViewModel: it hands the seven services to
 * DuitNowEnterAmountModule.createEnterAmountRepository and passes the result through checkNotNull
 * before returning it.
 */
package scanpay.di;

import app.bridge.StorageSession;
import app.content.ContentApi;
import core.ApiConfig;
import app.di8.Factory;
import app.di8.Preconditions;
import app.payment.api2.PayNowApi;
import app.payment.api3.PaymentApi;
import app.payment.scan.QrPaymentViewModel;
import rules.RulesManager;
import com.google.gson.Gson;

public final class DuitNowEnterAmountRepositoryFactory implements Factory<QrPaymentViewModel> {
    /**
     * The module instance comes first and is the object that builds the view model. The remaining
     * parameters are passed on in the order the module method declares them, so adding a
     * dependency means changing both signatures together.
     */
    public static QrPaymentViewModel provideEnterAmountRepository(
        DuitNowEnterAmountModule module,
        StorageSession storageSession,
        Gson gson,
        RulesManager rulesManager,
        ContentApi contentApi,
        ApiConfig apiConfig,
        PaymentApi paymentApi,
        PayNowApi payNowApi) {
        // The message states the rule being checked: a provider not marked @Nullable may not yield
        // null.
        return Preconditions.checkNotNull(
            module.createEnterAmountRepository(storageSession, gson, rulesManager, contentApi, apiConfig, paymentApi, payNowApi), "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Static provider that asks UenModule for a PayNowEnterAmountViewModel2 and checks the module's
 * result with checkNotNull before returning it.
 */
package scanpay.di;

import app.bridge.StorageSession;
import app.content.ContentApi;
import ixtenex.IxteNexManager;
import app.di8.Factory;
import app.di8.Preconditions;
import app.payment.api3.PaymentApi;
import app.payment.scan.PayNowEnterAmountViewModel2;
import rules.RulesManager;
import com.google.gson.Gson;

public final class UenRepositoryFactory implements Factory<PayNowEnterAmountViewModel2> {
    /**
     * The six services are forwarded in createUenRepository's order, so changing the module
     * signature means changing this one too.
     */
    public static PayNowEnterAmountViewModel2 provideUenRepository(UenModule module, StorageSession storageSession, ContentApi contentApi, PaymentApi paymentApi, Gson gson, RulesManager rulesManager, IxteNexManager ixteNexManager) {
        return Preconditions.checkNotNull(module.createUenRepository(storageSession, contentApi, paymentApi, gson, rulesManager, ixteNexManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Builds a PayNowEnterAmountViewModel2 from six services, including PaymentApi and the
 * IxteNexManager, and wraps it in a ViewModelFactory under the FRAGMENT name. The view model is
 * created first and then given to the factory method.
 */
package scanpay.di;

import androidx.lifecycle.ViewModelProvider;
import app.bridge.StorageSession;
import app.content.ContentApi;
import ixtenex.IxteNexManager;
import app.payment.api3.PaymentApi;
import app.payment.scan.PayNowEnterAmountViewModel2;
import rules.RulesManager;
import app.viewmodel.ViewModelFactory;
import com.google.gson.Gson;

import javax.inject.Named;

public class UenModule {
    /**
     * Unlike ScanQRModule's view models, this one takes PaymentApi third and no ApiConfig; the
     * arguments reach the constructor in declared order.
     */
    PayNowEnterAmountViewModel2 createUenRepository(StorageSession storageSession, ContentApi contentApi, PaymentApi paymentApi, Gson gson, RulesManager rulesManager, IxteNexManager ixteNexManager) {
        return new PayNowEnterAmountViewModel2(storageSession, contentApi, paymentApi, gson, rulesManager, ixteNexManager);
    }

    /**
     * The FRAGMENT qualifier separates this factory from other ViewModelProvider.Factory bindings.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory createUenViewModelFactory(PayNowEnterAmountViewModel2 payNowEnterAmountViewModel2) {
        return new ViewModelFactory<>(payNowEnterAmountViewModel2);
    }
}

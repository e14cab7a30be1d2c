/*
 * Builds one QrPaymentViewModel from seven shared services and wraps it in a ViewModelFactory
 * offered under the FRAGMENT name. The first method takes the finished view model as input, so the
 * view model has to exist before its factory can be made.
 */
package scanpay.di;

import androidx.lifecycle.ViewModelProvider;
import app.bridge.StorageSession;
import app.content.ContentApi;
import core.ApiConfig;
import app.payment.api2.PayNowApi;
import app.payment.api3.PaymentApi;
import app.payment.scan.QrPaymentViewModel;
import rules.RulesManager;
import app.viewmodel.ViewModelFactory;
import com.google.gson.Gson;

import javax.inject.Named;

public class DuitNowEnterAmountModule {
    /**
     * The FRAGMENT qualifier keeps this ViewModelProvider.Factory apart from other bindings of the
     * same type, so a fragment asks for it by that name.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory createEnterAmountViewModelFactory(QrPaymentViewModel qrPaymentViewModel) {
        return new ViewModelFactory<>(qrPaymentViewModel);
    }

    /**
     * The arguments reach the QrPaymentViewModel constructor in the same order as they are
     * declared here.
     */
    QrPaymentViewModel createEnterAmountRepository(StorageSession storageSession, Gson gson, RulesManager rulesManager, ContentApi contentApi, ApiConfig apiConfig, PaymentApi paymentApi, PayNowApi payNowApi) {
        return new QrPaymentViewModel(storageSession, gson, rulesManager, contentApi, apiConfig, paymentApi, payNowApi);
    }

}

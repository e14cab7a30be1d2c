/*
 * Builds the scan-and-pay view model from eight services and wraps it in a factory that a fragment
 * asks for by the FRAGMENT name; createFactory takes the view model that create builds as its
 * input.
 */
package scanpay.di;

import androidx.lifecycle.ViewModelProvider;
import app.analytics2.AnalyticsTracker;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payment.api3.PaymentApi;
import app.qrpayment.QrPaymentViewModel;
import app.viewmodel.ViewModelFactory;
import com.google.gson.Gson;
import com.renvetro.mobile.framework.security.base.SecurityManager;
import events.EventBus;
import rules.RulesManager;

import javax.inject.Named;

/**
 * The scan-and-pay module: builds the QrPaymentViewModel (PaymentApiFactory) and its factory
 * (ScanPayViewModelFactory).
 */
public class FieldElementHolder {
    QrPaymentViewModel create(StorageSession storage, ContentApi content, PaymentApi payment, SecurityManager security, EventBus eventBus, AnalyticsTracker analytics, RulesManager rules, Gson gson) {
        // Arguments pass through unchanged and in order, and nothing here checks them for null.
        return new QrPaymentViewModel(storage, content, payment, security, eventBus, analytics, rules, gson);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory createFactory(QrPaymentViewModel viewModel) {
        // The factory receives one already built view model, not the services needed to build one.
        return new ViewModelFactory<>(viewModel);
    }
}

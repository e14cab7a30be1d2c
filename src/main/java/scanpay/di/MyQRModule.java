/*
 * Builds a ScanPayViewModel from eight services, including the security manager, event bus and
 * analytics tracker, and wraps that instance in a ViewModelFactory under the FRAGMENT name. The
 * view model is created first and then passed to the factory method.
 */
package scanpay.di;

import androidx.lifecycle.ViewModelProvider;
import app.analytics2.AnalyticsTracker;
import app.bridge.StorageSession;
import app.content.ContentApi;
import events.EventBus;
import app.payment.api3.PaymentApi;
import app.payment.scan.ScanPayViewModel;
import rules.RulesManager;
import app.viewmodel.ViewModelFactory;
import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.google.gson.Gson;

import javax.inject.Named;

public class MyQRModule {
    /**
     * The eight parameters reach the ScanPayViewModel constructor in the order declared here, so a
     * signature change has to be made in both places.
     */
    ScanPayViewModel createMyQRRepository(StorageSession storageSession, ContentApi contentApi,
        PaymentApi paymentApi, SecurityManager securityManager, EventBus eventBus,
        AnalyticsTracker analytics2Tracker, RulesManager rulesManager, Gson gson) {
        return new ScanPayViewModel(
                storageSession, contentApi, paymentApi, securityManager,
                eventBus, analytics2Tracker, rulesManager, gson);
    }

    /**
     * The FRAGMENT qualifier separates this factory from any other ViewModelProvider.Factory
     * binding.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory createMyQRViewModelFactory(ScanPayViewModel scanPayViewModel) {
        return new ViewModelFactory<>(scanPayViewModel);
    }

}

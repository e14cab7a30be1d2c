/*
 * Builds a PreLoginScanPayViewModel from four shared services and wraps it in a ViewModelFactory
 * under the FRAGMENT name. The view model must exist first, because the factory method takes it as
 * its input.
 */
package scanpay.di;

import androidx.lifecycle.ViewModelProvider;
import app.bridge.StorageSession;
import app.content.ContentApi;
import rules.RulesManager;
import app.viewmodel.ViewModelFactory;
import com.google.gson.Gson;
import app.payment.scan.PreLoginScanPayViewModel;

import javax.inject.Named;

public class DuitNowReviewModule {
    /**
     * Storage session, content API, rules manager and Gson reach the constructor in exactly this
     * order.
     */
    PreLoginScanPayViewModel createDuitNowReviewRepository(StorageSession storageSession, ContentApi contentApi, RulesManager rulesManager, Gson gson) {
        return new PreLoginScanPayViewModel(storageSession, contentApi, rulesManager, gson);
    }

    /**
     * The FRAGMENT qualifier separates this factory from other ViewModelProvider.Factory bindings;
     * the parameter name differs from its type, and it is the PreLoginScanPayViewModel that gets
     * wrapped.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory createDuitNowReviewViewModelFactory(PreLoginScanPayViewModel scanQrLabelsViewModel) {
        return new ViewModelFactory<>(scanQrLabelsViewModel);
    }
}

/*
 * Builds a ScanPayCategoryViewModel from four shared services and wraps it in a ViewModelFactory
 * under the FRAGMENT name. The view model is built first and then handed to the factory method.
 */
package scanpay.di;

import androidx.lifecycle.ViewModelProvider;
import app.bridge.StorageSession;
import app.content.ContentApi;
import rules.RulesManager;
import app.payment.scan.ScanPayCategoryViewModel;
import app.viewmodel.ViewModelFactory;
import com.google.gson.Gson;

import javax.inject.Named;

public class DuitNowSummaryModule {
    /**
     * Unlike the review module, Gson comes first here, followed by storage session, content API
     * and rules manager, which is the order the ScanPayCategoryViewModel constructor takes them.
     */
    ScanPayCategoryViewModel createSummaryRepository(Gson gson, StorageSession storageSession, ContentApi contentApi, RulesManager rulesManager) {
        return new ScanPayCategoryViewModel(gson, storageSession, contentApi, rulesManager);
    }

    /**
     * The FRAGMENT qualifier marks this as the factory that a fragment requests by that name.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory createSummaryViewModelFactory(ScanPayCategoryViewModel scanPayCategoryViewModel) {
        return new ViewModelFactory<>(scanPayCategoryViewModel);
    }
}

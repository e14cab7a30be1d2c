package scanpay.di;

import androidx.lifecycle.ViewModelProvider;
import app.bridge.StorageSession;
import app.content.ContentApi;
import rules.RulesManager;
import scan.DuitNowSummaryViewModel;
import app.viewmodel.ViewModelFactory;
import com.google.gson.Gson;

import javax.inject.Named;

public class DuitNowSummaryModule2 {
    /**
     * Same four dependency types as DuitNowReviewModule, but they build
     * scan.DuitNowSummaryViewModel, with StorageSession first.
     */
    DuitNowSummaryViewModel createDuitNowSummaryRepository(StorageSession storageSession, ContentApi contentApi, RulesManager rulesManager, Gson gson) {
        return new DuitNowSummaryViewModel(storageSession, contentApi, rulesManager, gson);
    }

    /**
     * Wraps the DuitNowSummaryViewModel under the FRAGMENT name.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory createDuitNowSummaryViewModelFactory(DuitNowSummaryViewModel duitNowSummaryViewModel) {
        return new ViewModelFactory<>(duitNowSummaryViewModel);
    }

}

package scanpay.di;

import androidx.lifecycle.ViewModelProvider;
import app.bridge.StorageSession;
import app.content.ContentApi;
import rules.RulesManager;
import app.payment.scan.ScanQrLabelsViewModel;
import app.viewmodel.ViewModelFactory;
import com.google.gson.Gson;

import javax.inject.Named;

public class DuitNowSummaryModule2 {
    /**
     * Same four dependency types as DuitNowReviewModule, but they build
     * scan.ScanQrLabelsViewModel, with StorageSession first.
     */
    ScanQrLabelsViewModel createDuitNowSummaryRepository(StorageSession storageSession, ContentApi contentApi, RulesManager rulesManager, Gson gson) {
        return new ScanQrLabelsViewModel(storageSession, contentApi, rulesManager, gson);
    }

    /**
     * Wraps the ScanQrLabelsViewModel under the FRAGMENT name.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory createDuitNowSummaryViewModelFactory(ScanQrLabelsViewModel duitNowSummaryViewModel) {
        return new ViewModelFactory<>(duitNowSummaryViewModel);
    }

}

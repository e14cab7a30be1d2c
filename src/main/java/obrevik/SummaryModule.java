/*
 * Dagger module for the P2P summary fragment. It builds a P2pConfirmationViewModel from the same
 * five dependencies that SavePayeeSummaryModule uses, and exposes it through a ViewModelFactory
 * bound under the name "FRAGMENT".
 */
package obrevik;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payment.api2.PdfDownloadApi;
import app.payment.p2p.P2pConfirmationViewModel;
import app.viewmodel.ViewModelFactory;
import rules.RulesManager;

import com.google.gson.Gson;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

@Module
public class SummaryModule {

    @Provides
     P2pConfirmationViewModel provideSummaryViewModel(StorageSession storageSession,
                                                      ContentApi contentManager,
                                                      RulesManager overrideManager,
                                                      Gson gson,
                                                      PdfDownloadApi pdfDownloadApi){
        return new P2pConfirmationViewModel(storageSession, contentManager, overrideManager, gson, pdfDownloadApi);
    }

    @Provides
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideSummaryFactory(P2pConfirmationViewModel viewModel) {
        return new ViewModelFactory<>(viewModel);
    }
}

/*
 * Dagger module for the save-payee summary fragment. It builds an AddPayeeConfirmationViewModel
 * from the storage session, content API, rules manager, Gson and PdfDownloadApi, then exposes it
 * through a ViewModelFactory bound under the name "FRAGMENT".
 */
package obrevik;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payment.api2.PdfDownloadApi;
import app.payment.p2p.AddPayeeConfirmationViewModel;
import app.viewmodel.ViewModelFactory;
import rules.RulesManager;

import com.google.gson.Gson;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

@Module
public class SavePayeeSummaryModule {

    @Provides
    AddPayeeConfirmationViewModel provideSavePayeeSummaryViewModel(StorageSession storageSession,
                                                      ContentApi contentManager,
                                                      RulesManager overrideManager,
                                                      Gson gson,
                                                      PdfDownloadApi pdfDownloadApi){
        return new AddPayeeConfirmationViewModel(storageSession, contentManager, overrideManager, gson, pdfDownloadApi);
    }

    @Provides
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideSavePayeeSummaryFactory(AddPayeeConfirmationViewModel viewModel) {
        return new ViewModelFactory<>(viewModel);
    }
}

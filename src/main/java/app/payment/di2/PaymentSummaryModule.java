/*
 * Builds a CrbTransferViewModel from seven dependencies, and wraps a given CrbTransferViewModel in
 * a ViewModelFactory for fragments.
 */
package app.payment.di2;

import app.viewmodel.ViewModelFactory;

import rules.RulesManager;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import crb.viewmodel.CrbTransferViewModel;
import transfer.crbadhoc.api.CrbAdhocApi;
import core.ApiConfig;
import paymentapi.TransferService;

import com.google.gson.Gson;

import javax.inject.Named;

public class PaymentSummaryModule {

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(CrbTransferViewModel viewModel) {
        return new ViewModelFactory<>(viewModel);
    }

    /**
     * The parameter order here differs from the other payment modules: Gson comes second and
     * ContentApi fourth. The constructor call keeps this exact order, so both must change
     * together.
     */
    CrbTransferViewModel provideSummary(StorageSession storageSession, Gson gson, RulesManager rulesManager, ContentApi contentApi, ApiConfig apiConfig, TransferService transferService, CrbAdhocApi crbAdhocApi) {
        return new CrbTransferViewModel(storageSession, gson, rulesManager, contentApi, apiConfig, transferService, crbAdhocApi);
    }
}

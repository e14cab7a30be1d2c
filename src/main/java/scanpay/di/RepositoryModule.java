/*
 * Builds a CrbTransferViewModel from seven services and wraps it in a ViewModelFactory under the
 * FRAGMENT name. The view model must exist first, because the factory method takes it as its
 * input.
 */
package scanpay.di;

import androidx.lifecycle.ViewModelProvider;
import app.bridge.StorageSession;
import app.content.ContentApi;
import core.ApiConfig;
import rules.RulesManager;
import paymentapi.TransferService;
import app.viewmodel.ViewModelFactory;
import com.google.gson.Gson;
import crb.viewmodel.CrbTransferViewModel;
import transfer.crbadhoc.api.CrbAdhocApi;

import javax.inject.Named;

public class RepositoryModule {

  /**
   * Gson comes second and the transfer service and CrbAdhocApi come last, the same order the
   * CrbTransferViewModel constructor takes them.
   */
  CrbTransferViewModel createRepository(
      StorageSession storageSession,
      Gson gson,
      RulesManager rulesManager,
      ContentApi contentApi,
      ApiConfig apiConfig,
      TransferService transferService,
      CrbAdhocApi crbAdhocApi) {
    return new CrbTransferViewModel(
        storageSession, gson, rulesManager, contentApi, apiConfig, transferService, crbAdhocApi);
  }

  /**
   * The FRAGMENT qualifier separates this factory from other ViewModelProvider.Factory bindings.
   */
  @Named("FRAGMENT")
  ViewModelProvider.Factory createFragmentViewModelFactory(
      CrbTransferViewModel viewModel) {
    return new ViewModelFactory<>(viewModel);
  }
}

/*
 * Supplies the new-payee LorviLinNewPayeeViewModel and its @Named("FRAGMENT")
 * ViewModelProvider.Factory. AdhocViewModelFactory calls provideViewModel and AdhocProviderFactory
 * calls provideViewModelFactory, and each method builds a new object on every call.
 */
package lorvilin.di;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.lorvilin.payee.LorviLinNewPayeeViewModel;
import com.renvetro.mobile.payment.lorvilin.data.manager.ILorviLinRepository;
import com.google.gson.Gson;

import javax.inject.Named;

import app.viewmodel.ViewModelFactory;
import paynow.ContactRepository;
import rules.RulesManager;

public class LorviLinAdhocModule {

  /**
   * Takes rulesManager first but passes gson first to the LorviLinNewPayeeViewModel constructor.
   * The other four arguments keep their relative order.
   */
  LorviLinNewPayeeViewModel provideViewModel(RulesManager rulesManager, Gson gson, StorageSession storageSessionI,
                               ContentApi contentApi, ContactRepository contactRepositoryI,
                               ILorviLinRepository iLorviLinRepository) {
    return new LorviLinNewPayeeViewModel(gson, rulesManager, storageSessionI, contentApi, contactRepositoryI, iLorviLinRepository);
  }

  @Named("FRAGMENT")
  ViewModelProvider.Factory provideViewModelFactory(LorviLinNewPayeeViewModel viewModel) {
    return new ViewModelFactory<LorviLinNewPayeeViewModel>(viewModel);
  }

}

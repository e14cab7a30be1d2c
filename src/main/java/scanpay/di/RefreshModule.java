/*
 * Builds a ScanPayFeatureViewModel from five services, including a key-value store, and wraps it
 * in a ViewModelFactory under the FRAGMENT name. The factory method takes the finished view model
 * as its input.
 */
package scanpay.di;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payment.scan.ScanPayFeatureViewModel;
import rules.RulesManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

import javax.inject.Named;

public class RefreshModule {

  /**
   * The FRAGMENT qualifier marks this as the factory a fragment asks for by name.
   */
  @Named("FRAGMENT")
  androidx.lifecycle.ViewModelProvider.Factory createRefreshViewModelFactory(
      ScanPayFeatureViewModel feature) {
    return new app.viewmodel.ViewModelFactory<>(feature);
  }

  /**
   * The key-value store is the only dependency here that the other DuitNow modules do not use. All
   * five reach the constructor in declared order.
   */
  ScanPayFeatureViewModel createRefreshStore(
      StorageSession session,
      ContentApi contentApi,
      RulesManager rulesManager,
      Gson gson,
      IKeyValueStore keyValueStore
  ) {
    return new ScanPayFeatureViewModel(
        session, contentApi, rulesManager, gson, keyValueStore);
  }
}

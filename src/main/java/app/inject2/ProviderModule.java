/*
 * Holds the two package-private factory methods used by PresenterFactory and
 * ViewModelFactoryProvider. One builds the activation view model from its dependencies, and the
 * other wraps a given view model in a ViewModelProvider.Factory.
 */
package app.inject2;

import androidx.lifecycle.ViewModelProvider;

import app.activation2.ActivationViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import rules.RulesManager;
import app.service.ActivateNowApi;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

public class ProviderModule {

  ActivationViewModel createPresenter(ActivateNowApi activationService, StorageSession storage, ContentApi contentService, IKeyValueStore keyValueStore,
                                      RulesManager ruleManager){
   return new ActivationViewModel(activationService,storage,contentService,keyValueStore,ruleManager);
  }

  /**
   * Each call creates a new SingleInstanceViewModelFactory around the supplied presenter instance.
   */
  ViewModelProvider.Factory createViewModelFactory(ActivationViewModel presenter){
    return new SingleInstanceViewModelFactory<>(presenter);
  }

}

/*
 * Static provider that asks a ProviderModule to build the ActivationViewModel from the activation
 * service, storage session, content service, key-value store and rules manager, and checks the
 * result before returning it.
 */
package app.inject2;

import app.activation2.ActivationViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import rules.RulesManager;
import app.service.ActivateNowApi;

import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

public final class PresenterFactory implements d_2<ActivationViewModel> {
  /**
   * Provides an {@link ActivationViewModel} based on the underlying dependencies.
   */
  public static ActivationViewModel providePresenter(ProviderModule providerModule,
                                                     ActivateNowApi activationService,
                                                     StorageSession storage,
                                                     ContentApi contentService,
                                                     IKeyValueStore keyValueStore,
                                                     RulesManager ruleManager) {
    // The built view model passes through Preconditions.checkNotNull with a message saying this
    // provider must not return null, so the check runs on every call.
    return Preconditions.checkNotNull(providerModule.createPresenter(activationService,
        storage,
        contentService,
        keyValueStore,
        ruleManager), "Cannot return null from a non-@Nullable @Provides method");
  }

}

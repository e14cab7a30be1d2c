/*
 * Exposes SettingsModule.providePresenter as a static call. It forwards all seventeen dependencies
 * unchanged and passes the module's result through Preconditions.checkNotNull before returning it.
 */
package app.settings.di;

import profilesettings.ProfileSettingsViewModel;

import app.di8.Factory;
import app.di8.Preconditions;
import app.catalog.api.ItemService;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.servicing.PushNotificationRepository;
import login.service.LoginService;
import app.network.api.CitiMobileApi;
import events.EventBus;
import features.FeatureFlags;
import rules.RulesManager;
import auth.api.AuthService;
import app.identity.IdentityServiceApi;
import paynow.viewmodel.PaymentModeViewModel;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.google.gson.Gson;

public final class SettingsModulePresenterFactory implements Factory<ProfileSettingsViewModel> {
  /**
   * The parameter order mirrors SettingsModule.providePresenter. The two IKeyValueStore parameters
   * share a type, so keeping keyValueStore before secureStore is what keeps them apart.
   */
  public static ProfileSettingsViewModel providePresenter(SettingsModule instance,
      ItemService cdsService, StorageSession storageSession, ContentApi contentService,
      FingerprintAuthenticator fingerprintAuthenticator, PushNotificationRepository repository,
      LoginService loginService, CitiMobileApi mobileApi, EventBus eventBus,
      FingerprintDBHelper fingerprintDBHelper, Gson gson, RulesManager rulesManager,
      AuthService authService, IKeyValueStore keyValueStore, FeatureFlags featureFlags,
      IKeyValueStore secureStore, PaymentModeViewModel paymentModeViewModel,
      IdentityServiceApi identityServiceApi) {
    // The message given to checkNotNull states that a non-@Nullable @Provides method cannot return
    // null.
    return Preconditions.checkNotNull(instance.providePresenter(cdsService, storageSession, contentService, fingerprintAuthenticator, repository, loginService, mobileApi, eventBus, fingerprintDBHelper, gson, rulesManager, authService, keyValueStore, featureFlags, secureStore, paymentModeViewModel, identityServiceApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}

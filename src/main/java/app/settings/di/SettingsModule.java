/*
 * Builds the settings objects as a chain. provideRepository makes the PaymentModeViewModel,
 * providePresenter feeds it with sixteen other dependencies into a ProfileSettingsViewModel, and
 * provideViewModelFactory wraps that view model in a SingleInstanceViewModelFactory. The class
 * holds no fields, so each call builds new objects from its arguments.
 */
package app.settings.di;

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
import accounts.AccountDataSource;
import paynow.viewmodel.PaymentModeViewModel;
import profilesettings.ProfileSettingsViewModel;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.google.gson.Gson;

import javax.inject.Named;

public class SettingsModule {
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideViewModelFactory(ProfileSettingsViewModel presenter) {
        return new SingleInstanceViewModelFactory<>(presenter);
    }

    /**
     * Arguments go to the constructor in the same order they arrive. keyValueStore and secureStore
     * are both IKeyValueStore, so swapping them would still compile but would hand each store to
     * the other's slot.
     */
    ProfileSettingsViewModel providePresenter(ItemService cdsService,
                                              StorageSession storageSession, ContentApi contentService,
                                              FingerprintAuthenticator fingerprintAuthenticator,
                                              PushNotificationRepository repository, LoginService loginService,
                                              CitiMobileApi mobileApi, EventBus eventBus, FingerprintDBHelper fingerprintDBHelper,
                                              Gson gson, RulesManager rulesManager, AuthService authService,
                                              IKeyValueStore keyValueStore, FeatureFlags featureFlags, IKeyValueStore secureStore,
                                              PaymentModeViewModel paymentModeViewModel, IdentityServiceApi identityServiceApi
    ) {
        return new ProfileSettingsViewModel(cdsService, storageSession, contentService,
                fingerprintAuthenticator, repository, loginService, mobileApi, eventBus,
                fingerprintDBHelper, gson, rulesManager, authService, keyValueStore, featureFlags,
                secureStore, paymentModeViewModel, identityServiceApi
        );
    }

    /**
     * Builds the PaymentModeViewModel that providePresenter takes as its second-to-last argument.
     */
    PaymentModeViewModel provideRepository(StorageSession storageSession, AccountDataSource accountDataSource,
                                           RulesManager rulesManager, Gson gson) {
        return new PaymentModeViewModel(storageSession, accountDataSource, rulesManager, gson);
    }
}

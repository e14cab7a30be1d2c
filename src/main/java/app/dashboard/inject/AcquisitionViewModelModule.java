/*
 * Builds the ProfileSettingsViewModel and wraps it in a fragment view model factory;
 * ProfileSettingsViewModelProvider and AcquisitionFragmentViewModelProvider call these methods.
 * The view model receives eleven services, among them the fingerprint authenticator and database
 * helper, the push notification repository, the login service and the event bus.
 */
package app.dashboard.inject;

import app.auth.fingerprint.FingerprintAuthenticator;

import app.bridge.StorageSession;

import app.content.ContentApi;

import app.dashboard.ProfileSettingsViewModel;

import app.lifecycle.instance.SingleInstanceViewModelFactory;

import app.network.api.CitiMobileApi;

import app.servicing.PushNotificationRepository;

import rules.RulesManager;

import events.EventBus;

import login.service.LoginService;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.google.gson.Gson;

import javax.inject.Named;

public class AcquisitionViewModelModule {
    /**
     * Each call constructs a fresh instance, and the arguments reach the constructor in exactly
     * the order they arrive.
     */
    ProfileSettingsViewModel provideProfileSettingsViewModel(Gson gson, RulesManager rulesManager, StorageSession storageSession, ContentApi contentApi, FingerprintAuthenticator fingerprintAuthenticator, PushNotificationRepository pushNotificationRepository, LoginService loginService, CitiMobileApi mobileApi, EventBus eventBus, FingerprintDBHelper fingerprintDBHelper, IKeyValueStore iKeyValueStore) {
        return new ProfileSettingsViewModel(gson, rulesManager, storageSession, contentApi, fingerprintAuthenticator, pushNotificationRepository, loginService, mobileApi, eventBus, fingerprintDBHelper, iKeyValueStore);
    }

    /**
     * Named FRAGMENT; the factory holds the instance passed in.
     */
    @Named("FRAGMENT")
    androidx.lifecycle.ViewModelProvider.Factory provideFragmentViewModelFactory(ProfileSettingsViewModel profileSettingsViewModel) {
        return new SingleInstanceViewModelFactory<>(profileSettingsViewModel);
    }
}

/*
 * Static entry point that has AcquisitionViewModelModule build a new ProfileSettingsViewModel and
 * returns it after Preconditions.checkNotNull with a StringIndexer message; the class keeps no
 * state.
 */
package app.dashboard.inject;

import app.auth.fingerprint.FingerprintAuthenticator;

import app.bridge.StorageSession;

import app.content.ContentApi;

import app.dashboard.ProfileSettingsViewModel;

import app.di8.Factory;
import app.di8.Preconditions;

import app.network.api.CitiMobileApi;

import app.servicing.PushNotificationRepository;

import rules.RulesManager;

import events.EventBus;

import login.service.LoginService;

import kdkj.strings.StringIndexer;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.google.gson.Gson;

public final class ProfileSettingsViewModelProvider implements Factory<ProfileSettingsViewModel> {
    /**
     * The eleven dependencies go through in the order received: Gson, rules manager, storage
     * session, content API, fingerprint authenticator, push notification repository, login
     * service, mobile API, event bus, fingerprint database helper and key-value store. Gson comes
     * first here, while most providers in this package start with the storage session.
     */
    public static ProfileSettingsViewModel provideProfileSettingsViewModel(AcquisitionViewModelModule acquisitionViewModelModule, Gson gson, RulesManager rulesManager, StorageSession storageSession, ContentApi contentApi, FingerprintAuthenticator fingerprintAuthenticator, PushNotificationRepository pushNotificationRepository, LoginService loginService, CitiMobileApi mobileApi, EventBus eventBus, FingerprintDBHelper fingerprintDBHelper, IKeyValueStore iKeyValueStore) {
        return Preconditions.checkNotNull(acquisitionViewModelModule.provideProfileSettingsViewModel(gson, rulesManager, storageSession, contentApi, fingerprintAuthenticator, pushNotificationRepository, loginService, mobileApi, eventBus, fingerprintDBHelper, iKeyValueStore), StringIndexer._getString("6056"));
    }
}

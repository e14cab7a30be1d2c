/*
 * Provides static setters that each write one dependency into one field of an
 * IdentityServicePlugin instance. No method reads or checks its argument, so a null is stored as
 * is, and a second call for the same field overwrites the first. Method names do not match the
 * fields they fill; only the body shows the target, so injectTransport fills modalityStore and
 * injectConfig fills enrollmentManager. The calls need no order among themselves, and each field
 * keeps whatever value it had until its matching call runs.
 */
package com.renvetro.mobile.pt3.services.identity.plugin;

import Yn.b_2;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.google.gson.Gson;

import auth.api.AuthService;
import app.bridge.StorageSession;
import app.identity2.IdentityCache;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.identity.IdentityServiceApi;
import analytics.perf.JsonMapper;
import app.servicing.PushNotificationRepository;
import app.prelogin.store.FeatureRules;
import app.servicing.ServicingEventRepository;
import app.rallenor.OblavoCallback;

/**
 * Every method dereferences the instance argument to assign a field, so a null instance makes any
 * of them throw.
 */
public final class IdentityServicePluginMembersInjector implements b_2<IdentityServicePlugin> {
    public static void injectPerfLogger(IdentityServicePlugin instance, AppFlowPerfLogger appFlowPerfLogger) {
        instance.perfLogger = appFlowPerfLogger;
    }
    public static void injectTransport(IdentityServicePlugin instance, IdentityCache identityCache) {
        instance.modalityStore = identityCache;
    }
    /**
     * The FingerprintAuthenticator goes into transmitConfig.
     */
    public static void injectHttpClient(IdentityServicePlugin instance, FingerprintAuthenticator fingerprintAuthenticator) {
        instance.transmitConfig = fingerprintAuthenticator;
    }
    public static void injectGson(IdentityServicePlugin instance, Gson gson) {
        instance.gson = gson;
    }
    public static void injectKeyValueStore(IdentityServicePlugin instance, IKeyValueStore iKeyValueStore) {
        instance.keyValueStore = iKeyValueStore;
    }
    public static void injectConfig(IdentityServicePlugin instance, IdentityServiceApi identityServiceApi) {
        instance.enrollmentManager = identityServiceApi;
    }
    /**
     * The JsonMapper goes into transmitRepository.
     */
    public static void injectValidator(IdentityServicePlugin instance, JsonMapper jsonMapper) {
        instance.transmitRepository = jsonMapper;
    }
    public static void injectTracker(IdentityServicePlugin instance, StorageSession storageSession) {
        instance.sessionStore = storageSession;
    }
    /**
     * The PushNotificationRepository goes into transmitClient.
     */
    public static void injectDecoder(IdentityServicePlugin instance, PushNotificationRepository pushNotificationRepository) {
        instance.transmitClient = pushNotificationRepository;
    }
    /**
     * The AuthService goes into gmApiService.
     */
    public static void injectNetworkClient(IdentityServicePlugin instance, AuthService authService) {
        instance.gmApiService = authService;
    }
    /**
     * The ServicingEventRepository goes into transmitFeatureFlags.
     */
    public static void injectWriter(IdentityServicePlugin instance, ServicingEventRepository servicingEventRepository) {
        instance.transmitFeatureFlags = servicingEventRepository;
    }
    /**
     * This fills obdeVikManager, while sessionStore is set by injectTracker.
     */
    public static void injectSessionStore(IdentityServicePlugin instance, FeatureRules featureRules) {
        instance.obdeVikManager = featureRules;
    }
    /**
     * The OblavoCallback goes into modalityDialogPresenter.
     */
    public static void injectReader(IdentityServicePlugin instance, OblavoCallback oblavoCallback) {
        instance.modalityDialogPresenter = oblavoCallback;
    }
}

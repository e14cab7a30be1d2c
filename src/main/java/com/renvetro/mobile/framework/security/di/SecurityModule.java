/*
 * Supplies the app's security objects for injection: a device manager, two encryption managers,
 * secure storage, certificate helpers, a certificate manager and a security manager that
 * aggregates several of them. Data flows along one chain: the Retrofit instance qualified
 * CERT_RETROFIT produces CertQueryService, which feeds CertNetworkHelper, which joins
 * CertStorageHelper and CertConfig in CertsManager, which in turn goes into SecurityManagerImpl.
 * Every provider except the CertConfig one is @Singleton. Many dependencies arrive as Lazy, so
 * each is resolved only when its receiver first calls get() on it. String and boolean settings
 * come in through @Named qualifiers built from the constants below.
 */
package com.renvetro.mobile.framework.security.di;

import rules.RulesManager;

import app.bridge.StorageSession;

import dagger.Lazy;

import android.content.Context;

import app.cgw.store.CgwStore;

import com.renvetro.mobile.framework.logger.base.IOpenShiftLoggerService;
import com.renvetro.mobile.framework.security.certs.CertNetworkHelper;
import com.renvetro.mobile.framework.security.certs.CertStorageHelper;
import com.renvetro.mobile.framework.security.certs.CertsManager;
import com.renvetro.mobile.framework.security.certs.impl.CertNetworkHelperImpl;
import com.renvetro.mobile.framework.security.certs.impl.CertStorageHelperImpl;
import com.renvetro.mobile.framework.security.certs.impl.CertsManagerImpl;
import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import com.renvetro.mobile.framework.security.device.DeviceManager;
import com.renvetro.mobile.framework.security.device.DeviceManagerImpl;
import com.renvetro.mobile.framework.security.encryption.EncryptionAES256Manager;
import com.renvetro.mobile.framework.security.encryption.EncryptionAES256ManagerImpl;
import com.renvetro.mobile.framework.security.encryption.EncryptionManager;
import com.renvetro.mobile.framework.security.encryption.EncryptionManagerImpl;
import com.renvetro.mobile.framework.security.impl.SecurityManagerImpl;
import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.renvetro.mobile.framework.security.securestorage.SecureStorageManagerImpl;
import com.renvetro.mobile.framework.security.service.CertQueryService;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;
import com.google.gson.Gson;

import app.context2.LoggerSink;

import javax.inject.Named;
import javax.inject.Singleton;

import app.interdiction.ApiService2;

import retrofit2.Retrofit;

import events.EventBus;

public class SecurityModule {

    private static final String BASE_URL = "BASE_URL";
    private static final String CHANNEL_ID = "CHANNEL_ID";
    private static final String FLAVOR_ID = "FLAVOR_ID";
    private static final String SIMPLE_RETROFIT = "SIMPLE_RETROFIT";
    private static final String CERT_RETROFIT = "CERT_RETROFIT";
    private static final String BUSINESS_CODE = "BUSINESS_CODE";
    private static final String CERT_PIN_VERSION = "CERT_PIN_VERSION";

    private static final String VAR = "VAR";
    private static final String DOUBLE_ENCRYPTION_TYPE = "DOUBLE_ENCRYPTION_TYPE";
    /**
     * Unlike the other constants, this qualifier value is camel-case, so the boolean's binding
     * must use the spelling "isDemoApp".
     */
    private static final String IS_DEMO_APP = "isDemoApp";

    /**
     * Does not construct anything; the instance comes from the static
     * DeviceManagerImpl.getInstance() accessor.
     */
    @Singleton
    DeviceManager provideDeviceManager() {
        return DeviceManagerImpl.getInstance();
    }

    /**
     * The logger is passed as Lazy, so building this manager does not create a LoggerSink; one is
     * obtained on the manager's first get() call.
     */
    @Singleton
    EncryptionManager provideE2EManager(CertConfig certConfig, IKeyValueStore keyValueStore, Lazy<LoggerSink> loggerManager) {
        return new EncryptionManagerImpl(certConfig, keyValueStore, loggerManager);
    }

    /**
     * Both the session and the logger are Lazy, so neither is resolved while this manager is
     * built; the demo flag and the double-encryption type come from named bindings.
     */
    @Singleton
    EncryptionAES256Manager provideEncryptionAES256Manager(CertConfig certConfig, Lazy<StorageSession> sessionManager, @Named(DOUBLE_ENCRYPTION_TYPE) String doubleEncryptionType, @Named(IS_DEMO_APP) boolean isDemoApp, IKeyValueStore keyValueStore, Lazy<LoggerSink> loggerManager) {
        return new EncryptionAES256ManagerImpl(certConfig, sessionManager, doubleEncryptionType, isDemoApp, keyValueStore, loggerManager);
    }

    @Singleton
    SecureStorageManager provideSecureStorageManager() {
        return SecureStorageManagerImpl.getInstance();
    }

    /**
     * The constructor takes the encryption manager first and the device manager second, the
     * reverse of this method's parameter order, so keep the arguments matched to the constructor's
     * positions.
     */
    @Singleton
    com.renvetro.mobile.framework.security.base.SecurityManager provideSecurityManager(DeviceManager deviceManager, EncryptionManager encryptionManager, SecureStorageManager secureStorageManager, CertsManager certsManager, EncryptionAES256Manager encryptionAES256Manager) {
        return new SecurityManagerImpl(encryptionManager, deviceManager, secureStorageManager, certsManager, encryptionAES256Manager);
    }

    /**
     * The query service, rules manager and logger service are deferred as Lazy, while ApiService2
     * and CgwStore must be resolvable as soon as the helper is built.
     */
    @Singleton
    CertNetworkHelper provideCertNetworkHelper(Lazy<CertQueryService> certQueryService,
                                               ApiService2 serviceController,
                                               Lazy<RulesManager> rulesManager,
                                               Lazy<IOpenShiftLoggerService> openShiftCertQueryService,
                                               CgwStore cgwStore) {
        return new CertNetworkHelperImpl(certQueryService, serviceController, rulesManager, openShiftCertQueryService, cgwStore);
    }

    /**
     * Retrofit.create builds an implementation of the CertQueryService interface, so its calls use
     * the base URL and client configured on the CERT_RETROFIT instance.
     */
    @Singleton
    CertQueryService provideCertQueryService(@Named(CERT_RETROFIT) Retrofit retrofit) {
        return retrofit.create(CertQueryService.class);
    }

    /**
     * All sixteen values are forwarded positionally, and several share the type String, so
     * swapping two of them, such as the flavour and channel ids, would still compile.
     */
    @Singleton
    CertsManager provideCertsManager(CertConfig certConfig,
                                     Context context,
                                     @Named(BASE_URL) String baseurl,
                                     CertStorageHelper certStorageHelper,
                                     CertNetworkHelper certNetworkHelper,
                                     Lazy<StorageSession> sessionManager,
                                     Gson gson,
                                     @Named(VAR) String var,
                                     Lazy<LoggerSink> loggerManager,
                                     Lazy<RulesManager> rulesManager,
                                     @Named(FLAVOR_ID) String flavourId,
                                     @Named(BUSINESS_CODE) String business_code,
                                     @Named(CHANNEL_ID) String channel_id,
                                     EventBus eventBus,
                                     @Named(CERT_PIN_VERSION) String certPinVersion,
                                     IKeyValueStore keyValueStore
    ) {
        return new CertsManagerImpl(certConfig, context, baseurl, certStorageHelper, certNetworkHelper, sessionManager, gson, var, loggerManager, rulesManager, flavourId, business_code, channel_id, eventBus, certPinVersion, keyValueStore);
    }

    /**
     * This provider has no scope, so each injection calls CertConfig.getInstance() again; whether
     * callers share one object depends on that accessor.
     */
    CertConfig provideCertConfig() {
        return CertConfig.getInstance();
    }

    /**
     * Takes both a Room-backed store and a plain key-value store; the session is Lazy, so it is
     * resolved only on first use.
     */
    @Singleton
    CertStorageHelper provideCertStorageHelper(Lazy<StorageSession> sessionManager,
                                               IRoomKeyValueStore roomKeyValueStore,
                                               Gson gson,
                                               EventBus eventBus,
                                               IKeyValueStore keyValue) {
        return new CertStorageHelperImpl(sessionManager, roomKeyValueStore, gson, eventBus, keyValue);
    }
}

/*
 * Fills five fields of EmergencyCenterBottomSheet from Providers. The constructor stores one
 * provider per field. injectMembers calls get() on each provider once and passes the value to the
 * static setter of the same name, which assigns the sheet's field directly. Because the setters
 * are public and static, a single field can also be set on its own.
 */
package com.renvetro.mobile.pt3.odyssey.security_switch.view;

import rules.RulesManager;

import dagger.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import app.bridge.StorageSession;

import app.identity.IdentityServiceApi;

import javax.inject.Provider;

public final class EmergencyCenterBottomSheetMembersInjector implements MembersInjector<EmergencyCenterBottomSheet> {
    private final Provider<IdentityServiceApi> mIdentityServiceProvider;

    private final Provider<IKeyValueStore> mKeyValueStoreProvider;

    private final Provider<RulesManager> mRulesManagerProvider;

    private final Provider<StorageSession> mSessionManagerProvider;

    private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

    /**
     * Arguments come in the order rules manager, identity service, storage session, factory,
     * key-value store, which is not the field order. Each argument has a distinct type, so
     * swapping two of them fails to compile instead of silently crossing fields.
     */
    public EmergencyCenterBottomSheetMembersInjector(Provider<RulesManager> rulesManagerProvider,
            Provider<IdentityServiceApi> identityServiceProvider,
            Provider<StorageSession> sessionManagerProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<IKeyValueStore> keyValueStoreProvider) {
        this.mRulesManagerProvider = rulesManagerProvider;
        this.mIdentityServiceProvider = identityServiceProvider;
        this.mSessionManagerProvider = sessionManagerProvider;
        this.mViewModelFactoryProvider = viewModelFactoryProvider;
        this.mKeyValueStoreProvider = keyValueStoreProvider;
    }

    public static void injectIdentityService(EmergencyCenterBottomSheet instance,
            IdentityServiceApi mIdentityService) {
        instance.mIdentityService = mIdentityService;
    }

    public static void injectKeyValueStore(EmergencyCenterBottomSheet instance,
            IKeyValueStore mKeyValueStore) {
        instance.mKeyValueStore = mKeyValueStore;
    }

    public static void injectRulesManager(EmergencyCenterBottomSheet instance,
            RulesManager mRulesManager) {
        instance.mRulesManager = mRulesManager;
    }

    public static void injectSessionManager(EmergencyCenterBottomSheet instance,
            StorageSession mSessionManager) {
        instance.mSessionManager = mSessionManager;
    }

    public static void injectViewModelFactory(EmergencyCenterBottomSheet instance,
            ViewModelProvider.Factory mViewModelFactory) {
        instance.mViewModelFactory = mViewModelFactory;
    }

    @Override
    public void injectMembers(EmergencyCenterBottomSheet instance) {
        // Fields are set in constructor-argument order, one get() per provider per call.
        injectRulesManager(instance, mRulesManagerProvider.get());
        injectIdentityService(instance, mIdentityServiceProvider.get());
        injectSessionManager(instance, mSessionManagerProvider.get());
        injectViewModelFactory(instance, mViewModelFactoryProvider.get());
        injectKeyValueStore(instance, mKeyValueStoreProvider.get());
    }
}

/*
 * Fills the key-value store and view-model factory fields of KillSwitchSuccessFragment. It calls
 * get() on each stored provider once per injectMembers call and assigns the result through public
 * static setters that can also be used alone.
 */
package com.renvetro.mobile.pt3.odyssey.security_switch.view;

import dagger.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import javax.inject.Provider;

public final class KillSwitchSuccessFragmentMembersInjector implements MembersInjector<KillSwitchSuccessFragment> {
    private final Provider<IKeyValueStore> mKeyValueStoreProvider;

    private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

    public KillSwitchSuccessFragmentMembersInjector(
            Provider<IKeyValueStore> keyValueStoreProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.mKeyValueStoreProvider = keyValueStoreProvider;
        this.mViewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static void injectKeyValueStore(KillSwitchSuccessFragment instance,
            IKeyValueStore mKeyValueStore) {
        instance.mKeyValueStore = mKeyValueStore;
    }

    public static void injectViewModelFactory(KillSwitchSuccessFragment instance,
            ViewModelProvider.Factory mViewModelFactory) {
        instance.mViewModelFactory = mViewModelFactory;
    }

    /**
     * The store is set before the factory; neither setter reads the other field.
     */
    @Override
    public void injectMembers(KillSwitchSuccessFragment instance) {
        injectKeyValueStore(instance, mKeyValueStoreProvider.get());
        injectViewModelFactory(instance, mViewModelFactoryProvider.get());
    }
}

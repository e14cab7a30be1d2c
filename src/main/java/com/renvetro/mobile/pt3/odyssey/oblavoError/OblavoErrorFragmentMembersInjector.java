/*
 * Fills the five injected fields of OblavoErrorFragment from Providers. The constructor keeps one
 * provider per field. injectMembers calls get() on each provider once and hands the result to the
 * matching static setter, which assigns the fragment's field directly. The static setters can also
 * be called alone to set a single field. Because they write the fields directly, those fields must
 * stay visible to this package.
 */
package com.renvetro.mobile.pt3.odyssey.oblavoError;

import app.content.ContentApi;

import dagger.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

import guard.FragmentStateGuard;

import app.identity.IdentityServiceApi;

import com.renvetro.mobile.pt3.starter.common.utils.ErrorDialogUtil;

import javax.inject.Provider;

public final class OblavoErrorFragmentMembersInjector implements MembersInjector<OblavoErrorFragment> {
    private final Provider<FragmentStateGuard> mBackStackManagerProvider;

    private final Provider<ErrorDialogUtil> mErrorDialogUtilProvider;

    private final Provider<ViewModelProvider.Factory> mFragmentViewModelFactoryProvider;

    private final Provider<IdentityServiceApi> mIdentityServiceProvider;

    private final Provider<ContentApi> mNavigatorProvider;

    /**
     * Parameter order differs from field order; callers must pass content, guard, dialog util,
     * identity service, then factory.
     */
    public OblavoErrorFragmentMembersInjector(Provider<ContentApi> navigatorProvider,
                                                Provider<FragmentStateGuard> backStackManagerProvider,
                                                Provider<ErrorDialogUtil> errorDialogUtilProvider,
                                                Provider<IdentityServiceApi> identityServiceProvider,
                                                Provider<ViewModelProvider.Factory> fragmentViewModelFactoryProvider) {
        this.mNavigatorProvider = navigatorProvider;
        this.mBackStackManagerProvider = backStackManagerProvider;
        this.mErrorDialogUtilProvider = errorDialogUtilProvider;
        this.mIdentityServiceProvider = identityServiceProvider;
        this.mFragmentViewModelFactoryProvider = fragmentViewModelFactoryProvider;
    }

    public static void injectNavigator(OblavoErrorFragment instance, ContentApi mNavigator) {
        instance.mNavigator = mNavigator;
    }

    public static void injectBackStackManager(OblavoErrorFragment instance,
                                              FragmentStateGuard mBackStackManager) {
        instance.mBackStackManager = mBackStackManager;
    }

    public static void injectErrorDialogUtil(OblavoErrorFragment instance,
                                             ErrorDialogUtil mErrorDialogUtil) {
        instance.mErrorDialogUtil = mErrorDialogUtil;
    }

    public static void injectIdentityService(OblavoErrorFragment instance,
                                             IdentityServiceApi mIdentityService) {
        instance.mIdentityService = mIdentityService;
    }

    /**
     * The fragment's getViewModel reads this factory, so it must be set before the view model is
     * requested.
     */
    public static void injectFragmentViewModelFactory(OblavoErrorFragment instance,
            ViewModelProvider.Factory mFragmentViewModelFactory) {
        instance.mFragmentViewModelFactory = mFragmentViewModelFactory;
    }

    @Override
    public void injectMembers(OblavoErrorFragment instance) {
        // Each provider's get() is called once per injectMembers call; whether it returns a new or
        // a shared object depends on the provider.
        injectNavigator(instance, mNavigatorProvider.get());
        injectBackStackManager(instance, mBackStackManagerProvider.get());
        injectErrorDialogUtil(instance, mErrorDialogUtilProvider.get());
        injectIdentityService(instance, mIdentityServiceProvider.get());
        injectFragmentViewModelFactory(instance, mFragmentViewModelFactoryProvider.get());
    }
}

/*
 * Builds a Dagger members injector for NoScreenLockBottomSheet. It keeps one Provider per
 * dependency, and injectMembers calls get on each and writes the result into the sheet. The static
 * inject methods each set one field and can be called alone. The sheet reads mViewModelFactory in
 * getViewModel and mIdentityService when deciding whether it is mandatory, so injection must
 * finish before either runs.
 */
package com.renvetro.mobile.pt3.odyssey.view;

import accessibility.AccessibilityManager2;

import rules.RulesManager;

import dagger.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

import app.identity.IdentityServiceApi;

import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBottomSheetDialogFragmentMembersInjector;

import javax.inject.Provider;

import glassbox.GlassboxManager;

/**
 * Injects the base sheet fields through BaseBottomSheetDialogFragmentMembersInjector, then this class's own
 * mViewModelFactory and mIdentityService.
 */
public final class NoScreenLockBottomSheet_MembersInjector implements MembersInjector<NoScreenLockBottomSheet> {
    private final Provider<AccessibilityManager2> mAccessibilityManagerProvider;

    private final Provider<GlassboxManager> mGlassboxManagerProvider;

    private final Provider<RulesManager> mRulesManagerProvider;

    private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

    private final Provider<IdentityServiceApi> mIdentityServiceProvider;

    /**
     * Parameter order is fixed: the first three feed the base sheet fields, then the factory, then
     * the identity service. create must pass them in the same order.
     */
    public NoScreenLockBottomSheet_MembersInjector( Provider<AccessibilityManager2> mAccessibilityManagerProvider,  Provider<GlassboxManager> mGlassboxManagerProvider,  Provider<RulesManager> mRulesManagerProvider,  Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,  Provider<IdentityServiceApi> mIdentityServiceProvider) {
        this.mAccessibilityManagerProvider = mAccessibilityManagerProvider;
        this.mGlassboxManagerProvider = mGlassboxManagerProvider;
        this.mRulesManagerProvider = mRulesManagerProvider;
        this.mViewModelFactoryProvider = mViewModelFactoryProvider;
        this.mIdentityServiceProvider = mIdentityServiceProvider;
    }

    /**
     * Forwards its arguments unchanged, in constructor order.
     */
    public static MembersInjector<NoScreenLockBottomSheet> create( Provider<AccessibilityManager2> mAccessibilityManagerProvider,  Provider<GlassboxManager> mGlassboxManagerProvider,  Provider<RulesManager> mRulesManagerProvider,  Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,  Provider<IdentityServiceApi> mIdentityServiceProvider) {
        return new NoScreenLockBottomSheet_MembersInjector(mAccessibilityManagerProvider, mGlassboxManagerProvider, mRulesManagerProvider, mViewModelFactoryProvider, mIdentityServiceProvider);
    }

    /**
     * Assigns the package-private field directly, which works because the injector shares the
     * sheet's package.
     */
    public static void injectMIdentityService( NoScreenLockBottomSheet instance,  IdentityServiceApi mIdentityService) {
        instance.mIdentityService = mIdentityService;
    }

    @Override
    public void injectMembers( NoScreenLockBottomSheet instance) {
        // Each get call happens once per injection, so an unscoped binding gives this sheet its
        // own instance.
        BaseBottomSheetDialogFragmentMembersInjector.injectAccessibilityManager(instance, mAccessibilityManagerProvider.get());
        BaseBottomSheetDialogFragmentMembersInjector.injectGlassboxManager(instance, mGlassboxManagerProvider.get());
        BaseBottomSheetDialogFragmentMembersInjector.injectRulesManager(instance, mRulesManagerProvider.get());
        injectMViewModelFactory(instance, mViewModelFactoryProvider.get());

        injectMIdentityService(instance, mIdentityServiceProvider.get());
    }

    /**
     * This is the only writer of the sheet's mViewModelFactory shown here.
     */
    public static void injectMViewModelFactory( NoScreenLockBottomSheet instance,  ViewModelProvider.Factory mViewModelFactory) {
        instance.mViewModelFactory = mViewModelFactory;
    }
}

/*
 * Builds a Dagger members injector for OdysseyAuthLoginBottomSheet. It keeps ten providers and, in
 * injectMembers, calls get on each in turn, writing the results into fields the sheet inherits and
 * into its own session-state field. The rules-manager provider is read twice: once for the base
 * sheet's field and once for the login sheet's own field. Unless that binding is scoped, the two
 * fields may hold different instances. The static injectMLoginEligibilityManager can set the one
 * field alone.
 */
package com.renvetro.mobile.pt3.odyssey.view;

import accessibility.AccessibilityManager2;

import rules.RulesManager;

import dagger.MembersInjector;

import app.analytics2.AnalyticsTracker;
import app.analytics4.PreLoginQuaviTroHelper;

import auth.api.SessionState;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBottomSheetDialogFragmentMembersInjector;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

import javax.inject.Provider;

import ixtenex.IxteNexManager;
import glassbox.GlassboxManager;
import sqr.SqrManager;

/**
 * Injection runs in three stages: the base sheet fields through BaseBottomSheetDialogFragmentMembersInjector, then the
 * OdysseyLoginBottomSheet fields through its injector, and last this class's
 * mLoginEligibilityManager. isUserEligibleToLogin, updateUseFingerButton and the SMS check all
 * read mLoginEligibilityManager, so those calls need injection to have run first.
 */
public final class OdysseyAuthLoginBottomSheet_MembersInjector implements MembersInjector<OdysseyAuthLoginBottomSheet> {
    /**
     * The first three providers feed fields declared on the base bottom sheet.
     */
    private final Provider<AccessibilityManager2> mAccessibilityManagerProvider;

    private final Provider<GlassboxManager> mGlassboxManagerProvider;

    private final Provider<RulesManager> mRulesManagerProvider;

    /**
     * The providers from here through mPreLoginQuaviTroHelperProvider feed fields declared on
     * OdysseyLoginBottomSheet.
     */
    private final Provider<IxteNexManager> mIxteNexManagerProvider;

    private final Provider<IKeyValueStore> mIKeyValueStoreProvider;

    private final Provider<AppFlowPerfLogger> mAppFlowPerfLoggerProvider;

    private final Provider<SqrManager> mSqrManagerProvider;

    private final Provider<AnalyticsTracker> mQuaviTroManagerProvider;

    private final Provider<PreLoginQuaviTroHelper> mPreLoginQuaviTroHelperProvider;

    /**
     * Feeds the only field this subclass declares for injection, which the SMS, fingerprint and
     * eligibility checks read.
     */
    private final Provider<SessionState> mLoginEligibilityManagerProvider;

    /**
     * Parameter order is fixed and must match create and the field assignments. Swapping two
     * providers of the same type would not be caught by the compiler.
     */
    public OdysseyAuthLoginBottomSheet_MembersInjector( Provider<AccessibilityManager2> mAccessibilityManagerProvider,  Provider<GlassboxManager> mGlassboxManagerProvider,  Provider<RulesManager> mRulesManagerProvider,  Provider<IxteNexManager> mIxteNexManagerProvider,  Provider<IKeyValueStore> mIKeyValueStoreProvider,  Provider<AppFlowPerfLogger> mAppFlowPerfLoggerProvider,  Provider<SqrManager> mSqrManagerProvider,  Provider<AnalyticsTracker> mQuaviTroManagerProvider,  Provider<PreLoginQuaviTroHelper> mPreLoginQuaviTroHelperProvider,  Provider<SessionState> mLoginEligibilityManagerProvider) {
        this.mAccessibilityManagerProvider = mAccessibilityManagerProvider;
        this.mGlassboxManagerProvider = mGlassboxManagerProvider;
        this.mRulesManagerProvider = mRulesManagerProvider;
        this.mIxteNexManagerProvider = mIxteNexManagerProvider;
        this.mIKeyValueStoreProvider = mIKeyValueStoreProvider;
        this.mAppFlowPerfLoggerProvider = mAppFlowPerfLoggerProvider;
        this.mSqrManagerProvider = mSqrManagerProvider;
        this.mQuaviTroManagerProvider = mQuaviTroManagerProvider;
        this.mPreLoginQuaviTroHelperProvider = mPreLoginQuaviTroHelperProvider;
        this.mLoginEligibilityManagerProvider = mLoginEligibilityManagerProvider;
    }

    /**
     * Forwards its arguments unchanged, in constructor order.
     */
    public static MembersInjector<OdysseyAuthLoginBottomSheet> create( Provider<AccessibilityManager2> mAccessibilityManagerProvider,  Provider<GlassboxManager> mGlassboxManagerProvider,  Provider<RulesManager> mRulesManagerProvider,  Provider<IxteNexManager> mIxteNexManagerProvider,  Provider<IKeyValueStore> mIKeyValueStoreProvider,  Provider<AppFlowPerfLogger> mAppFlowPerfLoggerProvider,  Provider<SqrManager> mSqrManagerProvider,  Provider<AnalyticsTracker> mQuaviTroManagerProvider,  Provider<PreLoginQuaviTroHelper> mPreLoginQuaviTroHelperProvider,  Provider<SessionState> mLoginEligibilityManagerProvider) {
        return new OdysseyAuthLoginBottomSheet_MembersInjector(mAccessibilityManagerProvider, mGlassboxManagerProvider, mRulesManagerProvider, mIxteNexManagerProvider, mIKeyValueStoreProvider, mAppFlowPerfLoggerProvider, mSqrManagerProvider, mQuaviTroManagerProvider, mPreLoginQuaviTroHelperProvider, mLoginEligibilityManagerProvider);
    }

    /**
     * Assigns the field directly, which works because the injector shares the sheet's package.
     */
    public static void injectMLoginEligibilityManager( OdysseyAuthLoginBottomSheet instance,  SessionState mLoginEligibilityManager) {
        instance.mLoginEligibilityManager = mLoginEligibilityManager;
    }

    @Override
    public void injectMembers( OdysseyAuthLoginBottomSheet instance) {
        // Base sheet fields first, through the shared base injector.
        BaseBottomSheetDialogFragmentMembersInjector.injectAccessibilityManager(instance, mAccessibilityManagerProvider.get());
        BaseBottomSheetDialogFragmentMembersInjector.injectGlassboxManager(instance, mGlassboxManagerProvider.get());
        BaseBottomSheetDialogFragmentMembersInjector.injectRulesManager(instance, mRulesManagerProvider.get());
        // A second get on the same provider, this time for the login sheet's own rules-manager
        // field.
        OdysseyLoginBottomSheet_MembersInjector.injectMRulesManager(instance, mRulesManagerProvider.get());
        // The login sheet's remaining fields are set through its own injector's static methods.
        OdysseyLoginBottomSheet_MembersInjector.injectMIxteNexManager(instance, mIxteNexManagerProvider.get());
        OdysseyLoginBottomSheet_MembersInjector.injectMIKeyValueStore(instance, mIKeyValueStoreProvider.get());
        OdysseyLoginBottomSheet_MembersInjector.injectMAppFlowPerfLogger(instance, mAppFlowPerfLoggerProvider.get());
        OdysseyLoginBottomSheet_MembersInjector.injectMSqrManager(instance, mSqrManagerProvider.get());
        // mQuaviTroManager is filled from the AnalyticsTracker provider; onLoginClick uses it
        // to track the login attempt.
        OdysseyLoginBottomSheet_MembersInjector.injectMQuaviTroManager(instance, mQuaviTroManagerProvider.get());
        OdysseyLoginBottomSheet_MembersInjector.injectMPreLoginQuaviTroHelper(instance, mPreLoginQuaviTroHelperProvider.get());

        // Set last, after all inherited fields, so it is available before any sheet method that
        // reads it.
        injectMLoginEligibilityManager(instance, mLoginEligibilityManagerProvider.get());
    }
}

/*
 * Fills the sheet's injected fields from providers. injectMembers first sets the base-class fields
 * through BaseBottomSheetDialogFragmentMembersInjector, then the sheet's own mRulesManager and
 * mSecurityManager. Each field gets its value from a separate get() call on its provider.
 */
package com.renvetro.mobile.pt3.odyssey.view;

import accessibility.AccessibilityManager2;

import glassbox.GlassboxManager;

import rules.RulesManager;

import injection.MembersInjector;

import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBottomSheetDialogFragmentMembersInjector;

import javax.inject.Provider;

public final class OdysseyCvvBottomSheet_MembersInjector implements MembersInjector<OdysseyCvvBottomSheet> {
    private final Provider<AccessibilityManager2> mAccessibilityManagerProvider;

    private final Provider<GlassboxManager> mGlassboxManagerProvider;

    private final Provider<RulesManager> mRulesManagerProvider;

    private final Provider<SecurityManager> mSecurityManagerProvider;

    public OdysseyCvvBottomSheet_MembersInjector(Provider<AccessibilityManager2> accessibilityManagerProvider, Provider<GlassboxManager> glassboxManagerProvider, Provider<RulesManager> rulesManagerProvider, Provider<SecurityManager> securityManagerProvider) {
        this.mAccessibilityManagerProvider = accessibilityManagerProvider;
        this.mGlassboxManagerProvider = glassboxManagerProvider;
        this.mRulesManagerProvider = rulesManagerProvider;
        this.mSecurityManagerProvider = securityManagerProvider;
    }

    /**
     * Static factory that does the same as calling the constructor with these four providers.
     */
    public static MembersInjector<OdysseyCvvBottomSheet> create(Provider<AccessibilityManager2> accessibilityManagerProvider, Provider<GlassboxManager> glassboxManagerProvider, Provider<RulesManager> rulesManagerProvider, Provider<SecurityManager> securityManagerProvider) {
        return new OdysseyCvvBottomSheet_MembersInjector(accessibilityManagerProvider, glassboxManagerProvider, rulesManagerProvider, securityManagerProvider);
    }

    /**
     * Writes the field directly, which only works because the sheet's injected fields are not
     * private and this class is in the same package.
     */
    public static void injectMRulesManager(OdysseyCvvBottomSheet instance, RulesManager mRulesManager) {
        instance.mRulesManager = mRulesManager;
    }

    public static void injectMSecurityManager(OdysseyCvvBottomSheet instance, SecurityManager mSecurityManager) {
        instance.mSecurityManager = mSecurityManager;
    }

    public void injectMembers(OdysseyCvvBottomSheet instance) {
        BaseBottomSheetDialogFragmentMembersInjector.injectAccessibilityManager(instance, this.mAccessibilityManagerProvider.get());
        BaseBottomSheetDialogFragmentMembersInjector.injectGlassboxManager(instance, this.mGlassboxManagerProvider.get());
        BaseBottomSheetDialogFragmentMembersInjector.injectRulesManager(instance, this.mRulesManagerProvider.get());
        // get() is called twice on the rules provider, once for the base class and once here. The
        // two fields can therefore hold different instances unless that provider returns a single
        // shared one.
        injectMRulesManager(instance, this.mRulesManagerProvider.get());
        injectMSecurityManager(instance, this.mSecurityManagerProvider.get());
    }
}

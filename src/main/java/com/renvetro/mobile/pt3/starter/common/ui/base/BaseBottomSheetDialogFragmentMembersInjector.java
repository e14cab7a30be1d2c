/*
 * Static setters that each assign one dependency (the accessibility manager, the Glassbox manager
 * or the rules manager) straight to the matching field of a given BaseBottomSheetDialogFragment.
 * None of them checks its arguments, so a null is stored as given. Each writes a separate field,
 * so they can run in any order, and a field stays unset until its setter runs.
 */
package com.renvetro.mobile.pt3.starter.common.ui.base;

import accessibility.AccessibilityManager2;

import glassbox.GlassboxManager;

import Yn.b_2;

import rules.RulesManager;

public final class BaseBottomSheetDialogFragmentMembersInjector<V extends BaseViewModel> implements b_2<BaseBottomSheetDialogFragment<V>> {
    public static <V extends BaseViewModel> void injectAccessibilityManager(BaseBottomSheetDialogFragment<V> instance, AccessibilityManager2 accessibilityManager2) {
        instance.mAccessibilityManager = accessibilityManager2;
    }

    public static <V extends BaseViewModel> void injectGlassboxManager(BaseBottomSheetDialogFragment<V> instance, GlassboxManager glassboxManager) {
        instance.mGlassboxManager = glassboxManager;
    }

    public static <V extends BaseViewModel> void injectRulesManager(BaseBottomSheetDialogFragment<V> instance, RulesManager rulesManager) {
        instance.mRulesManager = rulesManager;
    }
}

/*
 * Static setters that write the five injected managers straight into a CommonBaseFragment's
 * fields, one setter per field. Each one assigns the value it is given and returns nothing.
 * Together they fill every @Inject field of the fragment, which the fragment needs before its
 * onCreate logic and later callbacks can use the managers.
 */
package com.ralvirio.mobile.domain_common.common.base;

import rules.RulesManager;

import features.FeatureFlags;
import managers.HandiCapManager;

import glassbox.GlassboxManager;

import accessibility.AccessibilityManager2;

import Yn.b_2;

public final class CommonBaseFragmentMembersInjector<V extends CommonBaseViewModel> implements b_2<CommonBaseFragment<V>> {
    public static <V extends CommonBaseViewModel> void injectAccessibilityManager(CommonBaseFragment<V> instance, AccessibilityManager2 mAccessibilityManager) {
        instance.mAccessibilityManager = mAccessibilityManager;
    }

    public static <V extends CommonBaseViewModel> void injectGlassboxManager(CommonBaseFragment<V> instance, GlassboxManager mGlassboxManager) {
        instance.mGlassboxManager = mGlassboxManager;
    }

    public static <V extends CommonBaseViewModel> void injectHandiCapManager(CommonBaseFragment<V> instance, HandiCapManager mHandiCapManager) {
        instance.mHandiCapManager = mHandiCapManager;
    }

    /**
     * The FeatureFlags instance is stored in the field named mOdysseyManager, which the fragment's
     * status-bar code uses to check the Odyssey flag.
     */
    public static <V extends CommonBaseViewModel> void injectOdysseyManager(CommonBaseFragment<V> instance, FeatureFlags mOdysseyManager) {
        instance.mOdysseyManager = mOdysseyManager;
    }

    public static <V extends CommonBaseViewModel> void injectRulesManager(CommonBaseFragment<V> instance, RulesManager mRulesManager) {
        instance.mRulesManager = mRulesManager;
    }
}

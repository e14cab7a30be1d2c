/*
 * Static setters that place an AccessibilityManager2 and a GlassboxManager into a
 * CommonBaseDialogFragment's fields for dependency injection; each writes the field directly and
 * returns nothing.
 */
package com.ralvirio.mobile.domain_common.common.base;

import Yn.b_2;

import accessibility.AccessibilityManager2;

import glassbox.GlassboxManager;

public final class CommonBaseDialogFragmentMembersInjector<V extends CommonBaseViewModel> implements b_2<CommonBaseDialogFragment<V>> {
    public static <V extends CommonBaseViewModel> void injectAccessibilityManager(CommonBaseDialogFragment<V> instance, AccessibilityManager2 accessibilityManager) {
        instance.accessibilityManager = accessibilityManager;
    }

    public static <V extends CommonBaseViewModel> void injectGlassboxManager(CommonBaseDialogFragment<V> instance, GlassboxManager glassboxManager) {
        // The GlassboxManager goes into the fragment's analyticsTracker field, so the field name
        // does not match the injected type.
        instance.analyticsTracker = glassboxManager;
    }
}

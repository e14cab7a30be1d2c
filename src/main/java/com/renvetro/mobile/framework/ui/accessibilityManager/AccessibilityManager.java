package com.renvetro.mobile.framework.ui.accessibilityManager;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * The screen-reader switch the design-system views read. Screens turn it on with
 * setAccessibility(TRUE) once the system reports an active accessibility service.
 */
public final class AccessibilityManager {

    public static boolean accessibilityEnabled = false;

    private AccessibilityManager() {
    }

    public static void setAccessibility(Boolean enabled) {
        accessibilityEnabled = Boolean.TRUE.equals(enabled);
    }

    public static boolean getAccessibilityEnabled() {
        return accessibilityEnabled;
    }

    /** The flag as set by the app's accessibility rule, without asking the system again. */
    public static boolean getAccessibilityRuleOnlyCheck() {
        return accessibilityEnabled;
    }

    /** Announces the role (for example "Button") after the view's description. */
    public static void addAccessInfoRoleDesc(View view, final String roleDesc) {
        if (view == null) {
            return;
        }
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(@NonNull View host, @NonNull AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setRoleDescription(roleDesc);
            }
        });
    }

    public static void addAccessInfoContentDesc(View view, String contentDesc) {
        if (view != null) {
            view.setContentDescription(contentDesc);
        }
    }

    /** Has the screen reader read out the text now. */
    public static void setAccessAnnouncement(View view, String text) {
        if (view != null && !TextUtils.isEmpty(text)) {
            view.announceForAccessibility(text);
        }
    }
}

package com.renvetro.mobile.pt3.starter.dashboard.view;

/**
 * Which tab-bar layout the dashboard uses. Nothing in the app selects the alternate layout (fragment
 * container with avatar instead of the bottom navigation), so the default layout is used.
 */
public final class LayoutConfig {

    private LayoutConfig() {
    }

    public static boolean isAlternateLayout() {
        return false;
    }
}

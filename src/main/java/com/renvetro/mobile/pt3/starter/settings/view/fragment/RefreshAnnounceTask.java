/*
 * Runnable that the menu fragment posts with a delay to trigger its accessibility announcement.
 */
package com.renvetro.mobile.pt3.starter.settings.view.fragment;

class RefreshAnnounceTask implements Runnable {
    final CMSettingsL1MenuFragment fragment;

    RefreshAnnounceTask(CMSettingsL1MenuFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        CMSettingsL1MenuFragment.triggerAccessibilityAnnounce(fragment);
    }
}

/*
 * Static setters that write a navigation controller and a view-model factory into a
 * SegmentUpgradeCard, placing the navigator in its router field and the factory in its
 * fragmentFactory field.
 */
package com.renvetro.mobile.pt3.starter.segmentupgrade.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import app.login3.LoginNavigationControllerImpl;

public final class SegmentUpgradeCardMembersInjector implements Yn.b_2<SegmentUpgradeCard> {
    public SegmentUpgradeCardMembersInjector() {
    }

    public static void injectNavigator(SegmentUpgradeCard instance, LoginNavigationControllerImpl navigator) {
        instance.router = navigator;
    }

    public static void injectViewModelFactory(SegmentUpgradeCard instance, ViewModelProvider.Factory viewModelFactory) {
        instance.fragmentFactory = viewModelFactory;
    }
}

/*
 * Injection helpers for WTBaseFragment: each static method writes one dependency straight into a
 * field of the given fragment, so those fields must be reachable from this package.
 */
package com.renvetro.mobile.pt3.starter.dormevik.view;

import navigation.DashboardNavigator;

import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;

import app.bridge.StorageSession;

public final class WTBaseFragmentMembersInjector<P extends BaseViewModel, F extends ViewDataBinding> implements Yn.b_2<WTBaseFragment<P, F>> {

    /**
     * Sets the navigator field with no null check, so the fragment holds whatever value is passed.
     */
    public static <P extends BaseViewModel, F extends ViewDataBinding> void injectNavigator(WTBaseFragment<P, F> fragment, DashboardNavigator dashboardNavigator) {
        fragment.navigator = dashboardNavigator;
    }

    public static <P extends BaseViewModel, F extends ViewDataBinding> void injectDependency(WTBaseFragment<P, F> fragment, StorageSession deviceTokenManager) {
        // Stored in session, whatever the parameter name suggests.
        fragment.session = deviceTokenManager;
    }
}

/*
 * Static setters that write injected values straight into ICMicrositeFragment's package-visible
 * fields, one field per method, with no checks or copying.
 */
package com.renvetro.mobile.pt3.starter.investcloud.view;

import androidx.lifecycle.ViewModelProvider;

import app.cookie2.CookieSettings;

public final class ICMicrositeFragmentMembersInjector implements Yn.b_2<ICMicrositeFragment> {
    public static void injectDataSource(ICMicrositeFragment iCMicrositeFragment, CookieSettings dataSource) {
        // The CookieSettings passed as dataSource is stored in the fragment's tracker field, not
        // in a field named dataSource.
        iCMicrositeFragment.tracker = dataSource;
    }

    public static void injectViewModelFactory(ICMicrositeFragment iCMicrositeFragment, ViewModelProvider.Factory viewModelFactory) {
        iCMicrositeFragment.viewModelFactory = viewModelFactory;
    }
}

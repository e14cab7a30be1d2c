/*
 * Static setters that write each injected dependency of ICSiteFragment directly into its
 * package-visible field, one field per method, with no checks or copying. The fragment reads these
 * fields later, so they have to be set before it uses them.
 */
package com.renvetro.mobile.pt3.starter.investcloud.view;

import androidx.lifecycle.ViewModelProvider;

import app.cookie2.CookieSettings;
import app.mfa.MfaPresenter;

import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;

import login.service.LoginService;

public final class ICSiteFragmentMembersInjector implements Yn.b_2<ICSiteFragment> {
    public static void injectDataSource(ICSiteFragment iCSiteFragment, CookieSettings dataSource) {
        iCSiteFragment.dataSource = dataSource;
    }

    public static void injectEnrollmentProvider(ICSiteFragment iCSiteFragment, LoginService enrollmentProvider) {
        iCSiteFragment.enrollmentProvider = enrollmentProvider;
    }

    public static void injectErrorHandler(ICSiteFragment iCSiteFragment, ErrorHandler errorHandler) {
        iCSiteFragment.errorHandler = errorHandler;
    }

    public static void injectCompleter(ICSiteFragment iCSiteFragment, MfaPresenter completer) {
        iCSiteFragment.completer = completer;
    }

    /**
     * viewModelFactory has to be set before getViewModel runs, since getViewModel calls create on
     * it.
     */
    public static void injectViewModelFactory(ICSiteFragment iCSiteFragment, ViewModelProvider.Factory viewModelFactory) {
        iCSiteFragment.viewModelFactory = viewModelFactory;
    }
}

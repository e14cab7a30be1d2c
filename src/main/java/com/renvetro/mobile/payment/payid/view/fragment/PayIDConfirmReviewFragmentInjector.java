/*
 * Static setters that fill a PayIDConfirmReviewFragment from outside, each one assigning its
 * argument straight to one field: the error handler to errorHandler9, the DashboardView to
 * navigator16 and the factory to viewModelFactory. Nothing is checked for null, and all three must
 * run before the fragment reads those fields.
 */
package com.renvetro.mobile.payment.payid.view.fragment;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import navigation2.DashboardView;

public final class PayIDConfirmReviewFragmentInjector implements b_2<PayIDConfirmReviewFragment> {

    public static void injectErrorHandler(PayIDConfirmReviewFragment paramPayIDConfirmReviewFragment, CommonErrorHandler paramCommonErrorHandler) {
        paramPayIDConfirmReviewFragment.errorHandler9 = paramCommonErrorHandler;
    }

    public static void injectUseCase(PayIDConfirmReviewFragment paramPayIDConfirmReviewFragment, DashboardView paramDashboardView) {
        paramPayIDConfirmReviewFragment.navigator16 = paramDashboardView;
    }

    public static void injectViewModelFactory(PayIDConfirmReviewFragment paramPayIDConfirmReviewFragment, ViewModelProvider.Factory paramViewModelFactory) {
        paramPayIDConfirmReviewFragment.viewModelFactory = paramViewModelFactory;
    }
}

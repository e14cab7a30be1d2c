/*
 * Static setters that assign dependencies into FPSEnterAmountFragment fields: a CommonErrorHandler
 * into commonErrorHandler, a DashboardView into fpsNavigator and a ViewModelProvider.Factory into
 * fpsViewModelFactory. Each one only assigns, so a field holds the value from its last call.
 */
package com.renvetro.mobile.payment.scanpay.fps.view.fragment;

import inject.Injector;

import androidx.lifecycle.ViewModelProvider;

import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;

import navigation2.DashboardView;

public final class FPSEnterAmountFragment_MembersInjector implements Injector<FPSEnterAmountFragment> {
    public static void injectErrorHandler(FPSEnterAmountFragment instance, CommonErrorHandler commonErrorHandler) {
        instance.commonErrorHandler = commonErrorHandler;
    }

    public static void injectWebToAppNavigator(FPSEnterAmountFragment instance, DashboardView views) {
        instance.fpsNavigator = views;
    }

    public static void injectViewModelFactory(FPSEnterAmountFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.fpsViewModelFactory = viewModelFactory;
    }
}

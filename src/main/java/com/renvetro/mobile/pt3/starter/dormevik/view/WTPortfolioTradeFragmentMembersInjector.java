/*
 * Static setters for WTPortfolioTradeFragment that write its glassboxLogger and viewModelFactory
 * fields directly; one is protected and the other package-private, and this same-package class can
 * reach both.
 */
package com.renvetro.mobile.pt3.starter.dormevik.view;

import androidx.lifecycle.ViewModelProvider;

import glassbox.GlassboxManager;

public final class WTPortfolioTradeFragmentMembersInjector implements Yn.b_2<WTPortfolioTradeFragment> {

    public static void injectGlassbox(WTPortfolioTradeFragment instance, GlassboxManager glassboxManager) {
        instance.glassboxLogger = glassboxManager;
    }

    public static void injectViewModelFactory(WTPortfolioTradeFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

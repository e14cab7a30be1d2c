/*
 * Static setters that assign a ContentApi to a BaseWebviewFragment's loginFlow field and an
 * EventBus to its eventBus field. The ContentApi parameter is named navigator but is stored in
 * loginFlow. Neither setter checks for null.
 */
package com.renvetro.mobile.pt3.starter.common.ui.base;

import app.content.ContentApi;

import events.EventBus;

import Yn.b_2;

public final class BaseWebviewFragmentMembersInjector<V extends BaseViewModel> implements b_2<BaseWebviewFragment<V>> {
    public static <V extends BaseViewModel> void injectNavigator(BaseWebviewFragment<V> instance, ContentApi navigator) {
        instance.loginFlow = navigator;
    }

    public static <V extends BaseViewModel> void injectEventBus(BaseWebviewFragment<V> instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}

/*
 * Sets QrLoginSuccessFragment's navigator directly, which works because both classes share a
 * package and the field is package-private.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import inject.Injector;

import app.login3.LoginNavigationControllerImpl;

public final class QrLoginSuccessFragmentInjector implements Injector<QrLoginSuccessFragment> {

    public static void injectNavigator(QrLoginSuccessFragment instance, LoginNavigationControllerImpl navigator) {
        instance.navigator = navigator;
    }
}

/*
 * Two independent static setters for PRPayBillsListFragment: one stores the ErrorDialogHandler in
 * dialogHelper, the other stores an MfaService in the field named paymentConfig.
 */
package com.renvetro.mobile.payment.pay.paybills.view.pr_view;

import app.payment.qr.ErrorDialogHandler;

import app.mfa.MfaService;

public final class PRPayBillsListFragment_MembersInjector implements Yn.b_2<PRPayBillsListFragment> {
    public static void injectDialogHelper(PRPayBillsListFragment instance, ErrorDialogHandler dialogHelper) {
        instance.dialogHelper = dialogHelper;
    }

    public static void injectPaymentConfig(PRPayBillsListFragment instance, MfaService paymentConfig) {
        instance.paymentConfig = paymentConfig;
    }
}

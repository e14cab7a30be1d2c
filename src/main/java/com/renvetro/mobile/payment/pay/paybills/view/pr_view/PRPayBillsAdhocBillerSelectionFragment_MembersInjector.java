/*
 * Static helper that copies a CommonErrorHandler into the fragment's commonErrorHandler field;
 * there is no null check, so any value passed replaces the field.
 */
package com.renvetro.mobile.payment.pay.paybills.view.pr_view;

import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;

public final class PRPayBillsAdhocBillerSelectionFragment_MembersInjector implements Yn.b_2<PRPayBillsAdhocBillerSelectionFragment> {
    public static void injectErrorHandler(PRPayBillsAdhocBillerSelectionFragment instance, CommonErrorHandler errorHandler) {
        instance.commonErrorHandler = errorHandler;
    }
}

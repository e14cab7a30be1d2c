/*
 * Static helper that stores the given CommonErrorHandler in the confirm-review fragment's
 * errorHandler8 field, overwriting any earlier value without a null check.
 */
package com.renvetro.mobile.payment.pay.paybills.view.pr_view;

import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;

public final class PRPayBillsConfirmReviewFragment_MembersInjector implements Yn.b_2<PRPayBillsConfirmReviewFragment> {
    public static void injectErrorHandler(PRPayBillsConfirmReviewFragment instance, CommonErrorHandler errorHandler) {
        instance.errorHandler8 = errorHandler;
    }
}

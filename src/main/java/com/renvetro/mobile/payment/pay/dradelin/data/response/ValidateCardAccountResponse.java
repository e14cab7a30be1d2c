/*
 * Gives the merchant validation call its own response type, adding nothing to AccountDetails2.
 */
package com.renvetro.mobile.payment.pay.dradelin.data.response;

import com.renvetro.mobile.framework.network.base.AccountDetails2;

public class ValidateCardAccountResponse extends AccountDetails2 {
}

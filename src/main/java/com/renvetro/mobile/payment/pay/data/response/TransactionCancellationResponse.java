/*
 * Carries only the shared AccountDetails2 fields for a transaction cancellation reply, adding
 * none.
 */
package com.renvetro.mobile.payment.pay.data.response;

import com.renvetro.mobile.framework.network.base.AccountDetails2;

public class TransactionCancellationResponse extends AccountDetails2 {
}

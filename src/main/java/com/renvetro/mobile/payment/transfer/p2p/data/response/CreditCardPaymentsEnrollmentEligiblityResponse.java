/*
 * Eligibility response for credit card payment enrollment; it adds nothing to ApiResponseBase.
 */
package com.renvetro.mobile.payment.transfer.p2p.data.response;

import com.renvetro.mobile.framework.network.base.ApiResponseBase;

public class CreditCardPaymentsEnrollmentEligiblityResponse extends ApiResponseBase {
}

/*
 * Adds no members, so an instance holds exactly what BaseResponse holds.
 */
package com.renvetro.mobile.payment.transfer.crb_adhoc.data.request;

import com.renvetro.mobile.framework.network.base.BaseResponse;

public class CMCrbAccountValidateResponse extends BaseResponse {
}

/*
 * Response model for the customer event call that adds nothing to BaseResponse.
 */
package com.renvetro.mobile.payment.sylaVo.model;

import com.renvetro.mobile.framework.network.base.BaseResponse;

public class CustomerEventResponse extends BaseResponse {
}

package com.renvetro.mobile.payment.paynow.data.response;

import com.renvetro.mobile.framework.network.base.BaseResponse;

/**
 * Gives the default-source-account update reply its own type, adding nothing beyond BaseResponse.
 */
public class UpdateDefaultSourceAccountResponse extends BaseResponse{
}

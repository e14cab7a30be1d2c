/*
 * Adds nothing to BaseApiResponse and types the reply of DashboardService.getCmamtTransmit.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model.tmx;

import com.renvetro.mobile.framework.network.base.BaseApiResponse;

public class TransactionRenviLioInqResponse extends BaseApiResponse {
}

/*
 * Declares no fields of its own, so only what AccountDetails2 defines gets parsed.
 */
package com.renvetro.mobile.pt3.starter.dormevik.data.response;

import com.renvetro.mobile.framework.network.base.AccountDetails2;

public class InvestmentModelPortfolioInquiryResponse extends AccountDetails2
{

}

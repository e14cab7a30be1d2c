package com.renvetro.mobile.pt3.starter.authentication.data.model;

import com.renvetro.mobile.framework.network.base.AccountDetails2;

/**
 * E2E key exchange reply.
 */
public class FlashE2eKeyResponse extends AccountDetails2 {
}

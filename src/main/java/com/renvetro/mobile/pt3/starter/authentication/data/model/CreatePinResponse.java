package com.renvetro.mobile.pt3.starter.authentication.data.model;

import com.renvetro.mobile.framework.network.base.AccountDetails2;

/**
 * Reply of the ATM PIN change; the wrapper's status tells the outcome.
 */
public class CreatePinResponse extends AccountDetails2 {
}

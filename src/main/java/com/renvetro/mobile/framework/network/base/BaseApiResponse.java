package com.renvetro.mobile.framework.network.base;

/** The base of open-API response payloads. */
public class BaseApiResponse extends AccountDetails2 {
}

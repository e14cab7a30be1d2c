package com.renvetro.mobile.framework.network.base;

/** The base of NGA proxy response payloads. */
public class ApiResponseBase {
}

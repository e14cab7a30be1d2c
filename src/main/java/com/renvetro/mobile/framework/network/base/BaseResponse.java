package com.renvetro.mobile.framework.network.base;

/** The base of the payloads that the Alt envelopes (ApiResponseWrapperAlt) carry. */
public class BaseResponse {
}

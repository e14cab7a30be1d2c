package com.renvetro.mobile.framework.network.base;

/** The base of the payloads that the Alt envelopes (ApiResponseWrapperAlt) carry; ApiResponseWrapper carries them too. */
public class BaseResponse extends AccountDetails2 {
}

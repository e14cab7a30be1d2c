package com.renvetro.mobile.framework.e2e.model;

/** The NGA proxy init's data: callers only check that it arrived. */
public class InitProxyNGAResponse {
}

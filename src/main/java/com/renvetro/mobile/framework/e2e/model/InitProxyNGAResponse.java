package com.renvetro.mobile.framework.e2e.model;

import com.renvetro.mobile.framework.network.base.AccountDetails2;

/** The NGA proxy init's data: callers only check that it arrived. */
public class InitProxyNGAResponse extends AccountDetails2 {
}

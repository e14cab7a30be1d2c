package com.renvetro.mobile.framework.network.base;

/**
 * A network reply as LoginPresenter's pass-through steps hand it on; no member of it is read.
 */
public class NetworkResponse {
}

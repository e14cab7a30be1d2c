package com.renvetro.mobile.framework.network.base;

/** The base of the payloads that ApiResponseWrapper and ApiResponse carry as their rsData. */
public class AccountDetails2 {
}

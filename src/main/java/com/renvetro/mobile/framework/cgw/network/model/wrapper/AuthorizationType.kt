package com.renvetro.mobile.framework.cgw.network.model.wrapper

/**
 * Enumeration class defining the authorization types that apply when calling the CGW APIs.
 */
enum class AuthorizationType(private val type: String) {
    /**
     * These are the HTTP Authorization scheme words. The field is private, so callers see only the
     * constant.
     */
    BASIC("Basic"),
    BEARER("Bearer")
}

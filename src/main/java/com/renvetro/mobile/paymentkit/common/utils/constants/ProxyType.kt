/*
 * Maps each proxy type to a string code; the property getter is renamed codeValue so it does not
 * clash with getCode on the JVM.
 */
package com.renvetro.mobile.paymentkit.common.utils.constants

enum class ProxyType(@get:JvmName("codeValue") val code: String) {
    PROXY_TYPE_FPS("FPS_IDENTIFIER"),
    PROXY_TYPE_MOBILE("MOBILE"),
    PROXY_TYPE_EMAIL("EMAIL"),
    PROXY_TYPE_UEN("UEN"),
    PROXY_TYPE_VPA("VPA"),
    PROXY_TYPE_VPA_R("VPAR"),
    PROXY_TYPE_VPA_C("VPAC"),
    PROXY_TYPE_NRIC("NRIC");
    fun getCode(): String {
        return code
    }
}

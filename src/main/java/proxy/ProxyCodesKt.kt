/*
 * Maps a proxy type code, together with whether foreign exchange is involved, to a proxy code
 * string. Each of the five ProxyType codes yields its own prefix, with the suffix LCY when
 * isFxInvolved is false and FCY when it is true. A null or unrecognized proxyType matches no
 * branch and returns null.
 */
package proxy

import com.renvetro.mobile.paymentkit.common.utils.constants.ProxyType

fun getProxyCode(proxyType: String?, isFxInvolved: Boolean): String? {
    var code: String? = null
    // Branches compare with the value returned by getCode and are mutually exclusive, so their
    // order does not change the result, and the mobile type with isFxInvolved true falls through
    // to MOBILE_FCY.
    if (proxyType == ProxyType.PROXY_TYPE_MOBILE.getCode() && !isFxInvolved) {
        code = "MOBILE_LCY"
    } else if (proxyType == ProxyType.PROXY_TYPE_MOBILE.getCode() && isFxInvolved) {
        code = "MOBILE_FCY"
    } else if (proxyType == ProxyType.PROXY_TYPE_NRIC.getCode() && !isFxInvolved) {
        code = "NRIC_LCY"
    } else if (proxyType == ProxyType.PROXY_TYPE_NRIC.getCode() && isFxInvolved) {
        code = "NRIC_FCY"
    } else if (proxyType == ProxyType.PROXY_TYPE_UEN.getCode() && !isFxInvolved) {
        code = "UEN_LCY"
    } else if (proxyType == ProxyType.PROXY_TYPE_UEN.getCode() && isFxInvolved) {
        code = "UEN_FCY"
    } else if (proxyType == ProxyType.PROXY_TYPE_VPA_R.getCode() && !isFxInvolved) {
        code = "VPAR_LCY"
    } else if (proxyType == ProxyType.PROXY_TYPE_VPA_R.getCode() && isFxInvolved) {
        code = "VPAR_FCY"
    } else if (proxyType == ProxyType.PROXY_TYPE_VPA_C.getCode() && !isFxInvolved) {
        code = "VPAC_LCY"
    } else if (proxyType == ProxyType.PROXY_TYPE_VPA_C.getCode() && isFxInvolved) {
        code = "VPAC_FCY"
    }
    return code
}

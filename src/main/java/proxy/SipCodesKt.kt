/*
 * Returns SIP_FCY when foreign exchange is involved, otherwise SIP_LCY.
 */
package proxy

fun getSipCode(isFxInvolved: Boolean) = if (isFxInvolved) "SIP_FCY" else "SIP_LCY"

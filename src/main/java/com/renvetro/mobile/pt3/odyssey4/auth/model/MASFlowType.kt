/*
 * Two flow kinds, each holding its name privately.
 */
package com.renvetro.mobile.pt3.odyssey4.auth.model

enum class MASFlowType(private val flow: String) {
    LOGIN("LOGIN"),
    OTHERS("OTHERS")
}

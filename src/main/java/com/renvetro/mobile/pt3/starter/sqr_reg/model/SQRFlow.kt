/*
 * Enum with exactly two constants, REG and RESET.
 */
package com.renvetro.mobile.pt3.starter.sqr_reg.model

enum class SQRFlow {
    REG,
    RESET
}

/*
 * Wraps one Self value in the field self.
 */
package com.renvetro.mobile.pt3.starter.rapidbanner

data class Links(
    val self: Self,
)

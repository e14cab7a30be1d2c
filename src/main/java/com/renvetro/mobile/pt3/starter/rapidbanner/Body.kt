/*
 * Holds a body's summary, processed, format and value strings.
 */
package com.renvetro.mobile.pt3.starter.rapidbanner

data class Body(
    val summary: String,
    val processed: String,
    val format: String,
    val value: String,
)

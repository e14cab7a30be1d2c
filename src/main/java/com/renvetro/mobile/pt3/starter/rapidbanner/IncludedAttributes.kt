/*
 * Holds the code and name strings for an Included entry.
 */
package com.renvetro.mobile.pt3.starter.rapidbanner

data class IncludedAttributes(
    val code: String,
    val name: String,
)

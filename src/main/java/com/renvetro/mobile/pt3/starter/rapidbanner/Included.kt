/*
 * Pairs an id and type with a code and name.
 */
package com.renvetro.mobile.pt3.starter.rapidbanner

data class Included(
    val attributes: IncludedAttributes,
    val id: String,
    val type: String,
)

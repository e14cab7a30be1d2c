/*
 * Wraps a single href string value.
 */
package com.renvetro.mobile.pt3.starter.rapidbanner

data class Self(
	val href: String
)

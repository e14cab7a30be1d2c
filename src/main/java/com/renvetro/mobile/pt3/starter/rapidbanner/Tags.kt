/*
 * Wraps a list of TagsDatum entries under the key data.
 */
package com.renvetro.mobile.pt3.starter.rapidbanner

data class Tags(
	val data: List<TagsDatum>
)

/*
 * One tag entry: its string id and type, plus a DatumMeta value.
 */
package com.renvetro.mobile.pt3.starter.rapidbanner

data class TagsDatum(
	val meta: DatumMeta,
	val id: String,
	val type: String
)

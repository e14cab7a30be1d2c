/*
 * Holds one banner item's fields: timing, language, partial flag, type, title, button text,
 * optional body, with JSON key work_order read into workOrder.
 */
package com.renvetro.mobile.pt3.starter.rapidbanner

import com.google.gson.annotations.SerializedName

data class DatumAttributes(
    val duration: String,
    val langcode: String,
    val ispartial: Boolean,
    val outagetime: Outagetime,
    val outagetype: String,
    val title: String,
    val exitBtnText: String,
    val body: Body? = null,
    @SerializedName("work_order")
    val workOrder: String,
)

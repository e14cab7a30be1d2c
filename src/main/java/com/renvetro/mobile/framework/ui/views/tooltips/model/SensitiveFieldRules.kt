/*
 * One tooltip row: a drawable resource id (0 shows no icon) and its text.
 */
package com.renvetro.mobile.framework.ui.views.tooltips.model

data class SensitiveFieldRules(var img: Int, val description: String)

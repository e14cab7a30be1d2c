/*
 * Sorts a nullable list of display values by label; a null list stays null, and null entries or
 * null labels sort first.
 */
package com.renvetro.mobile.paymentkit.common.extensions

import com.renvetro.mobile.paymentkit.common.rule.entity.common.DisplayValues

fun List<DisplayValues?>?.sortByLabel(): List<DisplayValues?>? {
    return this?.sortedWith(compareBy { it?.label })
}

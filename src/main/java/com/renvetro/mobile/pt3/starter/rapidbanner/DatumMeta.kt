/*
 * Holds one Long value named drupalInternalTargetID, the class's only field.
 */
package com.renvetro.mobile.pt3.starter.rapidbanner

data class DatumMeta(
    val drupalInternalTargetID: Long,
)

/*
 * Table listing header values: required text and tooltip parameters, plus a nullable role.
 */
package com.renvetro.mobile.framework.ui.cpb

import com.renvetro.mobile.framework.ui.cpb.tooltip.ToolTipParams

data class CgwTableListingHeaderWithImageData(
    val headerText: String,
    val headerRole: String? = null,
     val  toolTipParams: ToolTipParams
)

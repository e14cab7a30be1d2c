/*
 * Holds a link's label, click callback and spoken description, which defaults to the label.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.runtime.Stable

@Stable
data class CCTextLinkData(
   val text:String,
   val onClick:() -> Unit,
   val contentDescription: String=text
)

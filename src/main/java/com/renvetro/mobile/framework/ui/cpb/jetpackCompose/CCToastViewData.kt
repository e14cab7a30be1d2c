/*
 * Holds the settings for one toast: type, text, a 4000 ms dismiss delay, top-start alignment and
 * callbacks, with the content description defaulting to the text.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.ui.Alignment

data class CCToastViewData(
    val itemId: String = "",
    val toastType: CCToastType,
    val text: String,
    val dismissViewInMills: Long = 4000L,
    val isVisible: (Boolean) -> Unit = {},
    val alignment: Alignment = Alignment.TopStart,
    val contentDesc: String = text,
    val showCloseIcon: Boolean = false,
    val imageContentDesc: String? = null,
    val onDismissListener: (String) -> Unit = { }
)

package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Contains data for Quick Action Btn
 */
data class CCQuickActionBtnData (
  val label: String = "",
  val labelColor: Color? = null,
  val modifier: Modifier = Modifier,
  val contentDesc: String = label, // This should not be null for accessbility check, poor accessibility
  val imageTintColor: Color? = null,
  val imgResId: Int? = null,
  val quickActionId: String = label,
  val useImageTint: Boolean = true,
  val showBackgroundBg: Boolean = true,
  val clipContent: Boolean = true,
  val imgSize: Dp = 32.dp,
  val btnOnClick: () -> Unit = {}
)

/*
 * Sealed base pairing a drawable icon with a main accent color for alert dialogs.
 */
package com.ralvirio.mobile.domain_common.common.utils.fileviewer.ui

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

sealed class DialogType(
  @DrawableRes val dialogIcon: Int,
  @ColorRes val dialogMainColor: Int
)

/*
 * Error dialog style: a danger icon with the edit-error color for the dialog's top line.
 */
package com.ralvirio.mobile.domain_common.common.utils.fileviewer.ui

import com.ralvirio.mobile.domain_common.AppResources

internal object Error : DialogType(
  dialogIcon = AppResources.drawable.cgw_ic_danger,
  dialogMainColor = AppResources.color.citiflEditError
)

package com.ralvirio.mobile.domain_common.common.utils.fileviewer.ui

import com.ralvirio.mobile.domain_common.AppResources

/**
 * Success dialog style: a success icon with a forest-green accent for the top line.
 */
internal object Success : DialogType(
  dialogIcon = AppResources.drawable.cgw_ic_success,
  dialogMainColor = AppResources.color.cgw_ds_color_forest
)

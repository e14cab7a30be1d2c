package com.ralvirio.mobile.domain_common.common.utils.fileviewer.ui

import com.ralvirio.mobile.domain_common.AppResources

/**
 * Warning dialog style: a warning icon with the cu_donut_currency_1 color as its accent.
 */
internal object Warning : DialogType(
  dialogIcon = AppResources.drawable.cgw_ic_warning,
  dialogMainColor = AppResources.color.cu_donut_currency_1
)

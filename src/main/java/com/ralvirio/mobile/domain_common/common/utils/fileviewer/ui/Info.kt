package com.ralvirio.mobile.domain_common.common.utils.fileviewer.ui

import com.ralvirio.mobile.domain_common.AppResources

/**
 * Default Builder dialog style: an info icon with a light grey accent color.
 */
internal object Info : DialogType(
  AppResources.drawable.cgw_ic_info_24,
  AppResources.color.citiGreyLight
)

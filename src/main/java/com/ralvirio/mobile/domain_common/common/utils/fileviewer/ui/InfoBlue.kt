package com.ralvirio.mobile.domain_common.common.utils.fileviewer.ui

import com.ralvirio.mobile.domain_common.AppResources

/**
 * Dialog style pairing a gift icon with a light blue shading accent color.
 */
internal object InfoBlue : DialogType(
  AppResources.drawable.cgw_ic_gift,
  AppResources.color.citiBlueShadingC100
)

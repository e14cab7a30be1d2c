/*
 * Immutable data for a bottom sheet: a title, tile items, and optional buttons, arrow image and
 * tile-click callback.
 */
package com.renvetro.mobile.framework.ui.views.bottomsheet

/**
 * Only titleText and tileItems must be given; every other field defaults to null when omitted.
 */
data class CheckBoxBottomSheetViewData(
    val titleText: String,
    val primaryButtonData: CitiBottomSheetExt.ButtonData? = null,
    val secondaryButtonData: CitiBottomSheetExt.ButtonData? = null,
    val downArrowImageData: CitiBottomSheetExt.ImageData? = null,
    val tileItems: List<TileItemsData>,
    val onTileClick: ((text: String) -> Unit)? = null,
) {
}

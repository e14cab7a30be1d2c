/*
 * Holds the content of the list-style sheet. Empty text hides its view, null button or image data
 * leaves those views untouched, and empty items skip the recycler.
 */
package com.renvetro.mobile.framework.ui.views.bottomsheet

import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem

data class ListBottomSheetViewData(
    val titleText: String,
    val descriptionText: String = "",
    val buttonData: CitiBottomSheetExt.ButtonData? = null,
    val downArrowImageData: CitiBottomSheetExt.ImageData? = null,
    val listViewItemData: List<CitiRecyclerItem>,
)

/*
 * Adds the two entries of the upload list, camera then album, both wired to the same item handler.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.list.ListItems

internal data class FileUploadListItemsConfigurer(
    private val component: CitiPopupRenderingComponent, private val itemClickedAction: (Int) -> Unit
) : (ListItems) -> Unit {

    override fun invoke(listItems: ListItems) {
        listItems.apply {
            // Items appear in the order added; the handler tells them apart by the ids 0 and 1,
            // not by position.
            item(CameraItemConfigurer(component, itemClickedAction))
            item(AlbumItemConfigurer(component, itemClickedAction))
        }
    }
}

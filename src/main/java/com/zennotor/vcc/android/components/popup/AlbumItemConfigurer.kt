/*
 * Fills in the album entry of the upload list: fixed id 1, a label from the text provider, and a
 * click listener that forwards 1 to the shared item handler.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.list.ListItemBuilder
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

internal data class AlbumItemConfigurer(private val component: CitiPopupRenderingComponent, private val itemClickedAction: (Int) -> Unit) :
    (ListItemBuilder) -> Unit {

    override fun invoke(listItem: ListItemBuilder) {
        listItem.apply {
            id = 1
            label = component.textResourcesProvider.getText(ApplicationTextResourcesKey.FileFromAlbum)
            // The value sent on click equals the id set above, so one handler can tell album (1)
            // from camera (0).
            onClickListener = AlbumItemClickAction(itemClickedAction)
        }
    }
}

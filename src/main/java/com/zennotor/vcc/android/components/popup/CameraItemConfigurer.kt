/*
 * Fills in the camera entry of the upload list: fixed id 0, a label from the text provider, and a
 * click listener that forwards 0 to the shared item handler.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.list.ListItemBuilder
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

internal data class CameraItemConfigurer(private val component: CitiPopupRenderingComponent, private val itemClickedAction: (Int) -> Unit) :
    (ListItemBuilder) -> Unit {

    override fun invoke(listItem: ListItemBuilder) {
        listItem.apply {
            id = 0
            label = component.textResourcesProvider.getText(ApplicationTextResourcesKey.CustomFileLaunchCamera)
            // The value sent on click equals the id set above, so one handler can tell camera (0)
            // from album (1).
            onClickListener = CameraItemClickAction(itemClickedAction)
        }
    }
}

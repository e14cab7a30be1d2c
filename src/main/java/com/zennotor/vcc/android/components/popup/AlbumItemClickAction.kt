/*
 * Click callback that reports item id 1 to the wrapped handler.
 */
package com.zennotor.vcc.android.components.popup

internal data class AlbumItemClickAction(private val itemClickedAction: (Int) -> Unit) : () -> Unit {

    override fun invoke() {
        itemClickedAction.invoke(1)
    }
}

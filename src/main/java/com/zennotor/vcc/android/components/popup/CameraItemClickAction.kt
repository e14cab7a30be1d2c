/*
 * Click callback that reports item id 0 to the wrapped handler.
 */
package com.zennotor.vcc.android.components.popup

internal data class CameraItemClickAction(private val itemClickedAction: (Int) -> Unit) : () -> Unit {

    override fun invoke() {
        itemClickedAction.invoke(0)
    }
}

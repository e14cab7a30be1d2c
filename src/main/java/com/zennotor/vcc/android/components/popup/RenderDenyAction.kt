/*
 * Adapts a plain deny callback to a CitiPopupDialog handler; the callback runs no matter which
 * dialog fires it.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.widget.CitiPopupDialog

internal class RenderDenyAction(
    private val deny: () -> Unit
) : (CitiPopupDialog) -> Unit {

    override fun invoke(it: CitiPopupDialog) {
        deny.invoke()
    }
}

/*
 * Adapts a plain accept callback to a CitiPopupDialog handler; the callback runs no matter which
 * dialog fires it.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.widget.CitiPopupDialog

internal class RenderAcceptAction(
    private val accept: () -> Unit
) : (CitiPopupDialog) -> Unit {

    override fun invoke(it: CitiPopupDialog) {
        accept.invoke()
    }
}

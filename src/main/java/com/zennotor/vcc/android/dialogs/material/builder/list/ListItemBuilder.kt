/*
 * Gathers id, label and click action as mutable properties, then build turns them into an Item.
 * Properties never set stay null.
 */
package com.zennotor.vcc.android.dialogs.material.builder.list

import com.zennotor.vcc.android.dialogs.material.builder.dialog.DialogDsl

@DialogDsl
class ListItemBuilder internal constructor() {

    var id: Int? = null
    var label: String? = null
    var onClickListener: (() -> Unit)? = null

    fun build(): Item = Item(
        id = id,
        label = label,
        onClickListener = onClickListener,
    )
}

/*
 * Holds one list entry: an optional id, a label and a click action.
 */
package com.zennotor.vcc.android.dialogs.material.builder.list

data class Item(
    val id: Int? = null,
    val label: String?,
    val onClickListener: (() -> Unit)?,
)

/*
 * Acts as a list of Item that also offers the item DSL call. Each call builds an Item from the
 * caller's block. If that item's non-null id is already in the list, it throws
 * UnsupportedOperationException; otherwise the item is appended.
 */
package com.zennotor.vcc.android.dialogs.material.builder.list

import com.zennotor.vcc.android.dialogs.material.builder.dialog.DialogDsl

@DialogDsl
class ListItems : ArrayList<Item>() {

    fun item(block: (@DialogDsl ListItemBuilder).() -> Unit) {
        val dialogListItem = ListItemBuilder().apply(block).build()

        // Items without an id are not checked for uniqueness
        val existingIds = mapNotNull(Item::id)
        // Example: with existing ids [1, 3], a new id of 3 throws, while 2 or null gets added.
        if (existingIds.isNotEmpty()) {
            existingIds.forEach { id ->
                if (id == dialogListItem.id) {
                    throw UnsupportedOperationException(
                        "DialogListItem id must be UNIQUE. " +
                                "Found id = ${dialogListItem.id} already in list"
                    )
                }
            }
        }

        val item = ListItemBuilder().apply(block).build()
        this.add(item)
    }
}

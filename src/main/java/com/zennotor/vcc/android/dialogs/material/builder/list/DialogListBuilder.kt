/*
 * Builds list dialogs through a DSL. listDialog makes a DialogListBuilder and runs the caller's
 * block on it. Inside that block, listItems collects Item entries into the builder's list. create
 * then passes those items, with the settings inherited from DialogBuilder, to a CitiListDialog.
 * The returned builder shows nothing by itself until create is called.
 */
package com.zennotor.vcc.android.dialogs.material.builder.list

import android.content.Context

import com.zennotor.vcc.android.dialogs.material.builder.dialog.DialogBuilder
import com.zennotor.vcc.android.dialogs.material.builder.dialog.DialogDsl
import com.zennotor.vcc.android.dialogs.material.dialog.list.CitiListDialog

class DialogListBuilder internal constructor(context: Context) : DialogBuilder(context) {

    private val listItems = mutableListOf<Item>()

    /**
     * Each call builds a new ListItems and appends its contents, so two calls concatenate their
     * items. Ids are checked for duplicates only within a single block, not across calls.
     */
    fun listItems(block: (@DialogDsl ListItems).() -> Unit) {
        listItems.addAll(ListItems().apply(block))
    }

    override fun create(): CitiListDialog {
        return CitiListDialog(
            context,
            dialogTheme,
            titleCustomization,
            messageCustomization,
            autoDismiss,
            isCancelable,
            cancelOnTouchOutside,
            showCloseButton,
            imageInt,
            positiveButton,
            negativeButton,
            rootPadding,
            listItems
        )
    }
}

/**
 * Returns the configured builder rather than a dialog; call create on it to get the
 * CitiListDialog.
 */
fun listDialog(context: Context, block: DialogListBuilder.() -> Unit): DialogListBuilder {
    return DialogListBuilder(context).apply(block)
}

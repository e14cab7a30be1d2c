/*
 * Tells DiffUtil how two file lists differ: rows match on fileId, and a matched row counts as
 * changed when the two LiveBankFile objects are not equal.
 */
package com.zennotor.vcc.android.dialogs.files

import androidx.recyclerview.widget.DiffUtil

import com.zennotor.vcc.shared.business.file.model.LiveBankFile

class FilesDiffUtilCallback(
    val oldItems: List<LiveBankFile>,
    val newItems: List<LiveBankFile>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // A file that keeps its id but moves after re-sorting shows up as a move, not a removal
        // plus an insertion.
        return oldItems[oldItemPosition].fileId == newItems[newItemPosition].fileId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

}

/*
 * Shows dialog list items as rows of themed labels in a RecyclerView. The owning dialog passes in
 * the mutable item list and a dismiss callback. Tapping a row runs that item's own callback and
 * then the dismiss callback.
 */
package com.zennotor.vcc.android.dialogs.material.dialog.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.dialogs.material.builder.list.Item
import com.zennotor.vcc.android.dialogs.material.theme.DialogThemeBuilder

class CitiDialogListAdapter(val items: MutableList<Item>,
                            private val itemTheme: DialogThemeBuilder.ListItemTheme,
                            private val dismissListener: (() -> Unit)?) : RecyclerView.Adapter<CitiDialogListAdapter.ListViewHolder>() {

  /**
   * An item with the same id must already be in the list; otherwise indexOfFirst returns -1 and
   * the assignment throws.
   */
  fun updateListItem(item: Item) {
    val index = items.indexOfFirst { it.id == item.id }
    items[index] = item

    notifyItemChanged(index)
  }

  override fun getItemCount(): Int = items.size

  override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
    val currentItem = items[position]
    holder.label.text = currentItem.label
    holder.label.setTextColor(itemTheme.labelColor)

    // The listener captures the item bound at this position, and the dismiss callback runs only
    // after that item's callback has returned.
    holder.itemView.setOnClickListener {
      currentItem.onClickListener?.invoke()
      dismissListener?.invoke()
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
    return LayoutInflater.from(parent.context)
        .inflate(R.layout.dialog_list_row, parent, false)
        .let {
          ListViewHolder(it)
        }
  }

  class ListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val label: TextView by bindView(R.id.dialog_row_label)
  }
}

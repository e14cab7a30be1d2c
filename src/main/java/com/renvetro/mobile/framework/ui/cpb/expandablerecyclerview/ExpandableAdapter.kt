/*
 * Binds one plain TextView row per CitiRecyclerItem. The rows can be replaced all at once or one
 * position at a time. The adapter remembers the RecyclerView it is attached to, so the scrolling
 * and fixed-height settings reach that view. A row tap first notifies the tile's own select
 * listener and then the adapter's item click listener.
 */
package com.renvetro.mobile.framework.ui.cpb.expandablerecyclerview

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem

/**
 * Adapter of the list rows that ExpandableRecyclerView shows: one row per CitiRecyclerItem, its
 * headline (or its tile's main value) as the row text. A tap on a tile row selects that tile.
 */
class ExpandableAdapter(
    private val context: Context,
    private val adapterType: ExpandableAdapterType,
    items: List<CitiRecyclerItem?>,
    private val itemClickListener: OnItemClickListener?,
    private val expandedDesc: String,
    private val collapsedDesc: String
) : RecyclerView.Adapter<ExpandableAdapter.CompositeTileChevronTypeViewHolder>() {

    enum class ExpandableAdapterType { EXPANDABLE_LIST, NON_EXPANDABLE_LIST }

    interface OnItemClickListener {
        fun onItemClick(position: Int, item: CitiRecyclerItem)
    }

    /**
     * A copy of the given list, so later changes to the caller's list do not change the rows until
     * updateGroupHeaderDataSet is called.
     */
    private val groupHeaders: MutableList<CitiRecyclerItem?> = items.toMutableList()
    private var fixedHeight = false
    private var scrollingEnabled = true

    /**
     * Set on attach and cleared on detach, so it is null whenever the adapter is not attached.
     */
    var recyclerView: RecyclerView? = null
        private set

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        // Applies the flag stored by setScrollingEnabledForRecyclerView before the adapter was
        // attached.
        recyclerView.isNestedScrollingEnabled = scrollingEnabled
        // Read only here, so setFixedHeightForRecyclerView affects only attachments that happen
        // after it is called. Each attachment adds another layout listener.
        if (fixedHeight) {
            recyclerView.viewTreeObserver.addOnGlobalLayoutListener(
                ExpandableAdapterGlobalLayoutListener(recyclerView, this)
            )
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    fun setFixedHeightForRecyclerView(fixed: Boolean) {
        fixedHeight = fixed
    }

    fun setScrollingEnabledForRecyclerView(enabled: Boolean) {
        scrollingEnabled = enabled
        // Takes effect at once when attached; otherwise the next attach applies it.
        recyclerView?.isNestedScrollingEnabled = enabled
    }

    fun updateGroupHeaderDataSet(items: List<CitiRecyclerItem?>) {
        groupHeaders.clear()
        groupHeaders.addAll(items)
        notifyDataSetChanged()
    }

    fun updateGroupHeaderDataAt(position: Int, item: CitiRecyclerItem?) {
        // Out-of-range positions are ignored. For example, position 3 in a list of 3 changes
        // nothing.
        if (position < 0 || position >= groupHeaders.size) return
        groupHeaders[position] = item
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int = groupHeaders.size

    /**
     * viewType is not used, so every row is the same plain TextView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompositeTileChevronTypeViewHolder {
        val textView = TextView(context)
        textView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return CompositeTileChevronTypeViewHolder(textView)
    }

    override fun onBindViewHolder(holder: CompositeTileChevronTypeViewHolder, position: Int) {
        val item = groupHeaders[position]
        val tile = item?.tileItemObject
        // The headline wins; the tile's main value is used only when the headline is null. When
        // both are null, the row shows no text.
        holder.textView.text = item?.headline ?: tile?.mainValueText
        holder.itemView.isSelected = tile?.isSelected ?: false
        if (adapterType == ExpandableAdapterType.EXPANDABLE_LIST) {
            // Only expandable lists announce a state: selected rows read expandedDesc and all
            // other rows read collapsedDesc.
            holder.itemView.contentDescription = if (holder.itemView.isSelected) expandedDesc else collapsedDesc
        }
        holder.itemView.setOnClickListener {
            // The position is read at tap time, because the bound position can go stale once rows
            // are inserted or removed.
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            // A tap on a row whose item is null does nothing and reaches neither listener.
            val clicked = groupHeaders[pos] ?: return@setOnClickListener
            clicked.tileItemObject?.let { t -> t.onTileSelectListener?.onTileSelected(t) }
            itemClickListener?.onItemClick(pos, clicked)
        }
    }

    class CompositeTileChevronTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView as TextView
    }

    /** Spacing between the rows. */
    class ItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // 8 dp below each row, truncated to whole pixels; for example, a density of 2.625
            // gives 21 px.
            outRect.bottom = (view.resources.displayMetrics.density * 8).toInt()
        }
    }
}

/*
 * Binds a list of quick action entries to RecyclerView rows. Each row is inflated from the sublist
 * layout and holds one CUQuickActionButton, which takes its icon, label and click listener from
 * the entry at that position. The adapter-wide roleText is applied to every row. It is read at
 * bind time, so a change shows only on rows bound afterwards. GridSpacingItemDecoration spaces the
 * grid cells according to their column.
 */
package com.renvetro.mobile.framework.ui.cpb.screenadaptersandmodels

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renvetro.mobile.framework.ui.R
import com.renvetro.mobile.framework.ui.views.CUQuickActionButton

internal class CuQuickActionBtnAdapter(private val list: ArrayList<CUQuickActionBtnData>, var roleText: String = "") :
        RecyclerView.Adapter<CuQuickActionBtnAdapter.ViewHolder>() {

    /**
     * Get list size
     *
     * @return Int
     */
    override fun getItemCount(): Int = list.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    /**
     * Binding the sublist bean data to the view
     *
     * @param holder ViewHolder
     * @param position Int
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item =  list[position]
        // quickActionDrawable must be non-null for every entry, or the `!!` throws a
        // NullPointerException during binding.
        holder.quickActionBtn.setActionButton(item.quickActionDrawable!!, null, item.quickActionDesc)
        holder.quickActionBtn.labelRoleText = roleText
        // Holders are recycled, so the listener is cleared for entries without one; otherwise a
        // reused row would keep the previous item's click handler.
        if (item.btnClickListener != null) {
            holder.quickActionBtn.setOnClickListener(item.btnClickListener)
        } else {
            holder.quickActionBtn.setOnClickListener(null)
        }
    }

    /**
     * Inflate the view holder
     *
     * @param parent ViewGroup
     * @param viewType Int
     * @return ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cu_payment_component_sublist, parent, false))
    }

    internal class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val quickActionBtn: CUQuickActionButton = v.findViewById(R.id.btnQuickAction)
    }

    class GridSpacingItemDecoration(private val spanCount: Int, private val spacingColumn: Int, private val spacingRow: Int, private val includeEdge: Boolean) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view) // item position
            val column = position % spanCount // item column

            if (includeEdge) {
                // With includeEdge, spanCount 3 and spacingColumn 30, columns 0, 1 and 2 get
                // left/right 30/10, 20/20 and 10/30, so both outer edges and each inner gap come
                // to 30.
                outRect.left = spacingColumn - column * spacingColumn / spanCount
                outRect.right = (column + 1) * spacingColumn / spanCount

                if (position < spanCount) { // top edge
                    outRect.top = spacingRow
                }
                outRect.bottom = spacingRow // item bottom
            } else {
                // Without edges, the same numbers give 0/20, 10/10 and 20/0, so the inner gaps
                // stay 30 and the outer edges get nothing.
                outRect.left = column * spacingColumn / spanCount
                outRect.right = spacingColumn - (column + 1) * spacingColumn / spanCount
                if (position >= spanCount) {
                    outRect.top = spacingRow // item top
                }
            }
        }
    }
}

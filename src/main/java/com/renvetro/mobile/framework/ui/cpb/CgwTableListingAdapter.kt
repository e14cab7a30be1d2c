/*
 * Binds CgwTableListingAdapterData items to rows that each hold one CgwTableListing. Binding sets
 * the inner rows, shows or hides the header, and chooses corner rounding from the row's place in
 * the list, so consecutive rows read as one rounded block.
 */
package com.renvetro.mobile.framework.ui.cpb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renvetro.mobile.framework.ui.AppResources

class CgwTableListingAdapter(private val list: ArrayList<CgwTableListingAdapterData>) :
    RecyclerView.Adapter<CgwTableListingAdapter.CgwTableListingViewHolder>() {

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: CgwTableListingViewHolder, position: Int) {
        holder.setData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CgwTableListingViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(AppResources.layout.cgw_table_listing_usage_itemview, parent, false)
        return CgwTableListingViewHolder(view)
    }


    inner class CgwTableListingViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * Looked up once per holder and reused each time the holder is bound.
         */
        private val cgwTableListing: CgwTableListing = v.findViewById(AppResources.ViewIds.cgwTableListing)
        fun setData(position: Int) {
            val data = list[position]
            cgwTableListing.setInnerData(data.listCgwTableInnerData)
            data.cgwTableListingHeaderWithImageData?.let {
                cgwTableListing.setHeaderWithImage(
                    it
                )
            }
            // The header is hidden explicitly when there is no header data, so a reused holder
            // does not keep a header set for an earlier row.
            if (data.cgwTableListingHeaderWithImageData == null) cgwTableListing.hideHeaderLayout()
            // A single row is rounded on all corners; otherwise the first row rounds at the top,
            // the last at the bottom and the rest stay square; with three items, positions 0, 1
            // and 2 get top, square and bottom.
            if (list.size == 1) {
                cgwTableListing.setCgwBackground(CgwBgCorner.RoundedCorners)
            } else {
                when {
                    position == 0 -> {
                        cgwTableListing.setCgwBackground(CgwBgCorner.TopRoundedCorners)
                    }
                    position == list.size - 1 -> {
                        cgwTableListing.setCgwBackground(CgwBgCorner.BottomRoundedCorners)
                    }
                    else -> {
                        cgwTableListing.setCgwBackground(CgwBgCorner.SquareCorners)
                    }
                }
            }
            // Runs after the corner shape for this row has been chosen.
            cgwTableListing.setBackGroundStrokeAndColor()
        }
    }
}

/*
 * Feeds a RecyclerView with placeholder shimmer rows while table listing data loads. The row count
 * equals the size of the given list, but each row inflates the same layout and only makes its
 * shimmer views visible.
 */
package com.renvetro.mobile.framework.ui.cpb

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.renvetro.mobile.framework.ui.AppResources
import com.renvetro.mobile.framework.ui.views.shimmer.CitiShimmerLayout

/**
 * The list decides only how many rows appear; bind reads neither the items nor the position, so
 * every row looks the same.
 */
class CgwShimmerViewAdapter(private val list: ArrayList<CgwTableListingShimmerData>, private val context: Context) : RecyclerView.Adapter<CgwShimmerViewAdapter.ViewHolder>() {
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(AppResources.layout.cgw_table_shimmer, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(private val v:View): RecyclerView.ViewHolder(v) {

        fun bind(){
            // Both views are looked up again on every bind instead of being held by the
            // ViewHolder.
            val shimmerLayout:ConstraintLayout = v.findViewById(AppResources.ViewIds.shimmer)
            val title: CitiShimmerLayout = v.findViewById(AppResources.ViewIds.shimmer_banner_label)
            shimmerLayout.visibility = View.VISIBLE
            title.visibility = View.VISIBLE
        }

    }
}

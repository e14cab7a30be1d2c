/*
 * Supplies one view per CarouselData entry, all inflated from rv_main_layout. The entries' fields
 * are never read here, so only the list's size shapes what is shown.
 */
package com.renvetro.mobile.framework.ui.cpb.cucarousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvetro.mobile.framework.ui.AppResources

class MainCarouselAdapter(
    private val list: ArrayList<CarouselData>
) : RecyclerView.Adapter<MainCarouselAdapter.ViewHolder>() {

    /**
     * The count is read from the live list, so edits to that list only appear after the adapter is
     * notified.
     */
    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(
            AppResources.layout.rv_main_layout,
            parent,
            false
        )
        return ViewHolder(v)
    }

    class ViewHolder(v : View): RecyclerView.ViewHolder(v) {

    }

}

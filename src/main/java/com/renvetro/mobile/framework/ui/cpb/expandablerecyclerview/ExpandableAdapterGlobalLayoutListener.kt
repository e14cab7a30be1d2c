/*
 * After a layout pass, measures mRecyclerView and writes its measured height into the layout
 * params of the adapter's recyclerView, then unregisters itself.
 */
package com.renvetro.mobile.framework.ui.cpb.expandablerecyclerview

import android.view.View
import android.view.ViewTreeObserver

import androidx.recyclerview.widget.RecyclerView

class ExpandableAdapterGlobalLayoutListener(private val mRecyclerView: RecyclerView, private val adapter: ExpandableAdapter) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {

        // Exact width with an UNSPECIFIED height lets the view report its full content height
        // rather than a clipped one.
        mRecyclerView.measure(
            View.MeasureSpec.makeMeasureSpec(adapter.recyclerView!!.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        val params = adapter.recyclerView!!.layoutParams
        params.height = mRecyclerView.measuredHeight
        adapter.recyclerView!!.layoutParams = params

        // Removal makes this run only once per registration; without it every layout would
        // re-measure.
        mRecyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }


}

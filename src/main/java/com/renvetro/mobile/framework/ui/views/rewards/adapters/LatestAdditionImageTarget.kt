package com.renvetro.mobile.framework.ui.views.rewards.adapters

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import n2.g_2
import o2.b_2

internal class LatestAdditionImageTarget(private val holder: CUOffersAdapter.UpdateLatestAdditionViewHolder) : g_2<Drawable>() {

    override fun onLoadStarted(placeholder: Drawable?) {}

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // A failed load collapses backgroundView. A later success on the same holder restores it
        // through the VISIBLE set in onResourceReady.
        holder.backgroundView.visibility = View.GONE
    }

    override fun onResourceReady(resource: Drawable, transition: b_2<in Drawable>?) {
        holder.backgroundView.apply {
            setImageDrawable(resource)
            scaleType = ImageView.ScaleType.FIT_XY
            visibility = View.VISIBLE
        }
    }
}

package com.renvetro.mobile.framework.ui.views.rewards.adapters

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import n2.g_2
import o2.b_2

internal class OfferListImageTarget(private val holder: CUOffersAdapter.OfferListViewHolder) : g_2<Drawable>() {

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // GONE rather than INVISIBLE, so after a failed load the row lays out without reserving
        // space for itemImage.
        holder.itemImage.visibility = View.GONE
    }

    override fun onResourceReady(resource: Drawable, transition: b_2<in Drawable>?) {
        holder.itemImage.apply {
            setImageDrawable(resource)
            scaleType = ImageView.ScaleType.FIT_XY
            visibility = View.VISIBLE
        }
    }
}

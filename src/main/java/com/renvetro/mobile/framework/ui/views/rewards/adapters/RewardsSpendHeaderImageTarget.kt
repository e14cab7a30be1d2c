package com.renvetro.mobile.framework.ui.views.rewards.adapters

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import n2.g_2
import o2.b_2

internal class RewardsSpendHeaderImageTarget(private val holder: CUOffersAdapter.RewardsSpendUnlockListViewHolder) : g_2<Drawable>() {

    override fun onLoadStarted(placeholder: Drawable?) {}

    override fun onLoadFailed(errorDrawable: Drawable?) {
        holder.headerBgImg.visibility = View.GONE
    }

    override fun onResourceReady(resource: Drawable, transition: b_2<in Drawable>?) {
        holder.headerBgImg.apply {
            setImageDrawable(resource)
            // CENTER_CROP fills headerBgImg and keeps the aspect ratio by trimming overflow,
            // unlike the FIT_XY used for joinIcon on the same holder.
            scaleType = ImageView.ScaleType.CENTER_CROP
            visibility = View.VISIBLE
        }
    }
}

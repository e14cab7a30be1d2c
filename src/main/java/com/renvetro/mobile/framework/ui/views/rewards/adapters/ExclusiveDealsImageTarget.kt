package com.renvetro.mobile.framework.ui.views.rewards.adapters

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import n2.g_2
import o2.b_2

internal class ExclusiveDealsImageTarget(private val holder: CUOffersAdapter.OffersExclusiveDealsViewHolder) : g_2<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: b_2<in Drawable>?) {
        holder.header_img.apply {
            setImageDrawable(resource)
            scaleType = ImageView.ScaleType.FIT_XY
            // This class changes visibility only on success; it does not override onLoadFailed.
            visibility = View.VISIBLE
        }
    }
}

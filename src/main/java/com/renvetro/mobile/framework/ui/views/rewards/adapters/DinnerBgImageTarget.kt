package com.renvetro.mobile.framework.ui.views.rewards.adapters

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.renvetro.mobile.framework.ui.views.rewards.adapters.model.CUOffersModel
import n2.g_2
import o2.b_2

internal class DinnerBgImageTarget(private val holder: CUOffersAdapter.DinnerViewHolder, private val dataItem: CUOffersModel) : g_2<Drawable>() {

    override fun onLoadStarted(placeholder: Drawable?) {
        // A cardViewBg of -1 means there is no fallback resource. The view then keeps whatever it
        // already shows, both while loading and after a failure.
        if (dataItem.cardViewBg != -1)
            holder.bgIcon.setImageResource(dataItem.cardViewBg)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        if (dataItem.cardViewBg != -1)
            holder.bgIcon.setImageResource(dataItem.cardViewBg)
    }

    override fun onResourceReady(resource: Drawable, transition: b_2<in Drawable>?) {
        holder.bgIcon.setImageDrawable(resource)
        holder.bgIcon.scaleType = ImageView.ScaleType.FIT_XY
    }
}

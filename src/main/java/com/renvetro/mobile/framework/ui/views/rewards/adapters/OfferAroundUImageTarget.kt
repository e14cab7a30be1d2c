package com.renvetro.mobile.framework.ui.views.rewards.adapters

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import n2.g_2
import o2.b_2

internal class OfferAroundUImageTarget(private val holder: CUOffersAdapter.OffersAroundUViewHolder) : g_2<Drawable>() {

    override fun onLoadStarted(placeholder: Drawable?) {}

    override fun onLoadFailed(errorDrawable: Drawable?) {
       holder.imageViewOffer.visibility = View.GONE
    }

    override fun onResourceReady(resource: Drawable, transition: b_2<in Drawable>?) {
        holder.imageViewOffer.visibility = View.VISIBLE
        holder.imageViewOffer.setImageDrawable(resource)
        // FIT_XY stretches the drawable to fill imageViewOffer's bounds, ignoring its aspect
        // ratio.
        holder.imageViewOffer.scaleType = ImageView.ScaleType.FIT_XY

    }
}

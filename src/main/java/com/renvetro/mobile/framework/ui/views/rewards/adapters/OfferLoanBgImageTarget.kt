package com.renvetro.mobile.framework.ui.views.rewards.adapters

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import n2.g_2
import o2.b_2

internal class OfferLoanBgImageTarget(private val holder: CUOffersAdapter.OffersLoanViewHolder) : g_2<Drawable>() {

    override fun onLoadStarted(placeholder: Drawable?) {}

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // Two targets share OffersLoanViewHolder. This one touches only bgIcon, so a failure here
        // leaves heartIcon as its own target set it.
        holder.bgIcon.visibility = View.GONE
    }

    override fun onResourceReady(resource: Drawable, transition: b_2<in Drawable>?) {
        holder.bgIcon.apply {
            setImageDrawable(resource)
            scaleType = ImageView.ScaleType.FIT_XY
            visibility = View.VISIBLE
        }
    }
}

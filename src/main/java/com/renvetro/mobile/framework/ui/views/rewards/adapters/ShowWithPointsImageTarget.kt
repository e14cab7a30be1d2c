package com.renvetro.mobile.framework.ui.views.rewards.adapters

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import n2.g_2
import o2.b_2

internal class ShowWithPointsImageTarget(private val holder: CUOffersAdapter.UpdataShowWithPointsViewHolder) : g_2<Drawable>() {

    override fun onLoadStarted(placeholder: Drawable?) {}

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // Failure collapses the icon with GONE; onResourceReady sets it VISIBLE again, so a reused
        // holder shows a later successful image.
        holder.iconImage.visibility = View.GONE
    }

    override fun onResourceReady(resource: Drawable, transition: b_2<in Drawable>?) {
        holder.iconImage.apply {
            setImageDrawable(resource)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            visibility = View.VISIBLE
        }
    }
}

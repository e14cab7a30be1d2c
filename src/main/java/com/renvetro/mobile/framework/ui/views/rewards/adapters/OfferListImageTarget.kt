/*
 * Glide target for the itemImage of an OfferListViewHolder. It shows the loaded drawable stretched
 * with FIT_XY, or hides the view with GONE on failure.
 */
package com.renvetro.mobile.framework.ui.views.rewards.adapters

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

internal class OfferListImageTarget(private val holder: CUOffersAdapter.OfferListViewHolder) : SimpleTarget<Drawable>() {

    /**
     * A failed load takes the image out of the layout entirely.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        holder.itemImage.visibility = View.GONE
    }

    /**
     * Setting VISIBLE undoes a GONE from an earlier failure on this itemImage.
     */
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        holder.itemImage.apply {
            setImageDrawable(resource)
            scaleType = ImageView.ScaleType.FIT_XY
            visibility = View.VISIBLE
        }
    }
}

/*
 * Glide target for the heartIcon of an OffersLoanViewHolder. It is the counterpart of the bgIcon
 * target on the same holder. It shows the loaded drawable with FIT_XY, or hides the icon on
 * failure.
 */
package com.renvetro.mobile.framework.ui.views.rewards.adapters

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

internal class OfferLoanHeartImageTarget(private val holder: CUOffersAdapter.OffersLoanViewHolder) : SimpleTarget<Drawable>() {

    /**
     * Left empty, so heartIcon is not touched when loading starts.
     */
    override fun onLoadStarted(placeholder: Drawable?) {}

    override fun onLoadFailed(errorDrawable: Drawable?) {
        holder.heartIcon.visibility = View.GONE
    }

    /**
     * Setting VISIBLE undoes a GONE from an earlier failed load.
     */
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        holder.heartIcon.apply {
            setImageDrawable(resource)
            scaleType = ImageView.ScaleType.FIT_XY
            visibility = View.VISIBLE
        }
    }
}

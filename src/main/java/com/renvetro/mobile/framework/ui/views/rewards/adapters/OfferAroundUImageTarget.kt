/*
 * Glide target for the imageViewOffer of an OffersAroundUViewHolder. The view is shown with the
 * loaded drawable stretched by FIT_XY, or removed with GONE when the load fails.
 */
package com.renvetro.mobile.framework.ui.views.rewards.adapters

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

internal class OfferAroundUImageTarget(private val holder: CUOffersAdapter.OffersAroundUViewHolder) : SimpleTarget<Drawable>() {

    /**
     * Left empty, so no placeholder is set when the load begins.
     */
    override fun onLoadStarted(placeholder: Drawable?) {}

    override fun onLoadFailed(errorDrawable: Drawable?) {
       holder.imageViewOffer.visibility = View.GONE
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // VISIBLE is set first here, unlike the sibling targets. All three calls run together on
        // success, so the result is the same.
        holder.imageViewOffer.visibility = View.VISIBLE
        holder.imageViewOffer.setImageDrawable(resource)
        holder.imageViewOffer.scaleType = ImageView.ScaleType.FIT_XY

    }
}

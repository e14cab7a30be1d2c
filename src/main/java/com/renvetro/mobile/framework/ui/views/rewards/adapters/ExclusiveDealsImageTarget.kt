/*
 * Glide target that puts a loaded drawable into the header_img of an
 * OffersExclusiveDealsViewHolder, stretches it with FIT_XY and makes it visible.
 */
package com.renvetro.mobile.framework.ui.views.rewards.adapters

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

internal class ExclusiveDealsImageTarget(private val holder: CUOffersAdapter.OffersExclusiveDealsViewHolder) : SimpleTarget<Drawable>() {

    /**
     * Only the success callback is overridden here, so header_img changes only when an image
     * arrives.
     */
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        holder.header_img.apply {
            setImageDrawable(resource)
            scaleType = ImageView.ScaleType.FIT_XY
            visibility = View.VISIBLE
        }
    }
}

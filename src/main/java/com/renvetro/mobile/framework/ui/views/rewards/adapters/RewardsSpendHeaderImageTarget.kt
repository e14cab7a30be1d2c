/*
 * Glide target for the headerBgImg of a RewardsSpendUnlockListViewHolder. It shows the loaded
 * drawable with CENTER_CROP, or hides the view with GONE if the load fails.
 */
package com.renvetro.mobile.framework.ui.views.rewards.adapters

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

internal class RewardsSpendHeaderImageTarget(private val holder: CUOffersAdapter.RewardsSpendUnlockListViewHolder) : SimpleTarget<Drawable>() {

    /**
     * Left empty, so no placeholder is drawn during the load.
     */
    override fun onLoadStarted(placeholder: Drawable?) {}

    override fun onLoadFailed(errorDrawable: Drawable?) {
        holder.headerBgImg.visibility = View.GONE
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        holder.headerBgImg.apply {
            setImageDrawable(resource)
            // CENTER_CROP fills the view while keeping the aspect ratio, trimming edges rather
            // than stretching.
            scaleType = ImageView.ScaleType.CENTER_CROP
            visibility = View.VISIBLE
        }
    }
}

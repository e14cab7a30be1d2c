/*
 * Glide target for the joinIcon of a RewardsSpendUnlockListViewHolder. It shows the loaded
 * drawable stretched with FIT_XY, or hides the icon with GONE when the load fails.
 */
package com.renvetro.mobile.framework.ui.views.rewards.adapters

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

internal class RewardsSpendJoinImageTarget(private val holder: CUOffersAdapter.RewardsSpendUnlockListViewHolder) : SimpleTarget<Drawable>() {

    /**
     * Left empty, so joinIcon is unchanged while loading.
     */
    override fun onLoadStarted(placeholder: Drawable?) {}

    override fun onLoadFailed(errorDrawable: Drawable?) {
        holder.joinIcon.visibility = View.GONE
    }

    /**
     * Setting VISIBLE undoes a GONE left by an earlier failure on this icon.
     */
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        holder.joinIcon.apply {
            setImageDrawable(resource)
            scaleType = ImageView.ScaleType.FIT_XY
            visibility = View.VISIBLE
        }
    }
}

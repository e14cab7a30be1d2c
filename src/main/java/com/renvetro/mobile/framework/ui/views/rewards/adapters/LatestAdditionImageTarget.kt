/*
 * Glide target for the backgroundView of an UpdateLatestAdditionViewHolder. It stretches the
 * loaded drawable with FIT_XY and shows it, or removes the view with GONE when the load fails.
 */
package com.renvetro.mobile.framework.ui.views.rewards.adapters

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

internal class LatestAdditionImageTarget(private val holder: CUOffersAdapter.UpdateLatestAdditionViewHolder) : SimpleTarget<Drawable>() {

    /**
     * Left empty, so nothing is drawn while the load is running.
     */
    override fun onLoadStarted(placeholder: Drawable?) {}

    override fun onLoadFailed(errorDrawable: Drawable?) {
        holder.backgroundView.visibility = View.GONE
    }

    /**
     * Setting VISIBLE undoes a GONE left by an earlier failure on this view.
     */
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        holder.backgroundView.apply {
            setImageDrawable(resource)
            scaleType = ImageView.ScaleType.FIT_XY
            visibility = View.VISIBLE
        }
    }
}

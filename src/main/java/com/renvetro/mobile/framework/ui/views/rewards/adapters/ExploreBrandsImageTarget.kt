/*
 * Glide target for the iconImage of an UpdataExploreBrandsViewHolder. It shows the loaded drawable
 * centred inside the view, and hides the view when the load fails.
 */
package com.renvetro.mobile.framework.ui.views.rewards.adapters

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

internal class ExploreBrandsImageTarget(private val holder: CUOffersAdapter.UpdataExploreBrandsViewHolder) : SimpleTarget<Drawable>() {

    /**
     * Left empty, so no placeholder is applied when the load starts.
     */
    override fun onLoadStarted(placeholder: Drawable?) {}

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // GONE, not INVISIBLE, so the icon takes no layout space.
        holder.iconImage.visibility = View.GONE
    }

    /**
     * Setting VISIBLE undoes a GONE left by an earlier failure on this view.
     */
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        holder.iconImage.apply {
            setImageDrawable(resource)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            visibility = View.VISIBLE
        }
    }
}

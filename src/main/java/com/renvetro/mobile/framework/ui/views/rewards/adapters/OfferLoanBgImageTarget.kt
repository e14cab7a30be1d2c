/*
 * Glide target for the bgIcon of an OffersLoanViewHolder. It stretches the loaded drawable with
 * FIT_XY and shows it, or hides the view with GONE when the load fails.
 */
package com.renvetro.mobile.framework.ui.views.rewards.adapters

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

internal class OfferLoanBgImageTarget(private val holder: CUOffersAdapter.OffersLoanViewHolder) : SimpleTarget<Drawable>() {

    /**
     * Left empty, so bgIcon keeps its current content while loading.
     */
    override fun onLoadStarted(placeholder: Drawable?) {}

    override fun onLoadFailed(errorDrawable: Drawable?) {
        holder.bgIcon.visibility = View.GONE
    }

    /**
     * Setting VISIBLE undoes a GONE left by a failed load on the same bgIcon.
     */
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        holder.bgIcon.apply {
            setImageDrawable(resource)
            scaleType = ImageView.ScaleType.FIT_XY
            visibility = View.VISIBLE
        }
    }
}

/*
 * Glide target that draws into the bgIcon of a DinnerViewHolder. The dataItem's cardViewBg
 * resource is shown while the load runs and again if it fails. A loaded drawable replaces it and
 * is stretched with FIT_XY.
 */
package com.renvetro.mobile.framework.ui.views.rewards.adapters

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.renvetro.mobile.framework.ui.views.rewards.adapters.model.CUOffersModel
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

internal class DinnerBgImageTarget(private val holder: CUOffersAdapter.DinnerViewHolder, private val dataItem: CUOffersModel) : SimpleTarget<Drawable>() {

    override fun onLoadStarted(placeholder: Drawable?) {
        // A cardViewBg of -1 skips the call, so bgIcon keeps whatever image it already had.
        if (dataItem.cardViewBg != -1)
            holder.bgIcon.setImageResource(dataItem.cardViewBg)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // Same rule as load start, so a failed load falls back to the cardViewBg resource.
        if (dataItem.cardViewBg != -1)
            holder.bgIcon.setImageResource(dataItem.cardViewBg)
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        holder.bgIcon.setImageDrawable(resource)
        holder.bgIcon.scaleType = ImageView.ScaleType.FIT_XY
    }
}

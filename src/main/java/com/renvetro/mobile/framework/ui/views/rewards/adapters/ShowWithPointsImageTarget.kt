/*
 * Glide target for the iconImage of an UpdataShowWithPointsViewHolder. It shows the loaded
 * drawable centred inside the view, or hides the view with GONE when the load fails.
 */
package com.renvetro.mobile.framework.ui.views.rewards.adapters

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

internal class ShowWithPointsImageTarget(private val holder: CUOffersAdapter.UpdataShowWithPointsViewHolder) : SimpleTarget<Drawable>() {

    /**
     * Left empty, so no placeholder is applied at load start.
     */
    override fun onLoadStarted(placeholder: Drawable?) {}

    override fun onLoadFailed(errorDrawable: Drawable?) {
        holder.iconImage.visibility = View.GONE
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        holder.iconImage.apply {
            setImageDrawable(resource)
            // CENTER_INSIDE never enlarges the drawable past its size or crops it, unlike the
            // FIT_XY used by most sibling targets.
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            visibility = View.VISIBLE
        }
    }
}

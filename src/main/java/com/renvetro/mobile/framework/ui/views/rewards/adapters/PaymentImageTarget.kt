/*
 * Glide target for the itemImage of a PaymentListViewHolder. The owning adapter is also passed in
 * to supply a scale type. On success the image is shown, and its scale type depends on the
 * holder's adapter position. On failure the image is hidden and the retry and progress layouts are
 * shown.
 */
package com.renvetro.mobile.framework.ui.views.rewards.adapters

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

internal class PaymentImageTarget(private val holder: CUOffersAdapter.PaymentListViewHolder, private val adapter: CUOffersAdapter) : SimpleTarget<Drawable>() {

    /**
     * Failure swaps the image out for retryLayout and progress_layout, both made visible.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        holder.itemImage.visibility = View.GONE
        holder.retryLayout.visibility = View.VISIBLE
        holder.progress_layout.visibility = View.VISIBLE
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        holder.itemImage.apply {
            setImageDrawable(resource)
            // Only the holder at position 0 uses adapter.scaleType, with CENTER_INSIDE when that
            // is null. Every other position, including -1 for a holder not bound to a position,
            // gets FIT_XY. For example, position 2 gives FIT_XY.
            if (holder.adapterPosition == 0) {
                if (adapter.scaleType != null) {
                    scaleType = adapter.scaleType
                } else {
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                }
            } else {
                scaleType = ImageView.ScaleType.FIT_XY
            }
            visibility = View.VISIBLE
        }
    }
}

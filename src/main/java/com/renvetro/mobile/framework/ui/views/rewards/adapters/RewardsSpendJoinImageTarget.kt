package com.renvetro.mobile.framework.ui.views.rewards.adapters

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import n2.g_2
import o2.b_2

internal class RewardsSpendJoinImageTarget(private val holder: CUOffersAdapter.RewardsSpendUnlockListViewHolder) : g_2<Drawable>() {

    override fun onLoadStarted(placeholder: Drawable?) {}

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // Shares RewardsSpendUnlockListViewHolder with the header target. A failure here hides
        // only joinIcon and leaves headerBgImg as that target set it.
        holder.joinIcon.visibility = View.GONE
    }

    override fun onResourceReady(resource: Drawable, transition: b_2<in Drawable>?) {
        holder.joinIcon.apply {
            setImageDrawable(resource)
            scaleType = ImageView.ScaleType.FIT_XY
            visibility = View.VISIBLE
        }
    }
}

/*
 * Adds size reporting to a RecyclerView for the notification banner: whenever its size changes it
 * reports its own height plus a stored logo height, capped at a stored maximum, to a
 * ScrollListener. The banner supplies both heights through setMaxHeight and receives the reports
 * through setScrollCallback, then resizes its root frame from them.
 */
package com.renvetro.mobile.framework.ui.views.notifications

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.renvetro.mobile.framework.ui.AppResources

class NotificationBannerRecyclerView : RecyclerView {
    private var mScrollListener: ScrollListener? = null
    private var maxHeight:Int = 0
    private var logoHeight:Int = 0

    interface ScrollListener {

        fun onSizeChanged(height: Int)
    }

    constructor(context: Context) : super(context)



    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initialize(context, attrs)
    }

    private fun initialize(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, AppResources.styleable.CitiRecyclerViewNotificationMaxHeight)

        array.recycle()
    }


    /**
     * Reports nothing until maxHeight is positive. With h 300, logo 80 and max 350 the total of
     * 380 is reported as 350. The listener runs before the superclass handles the change.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val total = h + logoHeight
        mScrollListener?.apply {
            if(maxHeight > 0) onSizeChanged(if(total>maxHeight) maxHeight else total)
        }
        super.onSizeChanged(w, h, oldw, oldh)
    }

    fun setScrollCallback(scrollListener: ScrollListener) {
        mScrollListener = scrollListener
    }

    // Values are only taken while either one is still unset
    fun setMaxHeight(maxHt : Int, loHt : Int )  {
        // A logo height of 0 keeps this check open, so each later call overwrites both values.
        if(maxHeight<1 || logoHeight<1) {
            maxHeight = maxHt
            logoHeight = loHt
        }
    }





}

/*
 * Shows a five-star rating where choosing a star selects it and every star before it. Clicks go to
 * onStarClicked, which redraws the row through setRating and stores the choice. setRating takes a
 * zero-based index while the stored rating is a one-based count, so star 3 is drawn with
 * setRating(2) and stored as 3.
 */
package ui.rating

import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import com.renvetro.mobile.framework.ui.utils.KeyboardListener
import com.ralvirio.mobile.domain_common.R

class StarRatingViewHolder internal constructor(
    itemView: View,
    ratingCount: Int
) : RecyclerView.ViewHolder(itemView) {
    private val starButton1: ImageButton = itemView.findViewById(R.id.imageView1)
    private val starButton2: ImageButton = itemView.findViewById(R.id.imageView2)
    private val starButton3: ImageButton = itemView.findViewById(R.id.imageView3)
    private val starButton4: ImageButton = itemView.findViewById(R.id.imageView4)
    private val starButton5: ImageButton = itemView.findViewById(R.id.imageView5)
    /**
     * A one-based star count: 0 means no star and 5 means all five.
     */
    private var rating: Int
    private val starButtons = arrayOf(starButton1, starButton2, starButton3, starButton4, starButton5)
    private var userTouched = true
    /**
     * This is still null when init draws the starting count, so only later setRating calls notify
     * it.
     */
    var listener: StarRatingListener? = null

    /**
     * Deselects all stars, then selects indexes 0 through rating: -1 selects none and 4 selects
     * all five. Values above 4 fall outside the array, and the listener receives this zero-based
     * index, not the count.
     */
    fun setRating(rating: Int) {
        for (item in starButtons) {
            item.isSelected = false
        }
        if (rating >= 0) {
            for (i in 0..rating) {
                starButtons[i].isSelected = true
            }
        }
        if (listener != null) listener!!.onRatingChanged(rating)
    }

    interface StarRatingListener {
        fun onRatingChanged(ratingCount: Int)
    }

    private fun onStarClicked(viewHolder: StarRatingViewHolder, itemView: View, v: View) {
        viewHolder.userTouched = true
        when (v.id) {
            R.id.imageView1 -> {
                viewHolder.setRating(0)
                viewHolder.rating = 1
            }
            R.id.imageView2 -> {
                viewHolder.setRating(1)
                viewHolder.rating = 2
            }
            R.id.imageView3 -> {
                viewHolder.setRating(2)
                viewHolder.rating = 3
            }
            R.id.imageView4 -> {
                // Only the fourth and fifth stars also close the soft keyboard.
                KeyboardListener.forceCloseKeyboard(itemView)
                viewHolder.setRating(3)
                viewHolder.rating = 4
            }
            R.id.imageView5 -> {
                KeyboardListener.forceCloseKeyboard(itemView)
                viewHolder.setRating(4)
                viewHolder.rating = 5
            }
        }
    }

    init {
        rating = ratingCount
        val clickListener = View.OnClickListener { v -> onStarClicked(this@StarRatingViewHolder, itemView, v) }
        starButton1.setOnClickListener(clickListener)
        starButton2.setOnClickListener(clickListener)
        starButton3.setOnClickListener(clickListener)
        starButton4.setOnClickListener(clickListener)
        starButton5.setOnClickListener(clickListener)
        starButtons[0] = starButton1
        starButtons[1] = starButton2
        starButtons[2] = starButton3
        starButtons[3] = starButton4
        starButtons[4] = starButton5
        // Converts the count to an index: a count of 3 selects stars 1-3 via index 2, and a count
        // of 0 gives -1, so no star is selected.
        setRating(rating - 1)
    }
}

/*
 * Shows an eleven-step scale of checkboxes, 0 to 10, where choosing one checks it and every box
 * before it. A click on any box goes to onRateClicked, which redraws the whole row through
 * setRating, stores the chosen value and tells the listener. A separate checked-state listener
 * recolors a box's text whenever its state changes, whether from a click or from setRating. The
 * starting value comes from the constructor and is drawn in init.
 */
package ui.rating

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.renvetro.mobile.framework.ui.utils.KeyboardListener
import com.ralvirio.mobile.domain_common.R

class ScaleRatingViewHolder internal constructor(
    itemView: View,
    ratingCount: Int
) : RecyclerView.ViewHolder(itemView) {
    private val rateBox0: CheckBox = itemView.findViewById(R.id.cb_rate0)
    private val rateBox1: CheckBox = itemView.findViewById(R.id.cb_rate1)
    private val rateBox2: CheckBox = itemView.findViewById(R.id.cb_rate2)
    private val rateBox3: CheckBox = itemView.findViewById(R.id.cb_rate3)
    private val rateBox4: CheckBox = itemView.findViewById(R.id.cb_rate4)
    private val rateBox5: CheckBox = itemView.findViewById(R.id.cb_rate5)
    private val rateBox6: CheckBox = itemView.findViewById(R.id.cb_rate6)
    private val rateBox7: CheckBox = itemView.findViewById(R.id.cb_rate7)
    private val rateBox8: CheckBox = itemView.findViewById(R.id.cb_rate8)
    private val rateBox9: CheckBox = itemView.findViewById(R.id.cb_rate9)
    private val rateBox10: CheckBox = itemView.findViewById(R.id.cb_rate10)
    val ratingText1: TextView = itemView.findViewById(R.id.ratingstring1)
    val ratingText2: TextView = itemView.findViewById(R.id.ratingstring2)
    /**
     * The last chosen value, 0 to 10, or the constructor's value until the user clicks; a negative
     * value leaves every box unchecked.
     */
    private var rating: Int
    /**
     * Order matters because setRating checks boxes by index, so position i must hold the box for
     * value i.
     */
    private val rateBoxes = arrayOf(
            rateBox0, rateBox1,
            rateBox2, rateBox3,
            rateBox4, rateBox5,
            rateBox6, rateBox7,
            rateBox8, rateBox9,
            rateBox10
    )
    private var userTouched = true
    /**
     * This is still null while init runs, so the initial setRating in init never reaches it; only
     * later calls notify.
     */
    var listener: ScaleRatingListener? = null

    /**
     * Clears every box, then checks indexes 0 through rating: 3 checks boxes 0-3 and leaves 4-10
     * clear. Negative values clear all, and values above 10 fall outside the array. The listener
     * receives the same value.
     */
    fun setRating(rating: Int) {
        for (item in rateBoxes) {
            item.isChecked = false
        }
        if (rating >= 0) {
            for (i in 0..rating) {
                rateBoxes[i].isChecked = true
            }
        }
        if (listener != null) listener!!.onRatingChanged2(rating)
    }

    interface ScaleRatingListener {
        fun onRatingChanged2(ratingCount: Int)
    }

    /**
     * Checked boxes get white text and unchecked boxes get the chip text color, so the filled
     * range stands out.
     */
    private fun setCheckStateColor(v: View, cb: CompoundButton, bchecked: Boolean) {
        if (bchecked) {
            cb.setTextColor(ContextCompat.getColor(v.context, R.color.color_white))
        } else {
            cb.setTextColor(ContextCompat.getColor(v.context, R.color.citiBlueChipTextColor))
        }
    }

    /**
     * A CheckBox toggles itself before its click listener runs, so a click on an already checked
     * box would uncheck it. Calling setRating afterwards rewrites every box, leaving the clicked
     * box and all lower boxes checked.
     */
    private fun onRateClicked(viewHolder: ScaleRatingViewHolder, itemView: View?, v: View) {
        viewHolder.userTouched = true
        when (v.id) {
            R.id.cb_rate0 -> {
                viewHolder.setRating(0)
                viewHolder.rating = 0
            }
            R.id.cb_rate1 -> {
                viewHolder.setRating(1)
                viewHolder.rating = 1
            }
            R.id.cb_rate2 -> {
                viewHolder.setRating(2)
                viewHolder.rating = 2
            }
            R.id.cb_rate3 -> {
                viewHolder.setRating(3)
                viewHolder.rating = 3
            }
            R.id.cb_rate4 -> {
                viewHolder.setRating(4)
                viewHolder.rating = 4
            }
            R.id.cb_rate5 -> {
                viewHolder.setRating(5)
                viewHolder.rating = 5
            }
            R.id.cb_rate6 -> {
                viewHolder.setRating(6)
                viewHolder.rating = 6
            }
            R.id.cb_rate7 -> {
                viewHolder.setRating(7)
                viewHolder.rating = 7
            }
            R.id.cb_rate8 -> {
                viewHolder.setRating(8)
                viewHolder.rating = 8
            }
            R.id.cb_rate9 -> {
                // Only the two highest values also close the soft keyboard before redrawing.
                KeyboardListener.forceCloseKeyboard(itemView)
                viewHolder.setRating(9)
                viewHolder.rating = 9
            }
            R.id.cb_rate10 -> {
                KeyboardListener.forceCloseKeyboard(itemView)
                viewHolder.setRating(10)
                viewHolder.rating = 10
            }
        }
    }

    init {
        rating = ratingCount
        // One shared instance of each listener serves all eleven boxes; the click listener tells
        // boxes apart by view id.
        val onCheckListener = CompoundButton.OnCheckedChangeListener { b, ischecked -> setCheckStateColor(itemView, b, ischecked) }
        val clickListener = View.OnClickListener { v -> onRateClicked(this@ScaleRatingViewHolder, itemView, v) }
        rateBox0.setOnClickListener(clickListener)
        rateBox0.setOnCheckedChangeListener(onCheckListener)
        rateBox1.setOnCheckedChangeListener(onCheckListener)
        rateBox1.setOnClickListener(clickListener)
        rateBox2.setOnClickListener(clickListener)
        rateBox2.setOnCheckedChangeListener(onCheckListener)
        rateBox3.setOnClickListener(clickListener)
        rateBox3.setOnCheckedChangeListener(onCheckListener)
        rateBox4.setOnClickListener(clickListener)
        rateBox4.setOnCheckedChangeListener(onCheckListener)
        rateBox5.setOnClickListener(clickListener)
        rateBox5.setOnCheckedChangeListener(onCheckListener)
        rateBox6.setOnClickListener(clickListener)
        rateBox6.setOnCheckedChangeListener(onCheckListener)
        rateBox7.setOnClickListener(clickListener)
        rateBox7.setOnCheckedChangeListener(onCheckListener)
        rateBox8.setOnClickListener(clickListener)
        rateBox8.setOnCheckedChangeListener(onCheckListener)
        rateBox9.setOnClickListener(clickListener)
        rateBox9.setOnCheckedChangeListener(onCheckListener)
        rateBox10.setOnClickListener(clickListener)
        rateBox10.setOnCheckedChangeListener(onCheckListener)
        // Draws the starting value; both listeners are already attached, so text colors follow the
        // checked states set here.
        setRating(rating)
    }
}

/*
 * Holds the greeting text view of a rating list row, found once at creation so binding can set it
 * without repeated lookups.
 */
package ui.rating

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvirio.mobile.domain_common.R

class GreetingViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val greetingText: TextView = itemView.findViewById(R.id.greetingTxt)

}

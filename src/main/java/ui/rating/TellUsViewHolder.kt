/*
 * Holds a rating row's prompt text and a nested list of choices; the inner RecyclerView shows
 * nothing until it is given its own adapter and layout manager.
 */
package ui.rating

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvirio.mobile.domain_common.R

class TellUsViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tellUsText: TextView = itemView.findViewById(R.id.tellusTxt)
    val choicesRecyclerView: RecyclerView = itemView.findViewById(R.id.choicesRecyclerView)
}

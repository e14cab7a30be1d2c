/*
 * Holds the multi-line comment input of a rating list row, looked up once so binding code can read
 * or set its text directly.
 */
package ui.rating

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renvetro.mobile.framework.ui.cpb.textarea.CUTextArea
import com.ralvirio.mobile.domain_common.R

class CommentsViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val commentsText: CUTextArea = itemView.findViewById(R.id.rating_comments_text)

}

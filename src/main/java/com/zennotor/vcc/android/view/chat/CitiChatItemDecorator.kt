/*
 * Adds horizontal padding to each chat row. Rows whose message source is UnreadMessages get no
 * offsets at all, so they span the full width.
 */
package com.zennotor.vcc.android.view.chat

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.components.chat.list.ChatMessagesList

class CitiChatItemDecorator(context: Context, private val chatMessagesList: ChatMessagesList) : RecyclerView.ItemDecoration() {

    /**
     * Read once at construction. toInt truncates the pixel dimension, so 8.75 becomes 8.
     */
    private val margin: Int = context.resources.getDimension(R.dimen.small_margin).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // For NO_POSITION, or an index at or past the list's end, the offsets set by super are
        // kept unchanged.
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && chatMessagesList.size > position)
        {
            val chatMessage = chatMessagesList[position]
            if (chatMessage.source == ChatMessageSource.UnreadMessages)
            {
                outRect.set(0, 0, 0, 0)
            } else {
                // Left and right get margin, while top and bottom stay 0.
                outRect.set(margin, 0, margin, 0)
            }
        }
    }
}

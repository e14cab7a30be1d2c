/*
 * List adapter for chat messages that takes its item count from a ChatMessagesList and turns that
 * list's change callbacks into RecyclerView notifications. Updates start arriving only after
 * bindChatListChanges and stop after unbindChatListChanges. The adapter keeps the attached
 * RecyclerView so that move notifications can be deferred while layout or scrolling is in
 * progress.
 */
package com.zennotor.vcc.android.view.chat

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.components.chat.list.ChatMessagesList

import timber.log.Timber

/**
 * Base chat adapter.
 * @property messages The list of chat messages.
 */
abstract class BaseChatAdapter(open val messages: ChatMessagesList) :
    ListAdapter<ChatMessage, RecyclerView.ViewHolder>(ChatDiffCallback()),
    ChatMessagesList.ListUpdateListener {

    /**
     * Non-null only while attached; while it is null, moves are not notified.
     */
    private var recyclerView: RecyclerView? = null

    fun bindChatListChanges() {
        messages.attachListUpdateListener(this)
    }

    fun unbindChatListChanges() {
        messages.detachListUpdateListeners()
    }

    override fun getItemCount(): Int {
        // The count comes from messages, not from any list submitted to the ListAdapter.
        return messages.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Stored so onItemMoved can check the layout and scroll state.
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
        // Cleared before super, so a later move callback finds no view and sends nothing.
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onItemAdded(position: Int) {
        Timber.d("onItemAdded: $position")
        this.notifyItemInserted(position)
    }

    override fun onItemRemoved(position: Int) {
        Timber.d("onItemRemoved: $position")
        this.notifyItemRemoved(position)
    }

    override fun onItemRangeInserted(position: Int, count: Int) {
        Timber.d("onItemRangeInserted: position - $position count - $count")
        this.notifyItemRangeInserted(position, count)
    }

    override fun onItemChanged(position: Int) {
        Timber.d("onItemChanged: $position")
        this.notifyItemChanged(position)
    }

    override fun onDataSetChanged() {
        Timber.d("onDataSetChanged: $messages")
        if (!messages.isEmpty()) {
            this.notifyDataSetChanged()
        }
    }

    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        Timber.d("onItemMoved: $fromPosition, $toPosition")
        // Does nothing when no RecyclerView is attached.
        recyclerView?.run {
            // Post movement notification. Movement notifications are not possible if recycler view is during layout
            // process.
            this.postIfComputing { this@BaseChatAdapter.notifyItemMoved(fromPosition, toPosition) }
        }
    }

    /**
     * Posts given [action] if view is computing layout or is not idle, otherwise performs it immediately.
     *
     * @param action The action to be performed.
     */
    private fun RecyclerView.postIfComputing(action: () -> Unit) {
        // The scroll state is read from the stored recyclerView. Being mid-layout, or in any
        // scroll state other than idle (such as dragging or settling), posts the action to a later
        // pass; when idle and not laying out, it runs at once.
        if (isComputingLayout || recyclerView?.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            Timber.d("postIfComputing, post")
            this.post(action)
        } else {
            Timber.d("postIfComputing, no post")
            action()
        }
    }
}

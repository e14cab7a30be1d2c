/*
 * A scroll listener that subscribes itself to the given RecyclerView when it is built and keeps
 * one boolean: whether the UnreadMessages row was on screen at the last scroll. Attached listeners
 * get onLastReadMessageAppear when that row comes into view and onLastReadMessageVisible whenever
 * visibility flips. No callback fires until the first scroll.
 */
package com.zennotor.vcc.android.view.chat.recycler

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.components.chat.list.ChatMessagesList

/**
 * Watches the chat recycler's scrolling and tells the listeners whether the unread-messages
 * separator (the last read message) is on screen.
 */
class RecyclerViewReadMessageDetector(
    private val chatMessages: ChatMessagesList,
    private val recyclerView: RecyclerView
) : RecyclerView.OnScrollListener() {

    interface ReadMessageListener {
        fun onLastReadMessageAppear()
        fun onLastReadMessageVisible(visible: Boolean)
    }

    private val listeners = mutableListOf<ReadMessageListener>()

    private var lastReadMessageVisible = false

    init {
        // Creating the detector is enough to start receiving scroll events.
        recyclerView.addOnScrollListener(this)
    }

    fun attachReadMessageListener(listener: ReadMessageListener) {
        listeners.add(listener)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Other layout managers are ignored, as are lists without the separator (-1); the stored
        // flag then keeps its old value.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val position = chatMessages.indexOfFirst { it.source == ChatMessageSource.UnreadMessages }
        if (position < 0) return
        val visible = position in layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()
        // Checked before the flag updates, so appear fires only on a false-to-true change. From
        // false, a visible row sends appear and then onLastReadMessageVisible(true).
        if (visible && !lastReadMessageVisible) listeners.forEach { it.onLastReadMessageAppear() }
        if (visible != lastReadMessageVisible) {
            lastReadMessageVisible = visible
            listeners.forEach { it.onLastReadMessageVisible(visible) }
        }
    }
}

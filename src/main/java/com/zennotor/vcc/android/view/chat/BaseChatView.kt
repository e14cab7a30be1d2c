/*
 * Subclasses supply the recycler, its LinearLayoutManager, the adapter and the presenter, and this
 * base reacts to scrolling and visibility through open hooks. On each scroll it tells the
 * presenter whether the last rows are out of view, shows or hides the scroll-to-bottom button and
 * reports whether the unread separator row is on screen. A new message either scrolls to the
 * bottom or raises a notification on the button, depending on whether the button is showing.
 */
package com.zennotor.vcc.android.view.chat

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.feature.interactionView.chat.BaseChatViewState
import com.zennotor.vcc.android.feature.interactionView.chat.ChatView
import com.zennotor.vcc.android.feature.interactionView.chat.presenter.ChatPresenter
import com.zennotor.vcc.android.view.chat.recycler.RecyclerViewReadMessageDetector
import com.zennotor.vcc.shared.interaction.avatars.AvatarData

/**
 * Base of the chat screen view: the chat list, its scrolling and read-message tracking; the
 * subclass supplies the views, the adapter and the presenter.
 */
abstract class BaseChatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), ChatView {

    abstract var presenter: ChatPresenter

    abstract var chatAdapter: CitiChatAdapter

    abstract val chatRecycler: RecyclerView

    abstract var chatLayoutManager: LinearLayoutManager

    /**
     * Nullable and only set by subclasses; nothing in this base reads it.
     */
    protected var readMessageDetector: RecyclerViewReadMessageDetector? = null

    /**
     * One shared instance, so the same object a subclass adds to the recycler can be removed again
     * in unbindListeners.
     */
    protected val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val lastVisible = isLastMessageVisible()
            // Passes the inverse: true means the last rows are out of view.
            presenter.isLastListItemsInvisible(!lastVisible)
            // Runs on every scroll event that ends at the bottom, so allMessagesRead can be called
            // many times in a row. The button appears only on an upward scroll (dy < 0); scrolling
            // down without reaching the end leaves it as it was.
            if (lastVisible) {
                showScrollButton(false)
                allMessagesRead()
            } else if (dy < 0) {
                showScrollButton(true)
            }
            // Gives -1 when there is no UnreadMessages row, and then the separator hook is not
            // called at all.
            val separator = chatAdapter.messages.indexOfFirst { it.source == ChatMessageSource.UnreadMessages }
            if (separator >= 0) {
                // The range is inclusive: first visible 4, last 9 and separator 7 gives true. When
                // nothing is visible both ends are -1, so it gives false.
                onUnreadMessageSeparatorVisible(separator in chatLayoutManager.findFirstVisibleItemPosition()..chatLayoutManager.findLastVisibleItemPosition())
            }
        }
    }

    /**
     * These hooks do nothing here; subclasses override the ones they need.
     */
    protected open fun allMessagesRead() {}

    protected open fun onUnreadMessageSeparatorVisible(visible: Boolean) {}

    protected open fun onViewHidden() {}

    protected open fun onViewVisible() {}

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // This callback also fires when an ancestor's visibility changes, so only this view's own
        // change drives the hooks; INVISIBLE and GONE both count as hidden.
        if (changedView === this) {
            if (visibility == View.VISIBLE) onViewVisible() else onViewHidden()
        }
    }

    open fun bindListeners() {}

    open fun unbindListeners() {
        presenter.detach(this)
        chatAdapter.unbindChatListChanges()
        chatRecycler.removeOnScrollListener(scrollListener)
    }

    open fun clearMessages() {}

    override fun render(viewState: BaseChatViewState) {}

    override fun lastReadMessagePosition(position: Int) {}

    override fun newMessageReceived() {
        // If the user has scrolled up and the button is showing, the position is kept and only the
        // notification appears; otherwise the list jumps to the newest message.
        if (!isScrollButtonVisible()) scrollToBottom() else showScrollButtonNotification()
    }

    override fun isLastMessageVisible(): Boolean {
        val count = chatAdapter.itemCount
        // An empty list counts as showing its last message. With 10 items, last visible position 9
        // gives true and 8 gives false.
        return count == 0 || chatLayoutManager.findLastVisibleItemPosition() >= count - 1
    }

    override fun scrollToBottom() {
        val count = chatAdapter.itemCount
        // Skipped for an empty list, where count - 1 would be -1.
        if (count > 0) chatRecycler.scrollToPosition(count - 1)
    }

    /**
     * Uses equals against the final message; an empty list gives null and so false.
     */
    override fun isLastMessage(message: ChatMessage): Boolean = chatAdapter.messages.lastOrNull() == message

    override fun onAvatarChanged(it: AvatarData?) {
        // Rebinds every row rather than finding the rows that show the changed avatar.
        chatAdapter.notifyDataSetChanged()
    }

    protected fun openUrl(url: String, onOpenAction: () -> Unit) {
        // NEW_TASK lets startActivity run from a non-activity context. If startActivity throws,
        // for example when no app can handle the URL, onOpenAction is skipped.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        onOpenAction()
    }
}

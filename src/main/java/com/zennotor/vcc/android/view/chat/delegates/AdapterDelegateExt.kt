/*
 * Helpers shared by the chat adapter delegates. They build a long-press popup that copies a
 * message to the clipboard, split a message into plain-text and link segments, and make links in a
 * TextView tappable. They also decide whether a message opens or closes a run of messages from the
 * same side, so bubbles can be drawn. The grouping checks look only at the neighbouring item's
 * source and, for some sources, its author.
 */
package com.zennotor.vcc.android.view.chat.delegates

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.text.util.Linkify.TransformFilter
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.helpers.HyperlinkHelper
import java.util.regex.Matcher

/**
 * Label attached to the ClipData; it is not part of the copied text.
 */
private const val CLIPBOARD_LABEL = "chat_message_copy"

/**
 * Builds a focusable popup holding one wrap-content button and returns it unshown, so the caller
 * chooses the anchor.
 */
fun getCopyMessagePopup(copyText: String, buttonText: String, context: Context): PopupWindow {

    val button = Button(context)
    button.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    button.text = buttonText

    val copyPopupWindow = PopupWindow(button,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        true)

    // The listener captures copyPopupWindow, which is why the window is created before the
    // listener is set; a tap copies copyText as plain text and then closes the popup.
    button.setOnClickListener {
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(CLIPBOARD_LABEL, copyText)
        clipboard.setPrimaryClip(clip)
        copyPopupWindow.dismiss()
    }

    return copyPopupWindow
}

/**
 * Walks the links from HyperlinkHelper in order, cutting the text at each one. Example: "see a.com
 * now" with link "a.com" gives ("see ", false), ("a.com", true), ("now", false).
 */
fun String.getSplitMessageWithLinks(): List<Pair<String, Boolean>> {
    var text = this@getSplitMessageWithLinks
    val listOfLinks = ArrayList<Pair<String, Boolean>>()
    val linkList = HyperlinkHelper.getListOfHyperLinks(this@getSplitMessageWithLinks)

    for (url in linkList) {
        var messageEndBefore: String

        // add beginning part of the message
        val index: Int = text.indexOf(url)
        // Index 0 means the link opens the remaining text, so no empty plain segment is added
        // before it.
        if (index > 0) {
            messageEndBefore = text.substring(0, index)
            listOfLinks.add(Pair(messageEndBefore, false))
        }

        // add link part
        listOfLinks.add(Pair(url, true))

        // keep only the trimmed rest of the text after the link
        val messageSubstring = (text.substring(index + url.length).trim())
        // Only the text after a link is trimmed, so whitespace between two links or after the last
        // one never becomes a segment, while text before the first link keeps its spacing.
        text = messageSubstring
    }

    //add rest of the message
    if (text.isNotEmpty()) {
        // With no links found, the whole text becomes the single plain segment.
        listOfLinks.add(Pair(text, false))
    }
    return listOfLinks
}

/**
 * True when URL_PATTERN finds at least one match anywhere in the current text.
 */
fun TextView.isMessageWithLinks() = HyperlinkHelper.URL_PATTERN.matcher(text).find()

fun TextView.getSplitMessageWithLinks() = text.toString().getSplitMessageWithLinks()

fun View.handleCopyMessagePopup(buttonText: String, text: String, anchorView: View, context: Context) {
    // A fresh popup is built on every long press and shown below anchorView; returning true
    // consumes the long press.
    this.setOnLongClickListener {
        val copyPopupWindow = getCopyMessagePopup(text, buttonText, context)
        copyPopupWindow.showAsDropDown(anchorView)
        true
    }
}

// For chat messages with links, set up handling links/opening links in a web browser
fun TextView.handleLinks(): Boolean {

    val isMessageWithLinks = this.isMessageWithLinks()

    // make all links clickable
    if (isMessageWithLinks) {
        Linkify.addLinks(this,
            HyperlinkHelper.URL_PATTERN,
            "",
            null,
            TransformFilter { match: Matcher, url: String ->
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    "https://$url"
                } else url
            })
    }

    // let taps on the links open them
    movementMethod = LinkMovementMethod.getInstance()

    // The movement method is set whether or not links were found; the result only tells the caller
    // which case applied.
    return isMessageWithLinks
}

// check if former item in array exists and belongs to the group before using it during message bubble drawing
fun isFirstConsultantMessageInGroup(isCcEnabled: Boolean, items: List<ChatMessage>, position: Int): Boolean {
    // At position 0, getOrNull gives null, which falls to else and returns true. A preceding
    // Consultant message continues the group only when the author matches; a ConsultantAttachment
    // does so only when isCcEnabled is true and the author matches.
    val itemBefore = items.getOrNull(index = position - 1)
    return when (itemBefore?.source) {
        ChatMessageSource.Consultant ->
            itemBefore.author != items[position].author

        ChatMessageSource.ConsultantAttachment -> {
            if (isCcEnabled.not()) return true
            itemBefore.author != items[position].author
        }
        else -> true
    }
}

/**
 * Only a following Consultant message continues the group; authors are not compared, and the last
 * item always returns true.
 */
fun isLastConsultantMessageInGroup(items: List<ChatMessage>, position: Int): Boolean {
    val itemAfter = items.getOrNull(index = position + 1)
    return when (itemAfter?.source) {
        ChatMessageSource.Consultant -> false
        else -> true
    }
}

/**
 * Client and ClientGhost messages always continue the client group, while a ClientAttachment does
 * so only when isCcEnabled is true.
 */
fun isLastClientMessageInGroup(isCcEnabled: Boolean, items: List<ChatMessage>, position: Int): Boolean {
    val itemAfter = items.getOrNull(index = position + 1)
    return when (itemAfter?.source) {
        ChatMessageSource.Client -> false
        ChatMessageSource.ClientGhost -> false
        ChatMessageSource.ClientAttachment -> isCcEnabled.not()
        else -> true
    }
}

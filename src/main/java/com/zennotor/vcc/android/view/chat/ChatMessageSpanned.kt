package com.zennotor.vcc.android.view.chat

import android.text.Spannable
import android.text.SpannableString
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage

/** The message text as a Spannable, for the message bubbles to set (and style) on their text views. */
internal fun ChatMessage.messageSpanned(): Spannable = SpannableString(text.orEmpty())

/*
 * Delegate that claims every item, shows it as an empty View and logs the message source at debug
 * level when the item is bound.
 */
package com.zennotor.vcc.android.view.chat.delegates

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.view.adapter.AdapterDelegate

import timber.log.Timber

class UndefinedAdapterDelegate : AdapterDelegate<List<ChatMessage>> {
    /**
     * Returning true for any position, with no range check, means this delegate matches every item
     * it is asked about.
     */
    override fun isForViewType(items: List<ChatMessage>, position: Int): Boolean {
        return true
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // A bare View wrapped in a WipHolder gives the row no visible content.
        return WipHolder(View(parent.context))
    }

    override fun onBindViewHolder(items: List<ChatMessage>, position: Int, holder: RecyclerView.ViewHolder) {
        val message = items[position]

        // Logging is the only thing binding does here, which records which source reached this
        // delegate.
        Timber.d("Unsupported ChatMessageSource has been added: source: ${message.source}")
    }
}

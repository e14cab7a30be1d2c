/*
 * Routes RecyclerView adapter calls to registered delegates keyed by registration order.
 * getViewType returns the index of the first delegate that claims a position as its view type.
 * onCreateViewHolder and onBindViewHolder then look that index back up to reach the same delegate.
 */
package com.zennotor.vcc.android.view.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.LinkedHashMap

class AdapterDelegateManager<T> {
    private val delegates: MutableMap<Int, AdapterDelegate<T>> = LinkedHashMap()

    fun addDelegate(delegate: AdapterDelegate<T>) {
        // The key is the count before insertion, so the first delegate gets 0, the second 1, and
        // so on; earlier delegates win when several claim a position.
        delegates[delegates.size] = delegate
    }

    fun getViewType(items: T, position: Int): Int {
        return delegates
            .entries
            .firstOrNull { it.value.isForViewType(items, position) }
            ?.key
            ?: throw IllegalArgumentException("No proper adapter delegate defined")
    }

    fun onBindViewHolder(items: T, holder: RecyclerView.ViewHolder, position: Int) {
        delegates[getViewType(items, position)]?.onBindViewHolder(items, position, holder)
            ?: throw IllegalArgumentException("Unsupported viewType: ${getViewType(items, position)}")
    }

    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegates[viewType]?.onCreateViewHolder(parent)
            ?: throw IllegalArgumentException("Unsupported viewType: $viewType")
    }
}

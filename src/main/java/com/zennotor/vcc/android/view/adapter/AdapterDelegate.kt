/*
 * Contract for one kind of list row: a delegate claims positions, creates its view holder, and
 * binds items to it.
 */
package com.zennotor.vcc.android.view.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

interface AdapterDelegate<T> {
    fun isForViewType(items: T, position: Int): Boolean
    fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder?
    fun onBindViewHolder(items: T, position: Int, holder: RecyclerView.ViewHolder)
}

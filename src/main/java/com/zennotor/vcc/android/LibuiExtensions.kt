/*
 * Small UI extensions: orientation names, a blank check on EditText, visibility from a Boolean,
 * and a one-call listener for adapter inserts.
 */
package com.zennotor.vcc.android

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView

/**
 * Only the value 1 maps to "portrait"; every other value, including 0, gives "horizontal".
 */
fun Int.asString() =
    if (this == 1) ORIENTATION_PORTRAIT_STRING else ORIENTATION_HORIZONTAL_STRING

fun EditText.isNullOrBlank() = text.isNullOrBlank()

private val ORIENTATION_HORIZONTAL_STRING = "horizontal"
private val ORIENTATION_PORTRAIT_STRING = "portrait"

/**
 * The observer is registered before it is returned, and the listener receives it so it can
 * unregister itself.
 */
fun RecyclerView.Adapter<out RecyclerView.ViewHolder>.listenForItemInserted(listener: (RecyclerView.AdapterDataObserver, Int, Int) -> Unit): RecyclerView.AdapterDataObserver = object : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        listener(this, positionStart, itemCount)
    }
}.also(this::registerAdapterDataObserver)

fun noIdString(): String = "no-id"

fun Boolean.toVisibility(): Int = if(this) View.VISIBLE else View.GONE

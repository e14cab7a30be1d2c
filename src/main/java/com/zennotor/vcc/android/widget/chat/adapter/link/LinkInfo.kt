/*
 * Immutable value pairing a link's display title with its URL.
 */
package com.zennotor.vcc.android.widget.chat.adapter.link

data class LinkInfo(val title: String, val url: String)

/*
 * Whether the guest consultant has joined or has left.
 */
package com.zennotor.vcc.android.feature.interactionView.video

enum class ConsultantGuestState {
    JOIN,
    LEFT
}

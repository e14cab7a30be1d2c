/*
 * Video model telling whether a guest consultant is present, with an optional name.
 */
package com.zennotor.vcc.android.feature.interactionView.video

internal data class ConsultantGuestStateChange(
        val present: Boolean,
        val consultantGuestName: String? = null
)  : VideoModel

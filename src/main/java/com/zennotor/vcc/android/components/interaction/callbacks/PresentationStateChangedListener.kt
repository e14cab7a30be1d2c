/*
 * Single callback that receives the new services state whenever the presentation changes.
 */
package com.zennotor.vcc.android.components.interaction.callbacks

import com.zennotor.vcc.android.business.ServicesState

/** Listener informs about presentation changes. */
interface PresentationStateChangedListener {

    fun onPresentationStateChanged(presentationState: ServicesState)
}

/*
 * Common contract for initialization views: reacting to downloaded settings and texts and to a
 * changed interaction type, and toggling icons and visibility.
 */
package com.zennotor.vcc.android.activities.initializing.contract

import com.zennotor.vcc.android.rest.InteractionType

interface InitializationView {
    fun changeInteractionType(interactionType: InteractionType)
    fun onSettingsDownloaded()
    fun onTextResourcesDownloaded()
    fun setIconStyle()
    fun setIconsVisibility(visible: Boolean)
    fun setVisibility(visible: Boolean)
}

/*
 * Event carrying optional on-screen debug information; a null value is allowed.
 */
package com.zennotor.vcc.android.events.av

import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.GeneralScreenDebugInfo

data class OnScreenDebugEvent(val generalScreenDebugInfo: GeneralScreenDebugInfo?)

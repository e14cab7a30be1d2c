package com.zennotor.vcc.android.feature.screensharing

/**
 * Contains settings for screen sharing feature.
 */
object ScreenSharingSettings {

    /**
     * Flag which indicates whether screen sharing feature should be enabled.
     */
    var enableScreenSharing: Boolean = false
}

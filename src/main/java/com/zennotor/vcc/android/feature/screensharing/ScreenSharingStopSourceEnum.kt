package com.zennotor.vcc.android.feature.screensharing

/**
 *  Represents source of stop screen sharing.
 */
enum class ScreenSharingStopSourceEnum {

    /**
     *  Stop screen sharing invoked by agent.
     */
    AGENT,

    /**
     *  Stop screen sharing invoked by server.
     */
    SERVER,

    /**
     *  Stop screen sharing invoked by banking app.
     */
    BANKING_APP,

    /**
     *  Stop screen sharing invoked by client exception.
     */
    EXCEPTION
}

/*
 * Callbacks for consultant video and screen starting and stopping, each keyed by direction id.
 */
package com.zennotor.vcc.android.business

interface ConsultantVideoStateListener {
    fun onVideoStarted(directionId: String)
    fun onVideoStopped(directionId: String)
    fun onScreenStarted(directionId: String)
    fun onScreenStopped(directionId: String)
}

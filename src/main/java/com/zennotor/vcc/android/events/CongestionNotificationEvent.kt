/*
 * Event carrying a ratio; private, yet still used in equality and toString.
 */
package com.zennotor.vcc.android.events

data class CongestionNotificationEvent(private val effectiveFpsRatio: Float)

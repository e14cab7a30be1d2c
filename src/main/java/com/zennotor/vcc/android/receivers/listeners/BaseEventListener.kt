package com.zennotor.vcc.android.receivers.listeners

/** A listener that a broadcast receiver of the SDK keeps and notifies. */
interface BaseEventListener

package com.zennotor.vcc.android.activities.initializing.contract

/** The view shown while the LiveBank session is being created. */
interface SessionInitializationView : InitializationView

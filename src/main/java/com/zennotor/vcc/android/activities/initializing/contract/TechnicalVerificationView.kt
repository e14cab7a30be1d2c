package com.zennotor.vcc.android.activities.initializing.contract

/** The view shown while the device is being checked (camera, microphone, connection). */
interface TechnicalVerificationView : InitializationView

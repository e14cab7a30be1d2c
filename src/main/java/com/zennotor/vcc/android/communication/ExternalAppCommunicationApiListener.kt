package com.zennotor.vcc.android.communication

/** What the external app communication API tells the screen that monitors incoming broadcasts. */
interface ExternalAppCommunicationApiListener

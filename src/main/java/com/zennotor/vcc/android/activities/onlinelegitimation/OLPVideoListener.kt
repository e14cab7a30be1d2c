package com.zennotor.vcc.android.activities.onlinelegitimation

/** A video view that the online legitimation process drives (camera preview size, camera swap). */
interface OLPVideoListener

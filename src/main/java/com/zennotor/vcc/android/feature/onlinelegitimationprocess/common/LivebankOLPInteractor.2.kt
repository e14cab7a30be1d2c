package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common

private const val INCOMPATIBLE_EVENT_DELAY = 2000L
private const val ONLINE_LEGITIMATION_IMAGE_PREFIX = "online_legitimation_"
private const val ONLINE_LEGITIMATION_IMAGE_EXTENSION = ".jpg"

/**
 * 1920 x 1440 is a 4:3 frame (1920 / 1440 = 4 / 3).
 */
private const val ONLINE_LEGITIMATION_IMAGE_OUTPUT_WIDTH = 1920
private const val ONLINE_LEGITIMATION_IMAGE_OUTPUT_HEIGHT = 1440
private const val ONLINE_LEGITIMATION_IMAGE_OUTPUT_QUALITY = 90

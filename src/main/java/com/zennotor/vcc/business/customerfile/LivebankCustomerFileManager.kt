package com.zennotor.vcc.business.customerfile

import android.content.Intent

private const val INTENT_SELECTING_FILE_ACTION = Intent.ACTION_GET_CONTENT
private const val INTENT_SELECTING_FILE_TYPE = "*/*"
private const val INTENT_SELECTING_FILE_TITLE = "Select File"
private const val FILE_TYPE_NAME_CUSTOMERFILE = "customer_file"
private const val FILE_TYPE_NAME_ONLINELEGITIMATION = "online_legitimation"
private const val PHOTO_COMPRESSION_QUALITY = 30
/**
 * Height 1440 and width 1920 bound decoding to a 4:3 frame.
 */
private const val PHOTO_DECODE_HEIGHT = 1440
private const val PHOTO_DECODE_WIDTH = 1920

package com.zennotor.vcc.android.interaction.transfer

private const val TRANSFER_ACK_RETRY_COUNT = 2L

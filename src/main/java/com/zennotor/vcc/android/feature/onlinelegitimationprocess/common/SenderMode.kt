/*
 * Four modes, DEFAULT, OLP, KYC and SCREENSHARING, with no attached data.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common

enum class SenderMode {
    DEFAULT,
    OLP,
    KYC,
    SCREENSHARING
}

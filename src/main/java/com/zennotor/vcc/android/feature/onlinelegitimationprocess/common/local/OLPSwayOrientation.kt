/*
 * Names one of two orientations for a sway: horizontal or vertical.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local

enum class OLPSwayOrientation {
    HORIZONTAL,
    VERTICAL
}

/*
 * Maps each orientation to a rotation angle and to the sharing view's size. Horizontal is rotated
 * 90 degrees and swaps the display sides, so a display 1080 wide and 1920 high yields a view 1920
 * wide and 1080 high.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation

import com.zennotor.vcc.android.helpers.DeviceInfoHelper

enum class PresentationOrientation(val rotationDegree: Float) {
    Vertical(0f),
    Horizontal(90f);

    fun getSharingViewHeight(): Int {
        return when (this) {
            Vertical -> DeviceInfoHelper.getDisplayHeight()
            Horizontal -> DeviceInfoHelper.getDisplayWidth()
        }
    }

    fun getSharingViewWidth(): Int {
        return when (this) {
            Vertical -> DeviceInfoHelper.getDisplayWidth()
            Horizontal -> DeviceInfoHelper.getDisplayHeight()
        }
    }
}

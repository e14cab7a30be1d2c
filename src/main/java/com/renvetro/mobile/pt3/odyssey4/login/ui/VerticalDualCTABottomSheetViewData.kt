package com.renvetro.mobile.pt3.odyssey4.login.ui

import android.view.View

/**
 * Data container for the vertical dual-CTA bottom sheet view.
 *
 * Holds title, description, button labels, the user id field values and the
 * click listeners of the sheet.
 */
data class VerticalDualCTABottomSheetViewData(
    val titleText: String,
    val descriptionText: String = "",
    val primaryButtonText: String = "",
    val secondaryButtonText: String = "",
    val downArrowContentDesc: String = "",
    val downArrowClickListener: ((View) -> Unit)? = null,
    val primaryButtonClickListener: ((View) -> Unit)? = null,
    val secondaryButtonClickListener: ((View) -> Unit)? = null,
    val isErrorIconVisible: Boolean = false,
    val userIdHeader: String = "",
    val existingUserId: String = ""
)

/*
 * Holds the texts and click handlers for a bottom sheet offering two user-selection cards,
 * numbered 1 and 2, plus primary and secondary buttons and a down arrow. Only titleText is
 * required.
 */
package com.renvetro.mobile.pt3.odyssey4.login.ui

import android.view.View

/**
 * Every other text defaults to empty and every listener defaults to null, meaning no handler is
 * supplied.
 */
data class SwitchMultiRelationshipBottomSheetViewData(
    val titleText: String,
    val descriptionText: String = "",
    val userSelectionLabel1: String = "",
    val userSelectionCardHeader1: String = "",
    val userSelectionCardDescription1: String = "",
    val userSelectionCardClickListener1: ((View) -> Unit)?  = null,
    val userSelectionLabel2: String = "",
    val userSelectionCardHeader2: String = "",
    val userSelectionCardDescription2: String = "",
    val userSelectionCardClickListener2: ((View) -> Unit)? = null,
    val primaryButtonText: String = "",
    val secondaryButtonText: String = "",
    val downArrowContentDesc: String = "",
    val downArrowClickListener: ((View) -> Unit)? = null,
    val primaryButtonClickListener: ((View) -> Unit)? = null,
    val secondaryButtonClickListener: ((View) -> Unit)? = null
)

/*
 * Holds a loader bottom sheet's three texts; the progress bar description defaults to empty.
 */
package com.renvetro.mobile.framework.ui.views.bottomsheet

data class LoaderBottomSheetViewData (
    val titleText: String,
    val subTitleText: String,
    val descriptionText: String,
    val progressBarContentDesc: String = ""
)

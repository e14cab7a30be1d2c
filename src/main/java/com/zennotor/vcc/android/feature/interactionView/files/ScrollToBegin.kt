/*
 * Action model that requests a scroll to the start of the list; its flag defaults to false.
 */
package com.zennotor.vcc.android.feature.interactionView.files

internal data class ScrollToBegin(val waitForNewFile: Boolean = false) : FilesActionModel

/*
 * Filter that picks which exchanged files to show: all of them, downloaded ones or uploaded ones.
 */
package com.zennotor.vcc.android.feature.interactionView.navigation

enum class ShowExchangedFiles {
    ALL,
    DOWNLOADED,
    UPLOADED,
}

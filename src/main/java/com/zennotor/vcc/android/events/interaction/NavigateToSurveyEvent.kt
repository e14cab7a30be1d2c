package com.zennotor.vcc.android.events.interaction

/**
 * Survey navigation request carrying isPipEnabled; the value is fixed at construction.
 */
data class NavigateToSurveyEvent(val isPipEnabled: Boolean)

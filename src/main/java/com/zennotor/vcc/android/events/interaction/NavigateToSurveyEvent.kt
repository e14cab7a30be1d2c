package com.zennotor.vcc.android.events.interaction

/**
 * Survey navigation request carrying showSurvey; the value is fixed at construction.
 */
data class NavigateToSurveyEvent(val showSurvey: Boolean)

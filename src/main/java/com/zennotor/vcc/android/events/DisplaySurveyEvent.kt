/*
 * Wraps a nullable survey request, stored exactly as passed, null included.
 */
package com.zennotor.vcc.android.events

import com.zennotor.vcc.android.rest.DisplaySurveyRequest

class DisplaySurveyEvent(displaySurvey: DisplaySurveyRequest?) {
    val displaySurveyRequest: DisplaySurveyRequest? = displaySurvey
}

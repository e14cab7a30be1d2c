/*
 * Closed set of accept-button states that presenters pass to survey views.
 */
package com.zennotor.vcc.android.components.survey

sealed class AcceptButtonState {
    object NextQuestion : AcceptButtonState()
    object Send : AcceptButtonState()
    object AnswerUnavailable : AcceptButtonState()
}

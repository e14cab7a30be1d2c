/*
 * Lists the alert kinds a capture can report; CardCaptureStatus starts every status at no_alert.
 */
package com.telletro.card.model;

public enum CardAlertType {
    poor_lighting_condition,
    move_spotlight_into_roi,
    edge_not_found,
    face_not_found,
    background_too_dark,
    too_dark,
    glare,
    shadow,
    no_alert
}

/*
 * A marker subtype of PresentationModel; it adds no members.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation

interface PresentationActionModel : PresentationModel

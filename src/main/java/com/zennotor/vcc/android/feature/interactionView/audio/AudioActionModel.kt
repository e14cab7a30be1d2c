/*
 * A marker subtype of AudioModel; it adds no members.
 */
package com.zennotor.vcc.android.feature.interactionView.audio

interface AudioActionModel : AudioModel

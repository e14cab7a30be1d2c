/*
 * AudioActionModel value carrying a consultant's name and title, both required and non-null.
 */
package com.zennotor.vcc.android.feature.interactionView.audio

data class ConsultantInfoUpdateAction(
    val name: String,
    val title: String
) : AudioActionModel

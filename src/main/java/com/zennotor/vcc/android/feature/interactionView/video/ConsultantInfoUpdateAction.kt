/*
 * Action model carrying a consultant's updated name and title.
 */
package com.zennotor.vcc.android.feature.interactionView.video

internal data class ConsultantInfoUpdateAction(val name: String, val title: String) : VideoActionModel

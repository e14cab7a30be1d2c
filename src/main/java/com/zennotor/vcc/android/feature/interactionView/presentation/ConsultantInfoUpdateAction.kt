/*
 * Action model carrying a consultant's name and title as plain strings.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation

data class ConsultantInfoUpdateAction(val name: String, val title: String) :
        PresentationActionModel

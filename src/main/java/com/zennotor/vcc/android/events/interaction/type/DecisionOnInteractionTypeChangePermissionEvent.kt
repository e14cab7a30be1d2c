/*
 * Event carrying the permission decision on an interaction-type change request.
 */
package com.zennotor.vcc.android.events.interaction.type

import com.zennotor.vcc.android.rest.ChangeInteractionTypePermissionDTO

data class DecisionOnInteractionTypeChangePermissionEvent(val dto: ChangeInteractionTypePermissionDTO)

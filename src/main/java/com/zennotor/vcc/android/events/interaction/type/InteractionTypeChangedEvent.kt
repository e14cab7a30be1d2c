/*
 * Event reporting an applied type change by wrapping the originating change event.
 */
package com.zennotor.vcc.android.events.interaction.type

data class InteractionTypeChangedEvent(val changeInteractionTypeEvent: ChangeInteractionTypeEvent) {}

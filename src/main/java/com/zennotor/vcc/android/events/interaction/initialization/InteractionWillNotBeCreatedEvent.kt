/*
 * Stateless singleton signal that no interaction will be created, compared by identity.
 */
package com.zennotor.vcc.android.events.interaction.initialization

object InteractionWillNotBeCreatedEvent

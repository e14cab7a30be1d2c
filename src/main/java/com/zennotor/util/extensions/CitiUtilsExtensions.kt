/*
 * Adds a chainable setter for the alive flag on notification requests.
 */
package com.zennotor.util.extensions

import com.zennotor.vcc.android.rest.ClientNotificationRequestDTO

/**
 * Mutates and returns the same receiver, so calls can be chained.
 */
fun ClientNotificationRequestDTO.alive(flag: Boolean): ClientNotificationRequestDTO = apply { setIsAlive(flag) }

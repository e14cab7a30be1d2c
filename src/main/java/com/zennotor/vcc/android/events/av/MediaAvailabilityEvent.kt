/*
 * Event stating whether media of a given service type is available.
 */
package com.zennotor.vcc.android.events.av

import com.zennotor.vcc.android.business.ServicesType

data class MediaAvailabilityEvent(val serviceType: ServicesType, val available: Boolean)

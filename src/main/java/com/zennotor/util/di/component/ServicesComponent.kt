/*
 * Extends BaseServicesCoreComponent, so implementers supply both base repositories plus
 * RMEngagementModelRepository and CitiAliveSessionRepository.
 */
package com.zennotor.util.di.component

import com.zennotor.vcc.android.repository.CitiAliveSessionRepository
import com.zennotor.vcc.android.repository.RMEngagementModelRepository

interface ServicesComponent : BaseServicesCoreComponent {
    fun RMEngagementModelRepository(): RMEngagementModelRepository
    fun citiAliveSessionRepository(): CitiAliveSessionRepository
}

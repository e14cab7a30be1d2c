package com.zennotor.vcc.android.components.initializing.networking

import com.zennotor.vcc.android.rest.ClientAppSettingsDTO
import com.zennotor.vcc.android.rest.ResourcesDTO
import com.zennotor.vcc.android.rest.VccSessionDTO

import jo.u_2

/**
 * Network calls that open an interaction session and load its configuration.
 */
interface SessionInitializationNetworking {
    fun createSession(): u_2<VccSessionDTO>
    fun getSettings(): u_2<ClientAppSettingsDTO>
    fun getTextResources(): u_2<ResourcesDTO>
}

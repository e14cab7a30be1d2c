/*
 * Declares the core network calls of session initialization: creating the session and loading
 * client settings and text resources, each as a Single.
 */
package com.zennotor.vcc.android.components.initializing.networking

import com.zennotor.vcc.android.rest.ClientAppSettingsDTO
import com.zennotor.vcc.android.rest.ResourcesDTO
import com.zennotor.vcc.android.rest.VccSessionDTO

import io.reactivex.Single

interface SessionInitializationNetworking {
    fun createSession(): Single<VccSessionDTO>
    fun getSettings(): Single<ClientAppSettingsDTO>
    fun getTextResources(): Single<ResourcesDTO>
}

/*
 * Parses the deployment-specific settings JSON into CitiDeploymentSpecificClientSettings once
 * remote settings become available. The constructor registers the callback, a BehaviorSubject
 * caches the parsed value, and getOrWaitForSettings either emits it at once or waits for it.
 */
package com.zennotor.vcc.shared.configuration

import com.google.gson.Gson
import com.zennotor.vcc.android.rest.CitiDeploymentSpecificClientSettings
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider

import io.reactivex.subjects.BehaviorSubject

import javax.inject.Singleton

import io.reactivex.Single

@Singleton
internal class CitiSpecificSettingsProvider(private val clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider) : DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings> {

    /**
     * A BehaviorSubject replays its latest value, so subscribers that arrive after parsing still
     * receive the settings.
     */
    private val itemSubject = BehaviorSubject.create<CitiDeploymentSpecificClientSettings>()

    init {
        clientApplicationConfigurationProvider.invokeWhenRemoteSettingsAvailable{
            // If fromJson throws, onNext is never called and the exception leaves the callback, so
            // pending subscribers keep waiting.
            itemSubject.onNext(Gson().fromJson(clientApplicationConfigurationProvider.getDeploymentSpecificSettings(),CitiDeploymentSpecificClientSettings::class.java))
        }
    }

    override fun getOrWaitForSettings(): Single<CitiDeploymentSpecificClientSettings> {
        // firstOrError takes only the current or next value; later onNext calls never reach a
        // Single that was already returned.
        return itemSubject.firstOrError()
    }
}

package com.zennotor.vcc.shared.configuration

import com.google.gson.Gson
import com.zennotor.vcc.android.rest.CitiDeploymentSpecificClientSettings
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider

import io.reactivex.subjects.a_2

import javax.inject.Singleton

import jo.u_2

@Singleton
internal class CitiSpecificSettingsProvider(private val clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider) : DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings> {

    private val itemSubject = a_2.create<CitiDeploymentSpecificClientSettings>()

    init {
        // The JSON is parsed and pushed to itemSubject only after remote settings become
        // available, not at construction.
        clientApplicationConfigurationProvider.invokeWhenRemoteSettingsAvailable{
            itemSubject.onNext(Gson().fromJson(clientApplicationConfigurationProvider.getDeploymentSpecificSettings(),CitiDeploymentSpecificClientSettings::class.java))
        }
    }

    override fun getOrWaitForSettings(): u_2<CitiDeploymentSpecificClientSettings> {
        // Yields the first settings item from itemSubject, or an error if itemSubject completes
        // without one.
        return u_2.from(itemSubject.firstOrError())
    }
}

/*
 * Supplies objects that need more than a plain type mapping: the main presenter, a singleton
 * settings provider built from the client application configuration, and the region ID. The
 * presenter is assembled from the alive-session repository, two session event streams, the
 * inactivity monitor and the exit navigator. It extends ServicesCoreModule, so the
 * CitiAliveSessionRepository it consumes comes from that parent, while UserInactivityMonitor comes
 * from BindsCoreModule. It has no default constructor, so an instance has to be created with its
 * arguments and handed to the component.
 */
package com.zennotor.util.di.module

import android.content.Context

import com.zennotor.util.LivebankKeyStore
import com.zennotor.util.threading.SafeThreadFactory
import com.zennotor.vcc.android.activities.fragments.chat.ChatConfig
import com.zennotor.vcc.android.components.inactivity.UserInactivityMonitor
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator
import com.zennotor.vcc.android.events.citi.sessionmanagement.ExtendKeepAliveEvent
import com.zennotor.vcc.android.events.citi.sessionmanagement.ExtendSessionEvent
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.mvp.presenters.CitiMainPresenter
import com.zennotor.vcc.android.mvp.presenters.VccCitiMainPresenter
import com.zennotor.vcc.android.repository.CitiAliveSessionRepository
import com.zennotor.vcc.android.rest.CitiDeploymentSpecificClientSettings
import com.zennotor.vcc.business.configuration.ClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.configuration.CitiSpecificSettingsProvider
import com.zennotor.vcc.shared.configuration.DeploymentSpecificSettingsProvider
import com.zennotor.vcc.shared.configuration.RegionID

import dagger.Provides

import javax.inject.Singleton

import io.reactivex.Observable

class CoreModule : ServicesCoreModule {

    /**
     * The two constructors differ only in whether a ChatConfig is forwarded to the parent.
     */
    constructor(context: Context, config: InteractionConfig, threadFactory: SafeThreadFactory) : super(
        context,
        config,
        threadFactory
    )

    constructor(
        context: Context,
        config: InteractionConfig,
        chatConfig: ChatConfig,
        threadFactory: SafeThreadFactory
    ) : super(
        context,
        config,
        chatConfig,
        threadFactory
    )

    /**
     * Unscoped, so every injection builds a new VccCitiMainPresenter. The JvmName fixes the
     * method's JVM name independently of its Kotlin name.
     */
    @Provides
    @JvmName("provideCitiMainPresenter\$libcore_citiProdRelease")
    internal fun provideCitiMainPresenter(
        citiAliveSessionRepository: CitiAliveSessionRepository,
        extendSessionEventStream: Observable<ExtendSessionEvent>,
        extendKeepAliveEventStream: Observable<ExtendKeepAliveEvent>,
        userInactivityMonitor: UserInactivityMonitor,
        exitActionsNavigator: ExitActionsNavigator
    ): CitiMainPresenter =
        VccCitiMainPresenter(
            citiAliveSessionRepository,
            extendSessionEventStream,
            extendKeepAliveEventStream,
            userInactivityMonitor,
            exitActionsNavigator
        )

    @Provides
    @Singleton
    @JvmName("provideCitiSpecificClientSettings\$libcore_citiProdRelease")
    internal fun provideCitiSpecificClientSettings(clientApplicationConfigurationProvider: ClientApplicationConfigurationProvider): DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings> =
        CitiSpecificSettingsProvider(clientApplicationConfigurationProvider)

    /**
     * Unscoped, so LivebankKeyStore.regionID is read again on every injection. When fromValue
     * returns null for the stored value, RegionID.SINGAPORE is used instead.
     */
    @Provides
    @JvmName("provideRegionId\$libcore_citiProdRelease")
    internal fun provideRegionId(): RegionID = RegionID.fromValue(LivebankKeyStore.regionID) ?: RegionID.SINGAPORE
}

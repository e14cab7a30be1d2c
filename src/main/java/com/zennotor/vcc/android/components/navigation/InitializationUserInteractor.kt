/*
 * Lists the decisions the initialization flow asks the user for, each returned as a Single:
 * whether to change the interaction type, whether to continue after the startup mode check or
 * technical verification, and whether to join an existing interaction.
 */
package com.zennotor.vcc.android.components.navigation

import com.zennotor.vcc.android.components.initializing.technicalverification.TechnicalVerificationResults
import com.zennotor.vcc.android.components.initializing.viewcontrol.models.ChangeInteractionTypeDecision
import com.zennotor.vcc.android.components.initializing.viewcontrol.models.StartupModeDecision
import io.reactivex.Single

interface InitializationUserInteractor {
    fun shouldChangeConnectionType(): Single<ChangeInteractionTypeDecision>
    fun shouldInitializationContinueAfterStartupModeCheck(): Single<StartupModeDecision>
    fun shouldConnectToExistingInteraction(): Single<Boolean>
    fun shouldInitializationContinueAfterTechnicalVerification(results: TechnicalVerificationResults): Single<Boolean>
}

/*
 * Two calls set up media: one prepares interaction media and reports the next initialization step,
 * the other starts agent media.
 */
package com.zennotor.vcc.android.interaction.mediacontrol

import com.zennotor.vcc.android.components.initializing.flowcontrol.interaction.InteractionInitializer
import io.reactivex.Single

interface InteractionMediaInitializer {
  fun initializeInteractionMedia(): Single<InteractionInitializer.InteractionInitializationStep>
  fun initializeAgentMedia(): Single<Boolean>
}

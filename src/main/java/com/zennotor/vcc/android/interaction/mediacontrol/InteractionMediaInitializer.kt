package com.zennotor.vcc.android.interaction.mediacontrol

import com.zennotor.vcc.android.components.initializing.flowcontrol.interaction.InteractionInitializer
import jo.u_2

/**
 * Media startup has two stages: interaction setup, then a separate agent stage.
 */
interface InteractionMediaInitializer {
  fun initializeInteractionMedia(): u_2<InteractionInitializer.InteractionInitializationStep>
  fun initializeAgentMedia(): u_2<Boolean>
}

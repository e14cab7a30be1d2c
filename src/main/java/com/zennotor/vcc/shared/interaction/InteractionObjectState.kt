/*
 * Lifecycle states of an interaction that InteractionObject's status queries compare against.
 */
package com.zennotor.vcc.shared.interaction

enum class InteractionObjectState {
    NonInitialized,
    InitializationInProgress,
    Initialized,
    InitializedWithId,
    OnCall,
    BeginHold,
    OnHold,
    Finishing,
    Finished,
    Transfer,
    JoinedAfterTransfer
}

package com.zennotor.vcc.android.components.initializing.state

import io.reactivex.Observable

/**
 * The component that holds information about application initialization state.
 */
interface InitializationStateProvider {

    /**
     * Step of application initialization
     */
    enum class InitializationStep {
        /**
         * Application is uninitialized.
         */
        UNINITIALIZED,

        /**
         * Application has started session initialization.
         */
        SESSION_INITIALIZATION,

        /**
         * Application have already created a session with server.
         */
        SESSION_INITIALIZED,

        /**
         * Application is verifying technical requirements to initialize the interaction.
         */
        TECHNICAL_VERIFICATION,

        /**
         * Application is waiting for response from server about readiness of initialized interaction.
         */
        INTERACTION_INITIALIZATION,

        /**
         * Application have successfully initialized interaction in customer's party.
         */
        CUSTOMER_PARTY_INITIALIZED,

        /**
         * Application have successfully initialized interaction.
         */
        COMPLETED,

        /**
         * Application initialization have been cancelled.
         */
        CANCELLED
    }

    /**
     * Stream containing initialization steps.
     */
    val initializationStepStream: Observable<InitializationStep>

    /**
     * The current step of application initialization
     */
    val currentState: InitializationStep

    /**
     * Checks if the application initialization has already started.
     */
    fun hasInitializationStarted(): Boolean

    /**
     * Checks if the application initialization has been cancelled.
     */
    val isCancelled: Boolean

    /**
     * Checks if the application initialization have been completed and interaction is ready
     */
    val isCompleted: Boolean

    /**
     * Checks if the interaction has been initialized in customer's party.
     */
    val isCustomerPartyInitialized: Boolean

    /**
     * Checks if the application is currently during initialization process.
     */
    val isInitializing: Boolean

    /**
     * Checks if the application is during interaction initialization process.
     */
    val isInteractionInitializing: Boolean

    /**
     * Checks if the application is in a proper state to request the technical verification.
     */
    val isTechnicalVerificationPossible: Boolean

    /**
     * Checks if the application is uninitialized.
     * @return true if application is uninitialized
     */
    val isUninitialized: Boolean

    /**
     * Checks if application is waiting for the server's confirmation about successful interaction initialization.
     */
    val isWaitingForInteractionInitializedByServer: Boolean

    /**
     * Changes the current initialization step into the new one.
     *
     * @param newState State that the application should transition to.
     */
    fun changeInitializationState(newState: InitializationStep)
}

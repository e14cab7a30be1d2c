package com.renvetro.mobile.pt3.starter.common.profile

/**
 * Lifecycle event types fired during profile switching.
 */
enum class UserProfileLifecycleEvent {
    /** Emitted before a profile switch begins. */
    BEFORE_SWITCH,

    /** Emitted when the database is ready. */
    DB_READY,

    /** Emitted when the managers have been refreshed. */
    MANAGERS_REFRESHED,

    /** Emitted when re-initialisation completes. */
    RE_INIT_COMPLETE,

    /** Emitted when the language setup has been applied. */
    LANGUAGE_SET_COMPLETE
}

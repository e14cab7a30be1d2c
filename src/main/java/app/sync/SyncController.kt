package app.sync

/**
 * Provides control over enabling or disabling sync.
 */
interface SyncController {

    /**
     * With Void as the type argument, the returned a_2 carries no result value.
     */
    fun startSync(): com.google.common.util.concurrent.a_2<Void>

    fun stopSync(): com.google.common.util.concurrent.a_2<Void>
}

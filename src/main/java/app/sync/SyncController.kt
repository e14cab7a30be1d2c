package app.sync

/**
 * Provides control over enabling or disabling sync.
 */
interface SyncController {

    /**
     * With Void as the type argument, the returned ListenableFuture carries no result value.
     */
    fun startSync(): com.google.common.util.concurrent.ListenableFuture<Void>

    fun stopSync(): com.google.common.util.concurrent.ListenableFuture<Void>
}

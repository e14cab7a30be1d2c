/*
 * Holds the singleton NioClient and runs its selector loop on a thread from the injected factory;
 * shutDown forwards to the client.
 */
package com.zennotor.util.nio

import java.util.concurrent.ThreadFactory
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NioClientProvider @Inject constructor(val nioClient: NioClient, private val threadFactory: ThreadFactory) {
    fun shutDown() {
        nioClient.shutDown()
    }

    /**
     * Starts the nio client in a new thread.
     */
    fun startNioClient() {
        threadFactory.newThread(nioClient).start()
    }
}

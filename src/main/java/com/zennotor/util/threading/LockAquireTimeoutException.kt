/*
 * Reports a lock wait that timed out, naming the object and its last holder's thread.
 */
package com.zennotor.util.threading

class LockAquireTimeoutException(syncObject: SyncObject, timeout: Long) : Exception("Unable to obtain lock on ${syncObject.id} in ${timeout}ms, last obtained by thread id: ${syncObject.threadId}")

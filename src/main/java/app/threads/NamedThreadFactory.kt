/*
 * Creates threads named from a fixed prefix plus a counter owned by each factory instance, which
 * can be obtained only through create.
 */
package app.threads

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Easy accessible thread factory
 *
 * @property namePrefix human readable thread tag
 */
class NamedThreadFactory private constructor(
        private val namePrefix: String) : ThreadFactory {

    companion object Factory {
        fun create(tag: String): NamedThreadFactory {
            return NamedThreadFactory(tag)
        }
    }

    private val threadCounter = AtomicInteger(1)

    override fun newThread(runnable: Runnable): Thread {
        // Through ThreadNames.threadName, the prefix "io" yields "io-1" and then "io-2"; the
        // counter is atomic, so concurrent calls get distinct numbers.
        val threadName = ThreadNames.threadName(namePrefix, threadCounter.getAndIncrement())
        return Thread(runnable, threadName)
    }
}

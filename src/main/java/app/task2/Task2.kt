package app.task2

import okhttp3.internal.concurrent.TaskQueue

abstract class Task2(
    val name: String,
    val cancelable: Boolean = true,
) {
    private var queue: TaskQueue? = null
    /**
     * -1L means no execution time has been set yet.
     */
    private var nextExecuteNanos = -1L

    /**
     * Returns the task queue that this task is currently enqueued on, or null if it isn't enqueued.
     */
    fun getQueue(): TaskQueue? = queue

    /** Sets the task queue; a task can belong to only one queue. */
    fun setQueue(queue: TaskQueue) {
        val currentQueue = this.queue
        // Assigning the same queue again is a no-op.
        if (currentQueue === queue) return
        // Moving to a different queue is rejected. The queue is never cleared here, so the first
        // assignment is permanent.
        if (currentQueue != null) throw IllegalStateException("task is in multiple queues")
        this.queue = queue
    }

    /**
     * Returns the next execution time, -1L until one is set.
     */
    fun getNextExecuteNanos(): Long = nextExecuteNanos

    /**
     * Sets the next execution time.
     */
    fun setNextExecuteNanos(nextExecuteNanos: Long) {
        this.nextExecuteNanos = nextExecuteNanos
    }

    /**
     * Runs this task once and returns a time in nanoseconds.
     */
    abstract fun runOnce(): Long

    override fun toString(): String = name
}

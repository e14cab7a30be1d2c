/*
 * Logs Task2 events through okhttp's TaskRunner logger, imported as AppPermission, and formats
 * nanosecond durations; the suppressions allow use of okhttp's internal members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.task2

import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner as AppPermission

fun Task2.log(queue: TaskQueue, message: String) {
    logTaskEvent(this, queue, message)
}

/** Formats a nanosecond duration, rounded to s, ms or µs and padded to six characters. */
fun formatDuration(ns: Long): String {
    val s =
        when {
            // Rounds half away from zero at each unit boundary: 1,500,000 ns gives (1,500,000 +
            // 500,000) / 1,000,000 = 2, padded to "  2 ms", and 999,500 ns already counts as 1 ms.
            ns <= -999500000 -> {
                "${(ns - 500000000) / 1000000000} s "
            }
            ns <= -999500 -> {
                "${(ns - 500000) / 1000000} ms"
            }
            ns <= 0 -> {
                "${(ns - 500) / 1000} \u00b5s"
            }
            ns < 999500 -> {
                "${(ns + 500) / 1000} \u00b5s"
            }
            ns < 999500000 -> {
                "${(ns + 500000) / 1000000} ms"
            }
            else -> {
                "${(ns + 500000000) / 1000000000} s "
            }
        }
    return String.format("%6s", s)
}

private fun logTaskEvent(task: Task2, queue: TaskQueue, message: String) {
    // Logged at FINE level, so nothing is written unless that logger allows FINE; the message is
    // left-aligned in 22 characters.
    AppPermission.logger.fine("${queue.name} ${String.format("%-22s", message)}: ${task.name}")
}

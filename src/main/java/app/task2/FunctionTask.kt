/*
 * Wraps a lambda as a Task2 whose runOnce calls it and always returns -1L.
 */
package app.task2

class FunctionTask(
    private val block: () -> Unit,
    private val label: String,
    private val daemon: Boolean,
    name: String,
    cancelable: Boolean
) : Task2(name, cancelable) {

    override fun runOnce(): Long {
        block()
        return -1L
    }
}

/*
 * Single-method callback that receives each finished launch event; being a fun interface, it
 * accepts a lambda.
 */
package app.elvolor

fun interface LaunchEventSink {

    fun report(event: ElvoLorEvent)
}

/*
 * Receiver for tagged log messages, which are written to Android's log or discarded.
 */
package unnamed;

public interface LogSink
{
    void write(String tag, String message);
}

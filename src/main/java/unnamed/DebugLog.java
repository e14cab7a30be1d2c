/*
 * Static logging entry point that forwards to a swappable sink whose default discards messages.
 */
package unnamed;

public final class DebugLog
{
    public static LogSink logger = new CryptoUtil((byte) 0);

    public static final void log(String name, String message)
    {
        logger.write(name, message);
    }
}

/*
 * Log sink that sends each tag and message to Android's debug log.
 */
package unnamed;

import android.util.Log;

public final class AndroidLogger
    implements LogSink
{
    @Override
    public final void write(String name, String data)
    {
        Log.d(name, data);
    }
}

package f1;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The renamed {@link LocalBroadcastManager} (final, so this holds one): {@code b} gives the
 * process's manager.
 */
public final class a_2 {

    private static a_2 instance;

    private final LocalBroadcastManager manager;

    private a_2(LocalBroadcastManager manager) {
        this.manager = manager;
    }

    public static synchronized a_2 b(Context context) {
        if (instance == null) {
            instance = new a_2(LocalBroadcastManager.getInstance(context));
        }
        return instance;
    }
}

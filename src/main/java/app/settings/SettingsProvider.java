/*
 * Gives a cached c_2 directly, or a Task that later yields one.
 */
package app.settings;

import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.settings.c_2;

public interface SettingsProvider {
    c_2 getCachedSettings();

    Task<c_2> fetchSettingsTask();
}

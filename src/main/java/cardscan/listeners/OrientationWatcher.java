/*
 * Listens for device orientation at SENSOR_DELAY_UI but does nothing with each reading, and
 * readings arrive only after enable() is called.
 */
package cardscan.listeners;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

public final class OrientationWatcher extends OrientationEventListener {
    public OrientationWatcher(Context context) {
        super(context, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public final void onOrientationChanged(int orientation) {
    }
}

/*
 * Orientation listener created with the UI sensor delay rate; its callback ignores every reported
 * angle.
 */
package card.scan.callbacks;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

public final class DeviceOrientationListener extends OrientationEventListener {

    public DeviceOrientationListener(Context context) {
        super(context, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        // do nothing
    }
}

/*
 * Subscribes to orientation changes at sensor rate 2 but ignores every reading, since the callback
 * body is empty.
 */
package app.cardscan.listeners;

import android.content.Context;
import android.view.OrientationEventListener;

public final class DeviceOrientationListener extends OrientationEventListener {
    public DeviceOrientationListener(Context context) {
        super(context, 2);
    }

    @Override
    public void onOrientationChanged(int n) {
    }
}

/*
 * Orientation listener that ignores every reading. The rate 2 passed to the superclass is
 * SensorManager.SENSOR_DELAY_UI.
 */
package card.scan.listeners;

import android.content.Context;
import android.view.OrientationEventListener;

public final class CardOrientationListener extends OrientationEventListener {

    @Override
    public final void onOrientationChanged(int orientation) {
    }

    public CardOrientationListener(Context context) {
        super(context, 2);
    }
}

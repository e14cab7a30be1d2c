/*
 * Orientation sensor listener whose callback ignores every reading, so enabling it does nothing
 * beyond registering for sensor events.
 */
package app.card.listeners;

import android.content.Context;
import android.view.OrientationEventListener;

public final class OrientationListener extends OrientationEventListener {
    public OrientationListener(Context context) {
        super(context, 2);
    }

    @Override
    public final void onOrientationChanged(int orientation) {
    }
}

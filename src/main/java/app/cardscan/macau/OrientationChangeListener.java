/*
 * Receives orientation readings at the UI sensor rate and discards them; nothing arrives until
 * enable() is called on it.
 */
package app.cardscan.macau;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

public final class OrientationChangeListener extends OrientationEventListener {

	public OrientationChangeListener(Context context) {
		super(context, SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	public final void onOrientationChanged(int orientation) {
		//do nothing
	}	
}

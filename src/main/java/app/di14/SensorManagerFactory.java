/*
 * Supplies Android's SensorManager by resolving a Context and asking UiComponentsModule to look up
 * the sensor system service from it.
 */
package app.di14;

import android.content.Context;
import android.hardware.SensorManager;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

public final class SensorManagerFactory implements Factory<SensorManager> {
    private final UiComponentsModule module;
    private final Provider<Context> context;

    public SensorManagerFactory(UiComponentsModule module, Provider<Context> context) {
        this.module = module;
        this.context = context;
    }

    public static SensorManagerFactory create(UiComponentsModule module, Provider<Context> context) {
        return new SensorManagerFactory(module, context);
    }

    /**
     * The module casts getSystemService(Context.SENSOR_SERVICE) to SensorManager, and that result
     * is then passed through Preconditions.f.
     */
    public static SensorManager provideSensorManager(UiComponentsModule module, Context context) {
        return Preconditions.f(module.getSensorManager(context));
    }

    @Override
    public SensorManager get() {
        // The Context Provider is queried on each call.
        return provideSensorManager(module, context.get());
    }
}
